/*
 * Sends HTTP requests through one shared OkHttpClient, whose connect timeout is set to 10 seconds
 * when the class loads. The post helpers prepend a fixed base address to a relative path and
 * attach a tag that cancelAll can match. They run asynchronously on OkHttp's worker threads and
 * report to the given Callback. postString, postKeyValue and postSetTime first pass the body
 * through SecretUtils.encrypt, and the last two send it as the form field "data". execute and
 * getStringFromServer block the calling thread instead.
 */
package com.jalmeren.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {

    private final static String CHARSET_NAME = "UTF-8";

    /**
     * Shared by every call here, so timeouts set on it apply to all requests except the clone made
     * in postSetTime.
     */
    private final static OkHttpClient client = new OkHttpClient();

    public static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // 设置超时
    static {
        // Runs once at class load, before any request can be made through client.
        client.setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
    }

    public static void post(String url, Object tag, RequestBody body, Callback callback) {
        Request request = new Request.Builder()
                .tag(tag)
                .url(getAbsoluteUrl(url))
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static void postString(String url, Object tag, String stringBody, Callback callback) {
        // The encoded text goes out as the raw request body with the MEDIA_TYPE_MARKDOWN content
        // type.
        String string = SecretUtils.encrypt(stringBody);//加密本地
        Request request = new Request.Builder()
                .tag(tag)
                .url(getAbsoluteUrl(url))
                .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, string))
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static void postKeyValue(String url, Object tag, String stringBody, Callback callback) {

        String string = SecretUtils.encrypt(stringBody);//加密本地

        // Sent form-encoded, so the server sees one field named "data" holding the encoded text.
        RequestBody formBody = new FormEncodingBuilder()
                .add("data", string)
                .build();

        Request request = new Request.Builder()
                .tag(tag)
                .url(getAbsoluteUrl(url))
                .post(formBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static void postTrueUrl(String trueUrl, Object tag, RequestBody body, Callback callback) {
        Request request = new Request.Builder()
                .tag(tag)
                .url(trueUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static void postSetTime(int time, String url, Object tag, String stringBody, Callback callback) {

        String string = SecretUtils.encrypt(stringBody);//加密本地
        RequestBody formBody = new FormEncodingBuilder()
                .add("data", string)
                .build();

        Request request = new Request.Builder()
                .tag(tag)
                .url(getAbsoluteUrl(url))
                .post(formBody)
                .build();

        // The clone copies the client's settings, including the connect timeout, so the read
        // timeout (in milliseconds) changes only for this request and the shared client keeps its
        // own.
        OkHttpClient clone = client.clone();
        clone.setReadTimeout(time, TimeUnit.MILLISECONDS);
        clone.newCall(request).enqueue(callback);

    }


    public static void cancelAll(Object tag) {
        // Cancels queued or running calls on the shared client whose tag equals the given one.
        client.cancel(tag);
    }

    /**
     * 重新封装url 方法
     *
     * @param relativeUrl url
     * @return 得到完整的url
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        // The path is appended as is, so a relative path such as "/login" must bring its own
        // leading slash.
        return "http://merchant.example:8089/core-api" + relativeUrl;
    }


    public static Response execute(Request request) throws IOException {
        // Blocks until the response arrives; the caller owns the Response and must close its body.
        return client.newCall(request).execute();
    }

    /*
        异步请求，将callback传进去，由调用方处理结果
     */
    public static void enqueue(Request request, Callback responseCallback) {
        client.newCall(request).enqueue(responseCallback);

    }

    // 异步请求，不处理返回结果
    public static void enqueue(Request request) {
        // Fire-and-forget: failures are ignored, and a response's body is closed so its connection
        // is released.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
            }
        });
    }

    public static String getStringFromServer(String url) throws IOException {
        Request request = new Request.Builder().url(getAbsoluteUrl(url)).build();
        Response response = execute(request);
        // isSuccessful means a 2xx status; only then is the body read fully as a string, which
        // also closes it.
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            // A non-2xx body is closed before throwing so its connection is released; the
            // exception text includes the response.
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }
    }
}
