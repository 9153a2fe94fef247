/*
 * Base callback that logs each request event and, when asked, shows a loading dialog from
 * onBeforeRequest until the first terminal hook (failure, response, success, error or server
 * error) dismisses it. When the server returns an error, it shows the server's msg text as a
 * toast. Subclasses extend it and override the hooks they need, supplying the parsed result type
 * through BaseCallback.
 */
package com.jalmeren.util.okhttp;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalmeren.R;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonCallBack<T> extends BaseCallback<T> {

	private Context mContext;
	/**
	 * Decides whether the request hooks show and dismiss the dialog, and it is false unless the
	 * two-argument constructor sets it.
	 */
	private boolean showDialog = false;
	private Dialog loadingDialog;

	/**
	 * The dialog is built here, but showDialog stays false, so no hook shows or dismisses it on
	 * its own.
	 */
	public CommonCallBack(Context context) {
		this.mContext = context;
		initLoadingDialog();
	}

	/**
	 * With showDialog false no dialog is created, so calling showDialog() or dismissDialog()
	 * afterwards would dereference a null loadingDialog.
	 */
	public CommonCallBack(Context context, boolean showDialog) {
		this.mContext = context;
		this.showDialog = showDialog;
		if (showDialog) {
			initLoadingDialog();
		}
	}

	public void initLoadingDialog() {
		loadingDialog = new Dialog(mContext, R.style.loading_dialog);
		CommonUtils.createLoadingDialog(mContext, loadingDialog, "载入中");
	}

	public void showDialog() {
		loadingDialog.show();
	}

	public void dismissDialog() {
		loadingDialog.dismiss();
	}

	public void setLoadMessage(int id) {

	}

	@Override
	public void onBeforeRequest(Request request) {
		Log.e("onBeforeRequest", "url: " + request.url().url().toString() + " data: ");
		// This is the one place the dialog is shown, and each terminal hook below dismisses it
		// again.
		if (showDialog) {
			showDialog();
		}

	}

	@Override
	public void onFailure(Call call, Exception e) {
		Log.e("onFailure", "onFailure_" + e.toString());
		if (showDialog) {
			dismissDialog();
		}

	}

	@Override
	public void onResponse(Call call, Response response) {
		Log.e("onResponse", "onResponse");
		if (showDialog) {
			dismissDialog();
		}

	}

	@Override
	public void onSuccess(T t) {
		Log.e("onSuccess", "onSuccess");
		if (showDialog) {
			dismissDialog();
		}

	}

	@Override
	public void onReLogin() {

	}

	@Override
	public void onError(Response response, int errorCode, Exception e) {
		Log.e("onError", "onError_" + errorCode + "   " + e);
		if (showDialog) {
			dismissDialog();
		}
	}

	@Override
	public void onShowError(JsonObject jsonObj) {
		Log.e("onShowError", "onShowError" + jsonObj.toString());

		// The toast appears only when msg is a JSON primitive and differs from the fixed
		// system-error text, so a missing msg or an object value is skipped.
		if (jsonObj.get("msg") instanceof JsonPrimitive && !new JsonPrimitive("系统错误").equals(jsonObj.get("msg"))) {
			LogUtils.e("msg", "msg = " + jsonObj.get("msg") );
			// getAsString gives the bare text, while the log line above prints the element with
			// its JSON quotes.
			CommonUtils.showToast(mContext, "" + jsonObj.get("msg").getAsString());
		}
		if (showDialog) {
			dismissDialog();
		}
	}

}
