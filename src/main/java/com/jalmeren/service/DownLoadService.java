/*
 * Downloads an update package in a bound service that clients reach through a Messenger. onBind
 * stores the URL extra, a DOWNLOAD message starts a worker thread, and CANCEL sets a flag the read
 * loop checks. The worker streams the response into a file in the external cache. Per chunk, it
 * sends the client bytes received and total length, and it updates one progress notification. On
 * completion the notification opens an install intent; on failure it is retitled and the client
 * gets CANCEL. The volatile flags are shared between the main-thread handler and the worker.
 */
package com.jalmeren.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jalmeren.R;
import com.jalmeren.activity.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 
 * 更新下载服务
 * 
 */
public class DownLoadService extends Service {

	NotificationCompat.Builder mBuilder;
	public NotificationManager mNotificationManager;
	public Boolean indeterminate = false;
	private static final String TAG = "DownLoadService";
	int notifyId = 102;

	public static final int DOWNLOAD = 0;
	public static final int CANCEL = 1;

	private String url = null;

	// 安装包相对于缓存目录的路径
	private static final String DOWN_FILE = "/temp/shouqianhui_temp.apk";

	/**
	 * Holds the relative path until onCreate makes it absolute. The static openApkIntent reads it,
	 * so it gives the cache path only once an instance has been created.
	 */
	private static String DOWN_PATH = DOWN_FILE;

	private URLConnection connection;
	private InputStream inputStream;
	private OutputStream outputStream;
	/**
	 * isDownloading stays true from a DOWNLOAD message until DownFile finishes or cancels. A
	 * second DOWNLOAD while it is true is ignored.
	 */
	private volatile boolean isDownloading = false;;
	private volatile boolean cancel = false;
	private int DownedFileLength = 0;
	private int FileLength;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case DOWNLOAD: {

				Log.e(TAG, "Get Message from MainActivity.");

				if (!isDownloading) {
					// Must be set before the thread starts, because DownFile sends progress to
					// this messenger.
					cMessenger = msg.replyTo;
					cancel = false;
					isDownloading = true;
					DownedFileLength = 0;

					Thread thread = new Thread() {
						public void run() {
							try {
								DownFile(url);

							} catch (Exception e) {

							}
							// 下载完成或取消时已清除标记，仍为true即下载失败
							if (isDownloading) {
								isDownloading = false;
								mBuilder.setContentTitle("下载失败");
								mNotificationManager.notify(notifyId, mBuilder.build());
								// 通知界面下载失败
								try {
									cMessenger.send(Message.obtain(null, CANCEL));
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}
					};
					thread.start();

				}

			}
				break;
			case CANCEL: {
				Log.i(TAG, "cancel" + android.os.Process.myPid());
				// Only raises the flag; the worker sees it after its next read and deletes the
				// partial file.
				cancel = true;
			}
				break;
			default:
				break;
			}
		}
	};

	private Messenger mMessenger = new Messenger(mHandler);
	private Messenger cMessenger = null;

	/**
	 * 当绑定Service的时候，返回IBinder对象的实例。
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "MessengerService.onBind()...");
		// The URL comes from the binding intent and is what the next DOWNLOAD fetches.
		url = intent.getStringExtra("URL");
		return mMessenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initNotify();
		Log.i(TAG, "MessengerService.onCreate()...pid: "
				+ android.os.Process.myPid());
		DOWN_PATH = getExternalCacheDir() + DOWN_FILE;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancel = true;
		Log.i(TAG, "MessengerService.onDestroy()...");
	}

	private void initNotify() {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// One builder and one notifyId are reused by every later method, so a single notification
		// entry updates in place.
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
				.setContentIntent(getDefalutIntent(0))
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)// 设置该通知优先级
				.setAutoCancel(true).setOngoing(false)
				.setDefaults(16).setSmallIcon(R.mipmap.ic_launcher);
	}

	public void showProgressNotify() {
		mBuilder.setContentTitle("等待下载").setContentText("进度:")
				.setTicker("开始下载");// 第一次弹出时在通知栏显示的文字

		if (indeterminate) {

			mBuilder.setProgress(0, 0, true);
		} else {

			// Uses the current byte counts, so before any data arrives this shows an empty bar.
			mBuilder.setProgress(FileLength, DownedFileLength, false);
		}

		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	public void setNotify(int max, int progress) {

		Intent resultIntent = new Intent(this, MainActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_UPDATE_CURRENT lets the PendingIntent rebuilt on each chunk replace the existing
		// one instead of creating another.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(pendingIntent);

		mBuilder.setProgress(max, progress, false);

		mNotificationManager.notify(notifyId, mBuilder.build());

	}

	public void setOpenAPK() {
		// Called only after the read loop ends, so tapping the finished notification launches the
		// installer for the saved file.
		PendingIntent contextIntent = PendingIntent.getActivity(this, 0,
				openApkIntent(), 0);
		mBuilder.setContentIntent(contextIntent);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	/**
	 * 安装新版本
	 */
	public static Intent openApkIntent() {

		Intent apkIntent = new Intent();
		apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务中启动
		apkIntent.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(new File(DOWN_PATH));
		apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");

		return apkIntent;
	}

	// 获得默认的PendingIntent

	public PendingIntent getDefalutIntent(int flags) {
		return PendingIntent.getActivity(this, 1,
				new Intent(), flags);
	}

	private void DownFile(String urlString) {
		try {

			URL url = new URL(urlString);
			connection = url.openConnection();
			if (connection.getReadTimeout() == 5) {
				Log.i("---------->", "当前网络有问题");
			}
			inputStream = connection.getInputStream();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// mkdir creates only the last directory, so this depends on the external cache directory
		// already existing.
		String savePAth = getExternalCacheDir() + "/temp";
		File saveDir = new File(savePAth);
		if (!saveDir.exists()) {
			saveDir.mkdir();
		}

		File file = new File(DOWN_PATH);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		Message message = new Message();
		try {
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int count = 0;

			// 获取到文件的大小
			FileLength = connection.getContentLength();
			mBuilder.setContentTitle("下载中");
			isDownloading = true;

			// Example: if each read fills the 4096-byte buffer, a 10000-byte file gives progress
			// 4096, 8192, 10000.
			while ((count = inputStream.read(buffer)) > 0) {

				// Checked after a read, so the chunk just read is dropped. Clearing isDownloading
				// here stops the worker from reporting failure.
				if (cancel) {

					file.delete();
					outputStream.close();
					inputStream.close();
					isDownloading = false;
					return;

				}
				DownedFileLength += count;
				outputStream.write(buffer, 0, count);

				Log.i("-------->", DownedFileLength + "++" + cancel);

				message = Message.obtain(null, DOWNLOAD, DownedFileLength,
						FileLength);
				// arg1 carries bytes so far and arg2 the total length.
				cMessenger.send(message);

				setNotify(FileLength, DownedFileLength);

			}
			mBuilder.setContentTitle("下载完成");
			setOpenAPK();

			outputStream.close();
			inputStream.close();
			// Clearing the flag is how the worker learns the download succeeded. If an exception
			// skips this line, the flag stays true and a failure is reported.
			isDownloading = false;
			return;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			// 出错时也关闭文件与网络流
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
