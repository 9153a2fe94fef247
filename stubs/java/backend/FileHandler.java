package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;

/** Serves stored files by GET at /files/&lt;name&gt; and the app package at /download/app.apk. */
final class FileHandler implements HttpHandler {
    private final String prefix;
    private final Store store;

    FileHandler(String prefix, Store store) {
        this.prefix = prefix;
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String name = exchange.getRequestURI().getPath().substring(prefix.length());
            StoredFile file;
            synchronized (store) {
                file = store.files.get(name);
            }
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                exchange.sendResponseHeaders(405, -1);
            } else if (file == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", file.contentType);
                if ("HEAD".equals(method)) {
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.bytes.length));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    exchange.sendResponseHeaders(200, file.bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file.bytes);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }
}
