package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Serves POST /core-api/&lt;path&gt;: {"status":"0","data":...} on success, {"status":"1","msg":...}
 * for a refusal the app toasts.
 */
final class ApiHandler implements HttpHandler {
    static final String PREFIX = "/core-api";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> routes;
    private final Store store;
    private final boolean log;

    ApiHandler(Map<String, Endpoint> routes, Store store, boolean log) {
        this.routes = routes;
        this.store = store;
        this.log = log;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length()).trim();
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                reply(exchange, 404, failure("接口不存在"));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, failure("请使用POST请求"));
            } else {
                JsonObject answer = call(endpoint, exchange);
                if (log) {
                    System.out.println("POST " + path + " -> " + answer.get("status").getAsString());
                }
                reply(exchange, 200, answer);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject call(Endpoint endpoint, HttpExchange exchange) {
        try {
            ApiRequest request = RequestParser.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody(), host(exchange));
            JsonElement data;
            synchronized (store) {
                data = endpoint.handle(request);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0");
            answer.add("data", data);
            return answer;
        } catch (ApiException e) {
            return failure(e.getMessage());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return failure("系统错误");
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return host;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("msg", message);
        return answer;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
