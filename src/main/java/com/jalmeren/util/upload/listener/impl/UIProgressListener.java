/*
 * Moves progress reports from whichever thread reads or writes the body onto the main thread.
 * onProgress posts each report to a main-looper Handler, which then calls the subclass's
 * onUIProgress with the same three values.
 */
package com.jalmeren.util.upload.listener.impl;

import android.os.Handler;
import android.os.Looper;

import com.jalmeren.util.upload.listener.ProgressListener;

/**
 * 进度监听：在读写线程收到的进度转到主线程，通过onUIProgress回调，可直接更新界面
 */
public abstract class UIProgressListener implements ProgressListener {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread built
     * the listener.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(bytesWritten, contentLength, done);
            }
        });
    }

    /**
     * 主线程中回调的进度
     *
     * @param currentBytes  已传输的字节数
     * @param contentLength 总字节数，未知时为-1
     * @param done          是否完成
     */
    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);
}
