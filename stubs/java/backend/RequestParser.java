package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's POST bodies: a form with the field "data", or multipart/form-data with a
 * text part "data" and one part per file (OkHttpHelper.postFile).
 */
final class RequestParser {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"?([^\";]*)\"?");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]*)\"?");

    private RequestParser() {
    }

    static ApiRequest parse(String contentType, InputStream body, String host) throws IOException {
        byte[] bytes = readAll(body);
        String type = contentType == null ? "" : contentType;
        Map<String, StoredFile> files = new LinkedHashMap<>();
        String data;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            data = readMultipart(type, bytes, files);
        } else {
            data = readForm(new String(bytes, StandardCharsets.UTF_8)).get("data");
        }
        return new ApiRequest(parseData(data), files, host);
    }

    /**
     * A null value sent as "key":"""" (null rewritten to "" inside its quotes) is not JSON; such a
     * value is read as empty.
     */
    static JsonObject parseData(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            try {
                root = JsonParser.parseString(text.replace("\"\"\"\"", "\"\""));
            } catch (JsonSyntaxException again) {
                throw new ApiException("请求数据格式不正确");
            }
        }
        if (!root.isJsonObject()) {
            throw new ApiException("请求数据格式不正确");
        }
        JsonElement inner = root.getAsJsonObject().get("data");
        if (inner != null && inner.isJsonObject()) {
            return inner.getAsJsonObject();
        }
        return root.getAsJsonObject();
    }

    private static Map<String, String> readForm(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** Collects the file parts into files and returns the text of the "data" part. */
    private static String readMultipart(String contentType, byte[] body, Map<String, StoredFile> files) {
        Matcher boundaryMatch = BOUNDARY.matcher(contentType);
        if (!boundaryMatch.find()) {
            throw new ApiException("请求数据格式不正确");
        }
        byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        String data = null;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int partStart = at + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int headersStart = partStart + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = Math.max(contentStart, next - 2);
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String disposition = header(headers, "content-disposition");
            Matcher name = PART_NAME.matcher(disposition);
            Matcher fileName = FILE_NAME.matcher(disposition);
            if (fileName.find()) {
                String partName = name.find() ? name.group(1) : String.valueOf(files.size() + 1);
                String file = fileName.group(1).trim();
                files.put(partName, new StoredFile(file, StoredFile.contentTypeOf(file), content));
            } else if (name.find() && "data".equals(name.group(1))) {
                data = new String(content, StandardCharsets.UTF_8);
            }
            at = next;
        }
        return data;
    }

    private static String header(String headers, String wanted) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(wanted)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
