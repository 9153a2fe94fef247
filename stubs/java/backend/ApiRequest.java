package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;

/** One API call: the values of {"data":{...}}, any uploaded files and the Host it was sent to. */
final class ApiRequest {
    private final JsonObject data;
    private final Map<String, StoredFile> files;
    private final String host;

    ApiRequest(JsonObject data, Map<String, StoredFile> files, String host) {
        this.data = data;
        this.files = files;
        this.host = host;
    }

    boolean has(String key) {
        return data.has(key) && !data.get(key).isJsonNull();
    }

    /** The trimmed value of key, or "" when it is absent. */
    String text(String key) {
        if (!has(key)) {
            return "";
        }
        JsonElement value = data.get(key);
        return (value.isJsonPrimitive() ? value.getAsString() : value.toString()).trim();
    }

    String required(String key, String message) {
        String value = text(key);
        if (value.isEmpty()) {
            throw new ApiException(message);
        }
        return value;
    }

    /** A record id: a positive whole number, else the message. */
    int id(String key, String message) {
        try {
            int id = Integer.parseInt(text(key));
            if (id > 0) {
                return id;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiException(message);
    }

    /** A paging value: fallback when absent, else a whole number in [min, max]. */
    int number(String key, int fallback, int min, int max) {
        String value = text(key);
        if (value.isEmpty()) {
            return fallback;
        }
        try {
            int number = Integer.parseInt(value);
            if (number >= min && number <= max) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiException("分页参数不正确");
    }

    StoredFile file(String partName) {
        return files.get(partName);
    }

    Collection<StoredFile> files() {
        return files.values();
    }

    /** Where this server serves a stored file, as seen from the caller. */
    String fileUrl(String fileName) {
        return "http://" + host + "/files/" + fileName;
    }

    String downloadUrl(String fileName) {
        return "http://" + host + "/download/" + fileName;
    }
}
