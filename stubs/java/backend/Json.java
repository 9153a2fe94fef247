package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Builds reply objects; a missing text becomes "" because the app turns every null into "0". */
final class Json {
    private final JsonObject object = new JsonObject();

    static Json object() {
        return new Json();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    static JsonPrimitive text(String value) {
        return new JsonPrimitive(value == null ? "" : value);
    }

    Json put(String key, String value) {
        object.add(key, text(value));
        return this;
    }

    Json put(String key, Number value) {
        object.add(key, new JsonPrimitive(value));
        return this;
    }

    Json put(String key, JsonElement value) {
        object.add(key, value);
        return this;
    }

    JsonObject build() {
        return object;
    }
}
