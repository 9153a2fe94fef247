/*
 * Callback contract reporting bytes written so far against total length, plus a completion flag.
 */
package com.jalmeren.util.upload.listener;

public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
