/*
 * Counts down once per second from 60, starting one second after the service is created. Each tick
 * broadcasts the remaining seconds in the MSG_CD extra of a fixed-action intent. The service stops
 * itself after sending 0.
 */
package com.jalmeren.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jalmeren.util.LogUtils;

public class CountMsgCDService extends Service {

	/**
	 * Set in onCreate before the runnable is first posted, so every tick finds it already built.
	 */
	private Intent intent = null;
	// 倒数的秒数
	private int msgcd = 60;
	// 只是一个handler
	Handler handler = new Handler();
	// runnable
	Runnable runnable = new Runnable() {
		public void run() {
			LogUtils.e("CountMsgCDService", msgcd);
			// 保存剩余秒数
			intent.putExtra("MSG_CD", msgcd);
			// 发送一个广播
			sendBroadcast(intent);
			// Decrementing after the broadcast means the values sent run 60, 59, … 0, which is 61
			// broadcasts. The run that sends 0 also stops the service.
			msgcd--;
			if (msgcd < 0) {
				// 取出Runnable
				handler.removeCallbacks(runnable);
				stopSelf();
			} else {
				// 每一秒从新发送一个Runnable
				handler.postDelayed(this, 1000);
			}

		}
	};

	/**
	 * Returns the value the next tick will broadcast.
	 */
	public int getCount(){
		return msgcd;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// 对intetn属性初始化
		intent = new Intent("com.shouqianhui.msgcd");
		// 多少秒后发送一个消息，让Runnable从新运行
		handler.postDelayed(runnable, 1000);

		LogUtils.e("CountMsgCDService", "onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onDestroy() {
		// 取出消息
		handler.removeCallbacks(runnable);
		LogUtils.e("CountMsgCDService", "onDestroy");
		super.onDestroy();
	}

}
