/*
 * Checks that OkHttpHelper reports failed requests back on the Android main thread, using
 * Robolectric to supply a main Looper and the JDK HttpServer as a local endpoint. First a
 * synchronous fetch from a port with nothing listening must yield an empty string. Then an
 * asynchronous POST gets a 200 answer whose body is broken JSON, and the test records which thread
 * runs the callback's onError.
 */
package com.jalmeren.util.okhttp;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    @Test
    public void failedAnswersReachTheCallerOnTheMainThread() throws Exception {
        // Port 1 on the loopback address normally has no listener, so the fetch cannot connect;
        // the test expects "" here rather than a thrown exception.
        assertEquals("", OkHttpHelper.getmInstance().getResponseString("http://127.0.0.1:1/"));

        // Port 0 lets the system choose a free port, which is later read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply declares a one-byte body and sends only "{", which is a valid HTTP 200
            // response but not complete JSON.
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('{');
            exchange.close();
        });
        server.start();
        // The callback can only capture effectively final locals, so this one-element array holds
        // the thread onError ran on.
        Thread[] errorOn = new Thread[1];
        try {
            OkHttpHelper.getmInstance().postTrueUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/", null,
                    RequestBody.create(OkHttpHelper.MEDIA_TYPE_JSON, "{}"), new BaseCallback<Object>() {
                        public void onBeforeRequest(Request request) { }
                        public void onFailure(Call call, Exception e) { }
                        public void onResponse(Call call, Response response) { }
                        public void onSuccess(Object o) { }
                        public void onReLogin() { }
                        public void onError(Response response, int errorCode, Exception e) {
                            errorOn[0] = Thread.currentThread();
                        }
                        public void onShowError(JsonObject jsonObj) { }
                    });
            Host.await(() -> errorOn[0] != null);
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            server.stop(0);
        }
        assertEquals(Looper.getMainLooper().getThread(), errorOn[0]);
    }
}
