/*
 * A single shared OkHttp client sends GET, form, plain-text and multipart requests. Each
 * asynchronous path first calls the callback's onBeforeRequest, enqueues the call, and routes the
 * outcome through buildCustomCallback. That method reads the JSON status field to choose between
 * success, re-login and server error. Every BaseCallback hook is posted to the main-thread
 * Handler, so UI code in callbacks runs on the UI thread. A few extra helpers download a file with
 * progress, cancel calls by tag, and fetch a response synchronously.
 */
package com.jalmeren.util.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.upload.FileUpload;
import com.jalmeren.util.upload.helper.ProgressHelper;
import com.jalmeren.util.upload.listener.impl.UIProgressListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    public static final String TAG = " OkHttpHelper";

    // MediaType  Content-Type
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg;charset=utf-8");

    enum HttpMethodType {
        GET,
        POST
    }

    /**
     * The instance is created eagerly when the class loads; the private constructor makes
     * getmInstance() the only way to reach it.
     */
    private static OkHttpHelper mInstance = new OkHttpHelper();

    private OkHttpClient mHttpClient;

    private OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    private Gson mGson;

    private Handler mHandler;

    private OkHttpHelper() {
        // The default client times out connect, read and write at 5 s each; request() and
        // postFile() derive clients that override only the connect timeout.
        okHttpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(5000, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        mHttpClient = okHttpClientBuilder.build();
        mGson = new Gson();
        // The Handler is bound to the main looper, so every callbackX helper delivers its hook on
        // the UI thread rather than OkHttp's worker thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpHelper getmInstance() {
        return mInstance;
    }

    /**
     * The url is used as given, with no base prefix, unlike postString, postDataEncrySetTime and
     * postFile.
     */
    public void get(String url, Object tag, BaseCallback callback) {
        Request request = buildGetRequest(url, tag);
        request(0, request, callback);
    }

    /**
     * @param url      请求接口的url
     * @param tag
     * @param body     请求接口传递的参数
     * @param callback BaseCallback实例对象
     */
    public void postTrueUrl(String url, Object tag, RequestBody body, BaseCallback callback) {
        Request request = buildPostRequest(url, tag, body);
        request(0, request, callback);

    }

    /**
     * @param time        自定义超时时间，单位为毫秒
     * @param relativeUrl 请求接口的url
     * @param tag
     * @param stringBody  请求接口传递的参数
     * @param callback    BaseCallback实例对象
     */
    public void postDataEncrySetTime(int time, String relativeUrl, Object tag, String
            stringBody, BaseCallback callback) {
        try {
            // The string is sent as a single form field named data, url-encoded by FormBody.
            FormBody body = new FormBody.Builder()
                    .add("data", stringBody)
                    .build();
            Request request = new Request.Builder()
                    .url(getAbsoluteUrl(relativeUrl))
                    .tag(tag)
                    .post(body)
                    .build();
            request(time, request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while building the request reaches the callback as onFailure
            // with a null Call, wrapped in an IOException.
            callbackFailure(null, new IOException(e), callback);
        }
    }

    public void postString(String url, Object tag, String content, BaseCallback callback) {
        Request request = buildPostRequest(getAbsoluteUrl(url), tag, RequestBody.create(MEDIA_TYPE_PLAIN, content));
        request(0, request, callback);
    }

    /**
     * 上传文件
     *
     * @param url     请求接口的url
     * @param tag
     * @param data    数组转换为json格式，参考格式{“type”:”test”}
     * @param mFiles  List<FileUpload>，要上传的文件
     * @param uiProgressRequestListener    文件上传进度监听
     * @param callback BaseCallback实例对象
     */
    public void postFile(String url, Object tag, String data, List<FileUpload> mFiles, UIProgressListener uiProgressRequestListener, BaseCallback callback) {
        MultipartBody.Builder fileBuild = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", data);
        for (FileUpload fileUpload : mFiles) {
            // Each file becomes its own part, named by its flag and sent as raw octet-stream,
            // after the shared data field.
            fileBuild.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileUpload.getFlag() + "\";filename=" + fileUpload.getFile().getName()),
                    RequestBody.create(MediaType.parse("application/octet-stream"), fileUpload.getFile()));
        }
        MultipartBody requestBody = fileBuild.build();
        Request request = new Request.Builder()
                .url(getAbsoluteUrl(url))
                .post(ProgressHelper.addProgressRequestListener(requestBody, uiProgressRequestListener))
                .tag(tag)
                .build();
        callback.onBeforeRequest(request);
        // Uploads get a 200000 ms connect timeout on a derived client, while read and write keep
        // the 5 s defaults.
        OkHttpClient client = mHttpClient.newBuilder().connectTimeout(200000, TimeUnit.MILLISECONDS).build();
        client.newCall(request).enqueue(buildCustomCallback(callback));

    }

    /**
     * 下载文件演示，请根据需要更改
     * @param tag
     * @param uiProgressRequestListener    文件下载进度监听
     * @param callback BaseCallback实例对象
     */
    public void dowLoadFile(Object tag, UIProgressListener uiProgressRequestListener, BaseCallback callback) {
        Request request = new Request.Builder()
                .url("http://203.0.113.10:81/test/1.doc")
                .tag(tag)
                .build();
        // The callback is cast to okhttp3.Callback, so it must implement that interface or a
        // ClassCastException is thrown; its hooks then run on OkHttp's thread, not via mHandler.
        ProgressHelper.addProgressResponseListener(mHttpClient, uiProgressRequestListener).newCall(request).enqueue((Callback) callback);
    }

    /**
     * 通过设置的Tag取消请求
     */
    public void cancelCallsWithTag(Object tag) {
        if (tag == null) return;
        // Both queued and running calls are scanned, because a call moves from the queue to the
        // running set once the dispatcher starts it; only calls whose tag equals the given one are
        // cancelled.
        synchronized (mHttpClient.dispatcher().getClass()) {
            for (Call call : mHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }

            for (Call call : mHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // The base comes from the api.base system property, with a fixed default, and the relative
        // path is appended with no separator handling.
        return  System.getProperty("api.base", "http://merchant-api.example:8089/core-api")+ relativeUrl;
    }

    private Request buildPostRequest(String url, Object tag, RequestBody body) {
        return buildRequest(url, tag, HttpMethodType.POST, body);
    }

    private void request(int time, Request request, BaseCallback callback) {
        callback.onBeforeRequest(request);
        OkHttpClient client = mHttpClient;
        // A time of 0 or less keeps the shared client; a positive time builds a derived client
        // with only the connect timeout changed.
        if (time > 0)
            client = mHttpClient.newBuilder().connectTimeout(time, TimeUnit.MILLISECONDS).build();
        client.newCall(request).enqueue(buildCustomCallback(callback));

    }

    private Callback buildCustomCallback(BaseCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // onResponse is posted for every response before parsing, so CommonCallBack sees
                // it ahead of onSuccess, onReLogin, onShowError or onError.
                callbackResponse(call, response, callback);

                if (response.isSuccessful()) {
                    try {
                        // A null JSON value after a colon, comma or opening bracket becomes the
                        // string "0", e.g. {"status":"0","data":null} becomes
                        // {"status":"0","data":"0"}; the body can be read only once.
                        String resultStr = response.body().string().replaceAll("([:,\\[]\\s*)null(?=\\s*[,}\\]])", "$1\"0\"");
                        Object obj;
                        JsonElement element = mGson.fromJson(resultStr, JsonElement.class);
                        JsonObject jsonObj = element.getAsJsonObject();

                        if (null != jsonObj) {
                            // A missing status field throws NullPointerException, and a non-object
                            // body throws IllegalStateException; both are caught below and
                            // reported through onError.
                            String status = jsonObj.get("status").getAsString();
                            LogUtils.e("status","status = "+status);
                            switch (status) {
                                case "0":
                                    LogUtils.e("gson","  callback.mType__"+callback.mType+"   mGson.toJson(baseResponse.getData()) "+mGson.toJson(jsonObj.get("data"))+"   baseResponse.getData().toString()"+jsonObj.get("data").toString());
                                    // Only data is deserialized, into the callback's mType; for
                                    // example status "0" with data {"id":1} yields the mapped
                                    // object to onSuccess.
                                    obj = mGson.fromJson(jsonObj.get("data"), callback.mType);
                                    callbackSuccess(callback, response, obj);
                                    break;
                                case "E":
                                    // Status "E" triggers onReLogin, and any other status hands
                                    // the whole object to onShowError.
                                    callbackReLogin(call, callback);
                                    break;
                                default:

                                    callShowError(jsonObj, callback);
                                    break;
                            }
                        }
                    } catch (RuntimeException e) {
                        callbackErrorr(callback, response, e);
                    }
                } else {
                    // Non-2xx responses report onError with the HTTP code and a null exception.
                    callbackErrorr(callback, response, null);
                }
            }
        };
    }

    private void callbackErrorr(final BaseCallback callback, final Response response, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Every helper in this group posts a single hook to the main thread and returns
                // immediately; the response object is shared with the worker thread that parsed
                // it.
                callback.onError(response, response.code(), e);
            }
        });
    }

    private void callbackSuccess(final BaseCallback callback, Response response, final Object obj) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(obj);
            }
        });
    }

    private void callbackResponse(final Call call, final Response response, final BaseCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(call, response);
            }
        });
    }

    private void callbackFailure(final Call call, final IOException e, final BaseCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    private void callbackReLogin(final Call call, final BaseCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReLogin();
            }
        });
    }

    private void callShowError(final JsonObject jsonObj, final BaseCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onShowError(jsonObj);
            }
        });
    }

    private Request buildGetRequest(String url, Object tag) {
        return buildRequest(url, tag, HttpMethodType.GET, null);
    }

    private Request buildRequest(String url, Object tag, HttpMethodType methodType, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url);
        if (methodType == HttpMethodType.POST) {
            // For GET the body argument is ignored; a null tag is allowed and simply never matches
            // cancelCallsWithTag.
            builder.post(body);
        } else if (methodType == HttpMethodType.GET) {
            builder.get();
        }
        builder.tag(tag);
        return builder.build();
    }

    private RequestBody builderFormData(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map yields an empty form body instead of throwing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }


    public Response getResponse(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = null;
        try {
            // This blocks the calling thread, so it must not run on Android's main thread; it
            // returns null when execute throws IOException.
            response = mHttpClient.newCall(request).execute();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public  String getResponseString(String url) {
        Response response = getResponse(url);
        String responseString = "";
        try {
            // A null response or a failed body read both yield the empty string.
            if (response != null) {
                responseString = response.body().string();
            }
            return responseString;
        } catch (IOException e) {

        }
        return responseString;
    }

}
