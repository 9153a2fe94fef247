/*
 * Reports the byte progress of OkHttp uploads and downloads to a ProgressListener. For uploads the
 * request body is wrapped so that every chunk written to the network passes through a counting
 * sink. For downloads, a network interceptor on a new client replaces each response body with one
 * whose source counts the bytes read. Both report the running total, the content length and a done
 * flag, and both return their input unchanged when the listener is null.
 */
package com.jalmeren.util.upload.helper;

import com.jalmeren.util.upload.listener.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 为请求体和响应体加上进度监听
 */
public class ProgressHelper {

    /**
     * 包装请求体，写出时回报已上传的字节数
     *
     * @param requestBody 原请求体
     * @param listener    进度监听，为null时直接返回原请求体
     * @return 带进度回报的请求体
     */
    public static RequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener) {
        if (listener == null) {
            return requestBody;
        }
        return new ProgressRequestBody(requestBody, listener);
    }

    /**
     * 返回一个新的OkHttpClient，它的每个响应体在读取时回报已下载的字节数
     *
     * @param client   原client
     * @param listener 进度监听，为null时直接返回原client
     * @return 带进度回报的client
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final ProgressListener listener) {
        // newBuilder shares the original client's connection pool and dispatcher and adds the
        // interceptor only to the new client; the original client is not changed.
        if (listener == null) {
            return client;
        }
        return client.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                })
                .build();
    }

    /**
     * 写出时统计字节数的请求体
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; it is -1 when the length is unknown, and then done is
            // never reported as true.
            final long contentLength = contentLength();
            // Okio.buffer sits in front of the counting sink, so write is called with buffered
            // segments instead of each small write of the body.
            BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    // Example: a 20000-byte body written in 8192-byte segments reports 8192, then
                    // 16384, then 20000 with done true.
                    listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            });
            requestBody.writeTo(bufferedSink);
            // flush pushes the last buffered bytes through the counting sink, so the final
            // progress report and the tail of the body go out before writeTo returns; it is
            // flushed, not closed, because closing would close OkHttp's own sink.
            bufferedSink.flush();
        }
    }

    /**
     * 读取时统计字节数的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one counting stream and one
            // running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the stream and adds nothing to the total.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength can be -1 when the length is unknown, so done comes from
                    // reaching the end of the stream rather than from comparing lengths.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
