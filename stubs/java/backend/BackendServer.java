package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, standing in for the merchant API: an HTTP server on the loopback address
 * whose state lives in memory, loaded from the seed file (stubs/seed.json, or the system property
 * backend.seed). The API answers under {@link #baseUrl()}.
 */
public final class BackendServer {
    private static final String SEED_PROPERTY = "backend.seed";
    private static final String DEFAULT_SEED = "stubs/seed.json";
    private static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final ExecutorService workers;
    private final Store store;

    private BackendServer(HttpServer http, ExecutorService workers, Store store) {
        this.http = http;
        this.workers = workers;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free one. */
    public static BackendServer start(int port) {
        return start(port, false);
    }

    private static BackendServer start(int port, boolean log) {
        Path seed = Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
        try {
            Store store = SeedLoader.load(seed);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext(ApiHandler.PREFIX + "/", new ApiHandler(routes(store), store, log));
            http.createContext("/files/", new FileHandler("/files/", store));
            http.createContext("/download/", new FileHandler("/download/", store));
            ExecutorService workers = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "backend-worker");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(workers);
            http.start();
            return new BackendServer(http, workers, store);
        } catch (IOException e) {
            throw new UncheckedIOException("backend not started (seed " + seed.toAbsolutePath() + ")", e);
        }
    }

    private static Map<String, Endpoint> routes(Store store) {
        Map<String, Endpoint> routes = new HashMap<>();
        new AccountApi(store).register(routes);
        new ShopApi(store).register(routes);
        new OrderApi(store).register(routes);
        new MemberApi(store).register(routes);
        new PurseApi(store).register(routes);
        new BankApi(store).register(routes);
        new PlaceApi(store).register(routes);
        new VersionApi(store).register(routes);
        return routes;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:8089/core-api; the app appends paths like /shopUser/login. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ApiHandler.PREFIX;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    /** The last SMS code made for phone and type ("1" reset, "2" sign-up, "3"/"4" bank card), or null. */
    public String smsCode(String phone, String type) {
        return store.sms.last(phone, type);
    }

    /** Runs until killed: java backend.BackendServer [port], port 8089 by default. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port, true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
