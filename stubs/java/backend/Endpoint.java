package backend;

import com.google.gson.JsonElement;

/** One API path: turns a request into the reply's "data", or throws ApiException. */
interface Endpoint {
    JsonElement handle(ApiRequest request);
}
