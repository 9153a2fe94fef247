/*
 * A base OkHttp Callback: a failed call logs its URL through LogUtils.e under the "onFailure"
 * label, and onResponse does nothing with the response.
 */
package com.jalmeren.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 这个类，我们用作基治化错误处理
 * 统一对状态出错进行处理
 */
public class OkHttpCallBack implements Callback {
    @Override
    public void onFailure(Request request, IOException e) {
        LogUtils.e("onFailure", "" + request.urlString());
    }

    @Override
    public void onResponse(Response response) throws IOException {

    }


}
