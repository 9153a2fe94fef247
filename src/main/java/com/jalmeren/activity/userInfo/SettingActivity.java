/*
 * Runs the settings screen: it asks the server for the latest app version on each resume and lets
 * the user change the password, open the about screen, start an update download or log out. An
 * update goes from checkVersion to updateClick, then buildDialog (and notWifiDialog when not on
 * Wi-Fi), then doBindService. When the service connects, serConn sends a DOWNLOAD request that
 * carries mMessenger, and mHandler turns the service's replies into progress on the dialog. These
 * steps share versionCode, versionInfo, the two messengers and mIsBind, and onDestroy unbinds the
 * service if it was bound.
 */
package com.jalmeren.activity.userInfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.LoginActivity;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.AppVersion;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.service.DownLoadService;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.NetworkUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * @包名 com.jalmeren.activity.userInfo
 * @描述 设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Used as the log tag and also returned as the activity name.
     */
    private String TAG = "SettingActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.change_password)
    RelativeLayout changePassword;
    @Bind(R.id.check_new_version_relat)
    RelativeLayout checkNewVersionRelat;
    @Bind(R.id.about_us_relat)
    RelativeLayout aboutUsRelat;
    @Bind(R.id.exit_text)
    TextView exitText;
    @Bind(R.id.new_version)
    TextView newVersion;
    /**=====================版本更新================**/
    private int versionCode;//当前版本码
    /**
     * Stays null until the first checkVersion response arrives; updateClick does nothing while it
     * is null.
     */
    AppVersion versionInfo; // 最新版本信息

    private ProgressDialog progressDialog; // 实例化进度条对话框

    private Intent intent = null;

    /**
     * Holds the result of bindService, so doUnBindService unbinds only after a successful bind and
     * then resets it, which makes a second call do nothing.
     */
    private boolean mIsBind; // 是否绑定服务标记

    private Messenger rMessenger = null; // 向服务端发送数据的信使对象
    private Messenger mMessenger = null; // 接受服务端返回数据的信使对象

    /**
     * 下载服务端回调更新界面Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is read as the amount loaded and arg2 as the maximum.
            switch (msg.what) {
                case DownLoadService.DOWNLOAD:
                    LogUtils.e(TAG, "Get Message From MessengerService. i= " + msg.arg1 + "__" + msg.arg2);
                    long curLoad = msg.arg1; // long: curLoad * 100 overflows int above about 21 MB
                    int maxProgress = msg.arg2;
                    // Percentage by integer division: arg1 5,000,000 and arg2 20,000,000 give
                    // 500,000,000 / 20,000,000 = 25.
                    progressDialog.setProgress((int) (curLoad * 100 / maxProgress));
                    // Only a reply where the loaded amount reaches the maximum gives exactly 100
                    // (999 of 1000 gives 99). That reply makes the dialog cancellable and starts
                    // the install intent.
                    if (curLoad * 100 / maxProgress == 100) {
                        progressDialog.setCancelable(true);
                        startActivity(DownLoadService.openApkIntent());
                    }
                    break;
                // The dialog stays open with a failure title but becomes cancellable, even for a
                // forced update.
                case DownLoadService.CANCEL: // 下载失败
                    progressDialog.setTitle("下载失败");
                    progressDialog.setCancelable(true);
                    break;
            }
        }
    };

    /**
     * 获取rMessenger和用于接收服务端返回数据的mMessenger
     */
    private ServiceConnection serConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected()...");
            rMessenger = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected()...");
            // rMessenger is null until this point, so the download request can only be sent once
            // the binder arrives.
            rMessenger = new Messenger(service);
            // Wrapping mHandler means the service's replies run handleMessage on this handler.
            mMessenger = new Messenger(mHandler);
            sendMessage(DownLoadService.DOWNLOAD);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.setting_activity;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the version again and
        // can update the new-version label.
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        doUnBindService();
        super.onDestroy();
    }

    /**
     * 请求版本信息
     */
    void checkVersion() {
        // The installed code is kept so that onSuccess and updateClick can compare it with the
        // server's code.
        PackageInfo packageInfo = CommonUtils.getPackageInfo(activity);
        versionCode = packageInfo.versionCode;
        httpGo("/app/checkVersion", new JsonParameter().add("versionCode", packageInfo.versionCode + "")
                .add("platform", "0").add("versionName", packageInfo.versionName + "").build(), new CommonCallBack<AppVersion>(activity) {
            @Override
            public void onSuccess(AppVersion appVersionTemp) {
                super.onSuccess(appVersionTemp);
                versionInfo = appVersionTemp;
                LogUtils.e(TAG, "VersionCode = " + appVersionTemp.getVersionCode());
                // The label changes only when the server's code is higher, and nothing here resets
                // it.
                if (versionCode < appVersionTemp.getVersionCode())
                    newVersion.setText("发现新版本");
            }
        });
    }

    /**
     * 检查新版本
     */
    @OnClick(R.id.check_new_version_relat)
    void updateClick() {
        // 版本信息尚未获取到
        if (versionInfo == null)
            return;
        // Installed 12 with server 13 opens the update dialog; 13 with 13 shows the
        // already-up-to-date toast.
        if (versionCode < versionInfo.getVersionCode())
            buildDialog();
        else CommonUtils.showToast(activity, "已更新到最新版本！");

    }

    /**
     * dialog提醒
     */
    private void buildDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        // With isForce 0 the dialog can be dismissed without pressing a button; any other value
        // keeps it open until a button is pressed.
        build.setCancelable(versionInfo.getIsForce() == 0);
        build.setTitle("发现新版本").setMessage("" + versionInfo.getVersionLog());
        build.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Wi-Fi the download starts at once; on any other network notWifiDialog asks
                // the user first.
                if (NetworkUtils.isWifi(activity)) {
                    doBindService();
                    CommonUtils.showToast(activity, "新版本开始下载");
                } else notWifiDialog();
            }
        });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (versionInfo.getIsForce() == 0) {
                    return;
                } else {

                }
            }
        })
                .show();
    }

    /**
     * 当网络不是wifi是，提醒
     */
    private void notWifiDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        // Follows the same forced-update rule as the first dialog.
        build.setCancelable(versionInfo.getIsForce() == 0);
        build.setTitle("下载确认").setMessage("当前没有连接wifi，是否用流量下载");
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doBindService();
                CommonUtils.showToast(activity, "新版本开始下载");
            }
        });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (versionInfo.getIsForce() == 0)
                    return;
                else {

                }
            }
        })
                .show();
    }

    /**
     * 服务绑定
     */
    private void doBindService() {
        LogUtils.i(TAG, "doBindService()...");
        intent = new Intent(activity, DownLoadService.class);
        intent.setPackage("com.cloudpeng.pydai.service");
        // The download address from the version response reaches the service in the intent under
        // the key URL.
        intent.putExtra("URL", versionInfo.getVersionUrl());
        // BIND_AUTO_CREATE creates the service if it is not already running; the download request
        // itself is sent later, from onServiceConnected.
        mIsBind = activity.bindService(intent, serConn, Context.BIND_AUTO_CREATE);
        // The dialog is created here, before any reply can arrive, because mHandler calls
        // setProgress on it. A max of 100 matches the percentage that mHandler computes.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(versionInfo.getIsForce() == 0);
        progressDialog.setTitle("下载中");
        progressDialog.show();
        LogUtils.e(TAG, "Is bind: " + mIsBind);
    }

    /**
     * 注销绑定
     */
    private void doUnBindService() {
        // The guard lets onDestroy call this even when no download was started.
        if (mIsBind) {
            LogUtils.i(TAG, "doUnBindService()...");
            activity.unbindService(serConn);
            mIsBind = false;
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.change_password)
    void changeClick() {
        CommonUtils.launchActivity(activity, ChangePasswordActivity.class);
    }

    /**
     * 退出当前账号
     */
    @OnClick(R.id.exit_text)
    void exitClick() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("确认退出账号?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logging out stores an empty UserInfo and an empty LoginEntity through AppState,
                // then opens the login screen before the two finishActivity calls.
                UserInfo userInfo = new UserInfo();
                AppState.setLoginInfo(activity, userInfo);
                LoginEntity loginEntity = new LoginEntity();
                AppState.setUserInfo(activity, loginEntity);
                CommonUtils.launchActivity(activity, LoginActivity.class);
                myApp.finishActivity(MainActivity.class);
                myApp.finishActivity();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void sendMessage(int what) {
        // replyTo carries mMessenger so the service can answer to mHandler.
        Message msg = Message.obtain(null, what);
        msg.replyTo = mMessenger;
        try {
            // A RemoteException is only printed, so the progress dialog stays open with no
            // updates.
            rMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.about_us_relat)
    void aboutUsClick() {
        CommonUtils.launchActivity(activity, AboutUsActivity.class);
    }
}
