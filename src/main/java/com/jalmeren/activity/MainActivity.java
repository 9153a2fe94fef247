/*
 * Hosts three bottom tabs, each showing a fragment, and checks for an app update as soon as it is
 * created. When the server reports a higher version code, a dialog offers the update, asking again
 * first when the device is not on Wi-Fi. Accepting binds the download service and shows a progress
 * dialog. Once connected, the activity sends a DOWNLOAD request carrying a reply messenger, and
 * its handler turns the service's replies into percentages, starting the install when the download
 * completes. A non-zero isForce makes every dialog non-cancelable and makes Cancel exit the app.
 * The service is unbound in onDestroy.
 */
package com.jalmeren.activity;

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
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.R;
import com.jalmeren.activity.cashierPosters.PostersFragment;
import com.jalmeren.activity.homePage.HomePageFragment;
import com.jalmeren.activity.userInfo.UserInfoFragment;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.AppVersion;
import com.jalmeren.service.DownLoadService;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.NetworkUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Returned by getActivityName and used as the log tag.
     */
    private String TAG = "MainActivity";

    /**
     * 底部tabHost
     */
    private FragmentTabHost fragmentTabHost;

    /**
     * 底部文字数组
     */
    private String[] texts = new String[]{"首页", "收钱海报", "我的"};

    /**
     * 底部图片
     */
    private int[] imageButton = new int[]{
            R.drawable.home_btn_selector,
            R.drawable.posters_btn_selector,
            R.drawable.myinfo_btn_selector};

    /**
     * fragment 容器
     */
    private Class[] fragmentArray = {
            HomePageFragment.class,
            PostersFragment.class,
            UserInfoFragment.class
    };

    /**
     * 版本检查
     */
    AppVersion versionInfo;
    /**
     * Installed version code, stored so the asynchronous callback can compare the server's version
     * against it.
     */
    private int versionCode;
    /**
     * Holds the result of bindService, so unbindService is called only when a bind actually
     * succeeded.
     */
    private boolean mIsBind;
    /**
     * 下载Intent
     */
    private Intent intent = null;
    /**
     * 下载Service Messenger
     */
    private Messenger rMessenger = null;
    /**
     * Activity 安卓端 Messenger
     */
    private Messenger mMessenger = null;
    /**
     * 下载ProgressDialog
     */
    private ProgressDialog progressDialog;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup must run before addTab, because it gives the host its fragment manager and the
        // container that tab fragments are placed in.
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);
        // texts, imageButton and fragmentArray are read at the same index, so imageButton and
        // fragmentArray need at least texts.length entries each.
        for (int i = 0; i < texts.length; i++) {
            TabHost.TabSpec spec = fragmentTabHost.newTabSpec(texts[i]).setIndicator(getView(i));
            fragmentTabHost.addTab(spec, fragmentArray[i], null);
            // getChildAt(i) is the indicator view that addTab has just added, so each tab gets the
            // shared background selector.
            fragmentTabHost.getTabWidget().getChildAt(i).setBackgroundResource
                    (R.drawable.selector_tabhost);

        }
        checkVersion();//检测版本
    }

    /**
     * Builds one tab indicator from the tabcontent layout, pairing the icon selector and the label
     * found at the same index.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text);
        mImageView.setImageResource(imageButton[i]);
        textView.setText(texts[i]);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: exitTime is 0 and back is pressed at 10000 ms, so 10000 > 2000 shows the
            // toast and sets exitTime to 10000. A press at 11500 ms gives 1500 and exits. A press
            // at 12500 ms instead gives 2500 and shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast
                        .LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                myApp.AppExit();
            }
            // Consuming the back key stops the default behaviour from finishing the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    /**
     * 检测版本
     */
    void checkVersion() {
        PackageInfo packageInfo = CommonUtils.getPackageInfo(activity);
        versionCode = packageInfo.versionCode;
        // The version code and version name are sent as strings, with platform fixed at "0".
        httpGo("/app/checkVersion", new JsonParameter()
                .add("versionCode", "" + packageInfo.versionCode)
                .add("platform", "0")
                .add("versionName", "" + packageInfo.versionName)
                .build(), new CommonCallBack<AppVersion>(activity) {
            @Override
            public void onSuccess(AppVersion appVersionTemp) {
                super.onSuccess(appVersionTemp);
                versionInfo = appVersionTemp;
                // Example: installed 5 and server 6 opens the dialog; equal or lower codes do
                // nothing beyond storing versionInfo.
                if (versionCode < appVersionTemp.getVersionCode()) {
                    buildDialog();
                }
            }
        });
    }

    /**
     * 显示对话框
     */
    private void buildDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
        // With isForce 0 the dialog can be dismissed with back; any other value keeps it up until
        // a button is pressed.
        build.setCancelable(versionInfo.getIsForce() == 0 ? true : false);
        build.setTitle("发现新版本").setMessage("" + versionInfo.getVersionLog());
        build.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Wi-Fi the download starts at once; otherwise a second dialog asks before
                // using mobile data.
                if (NetworkUtils.isWifi(activity)) {
                    doBindService();
                    CommonUtils.showToast(activity, "新版本开始下载");
                } else {
                    notWifiDialog();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For a forced update, declining the update exits the app.
                if (versionInfo.getIsForce() != 0) {
                    myApp.AppExit();
                }
            }
        }).show();
    }

    /**
     * 当前不是wifi环境的处理
     */
    private void notWifiDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        // Uses the same cancelable rule as buildDialog, so a forced update cannot be skipped from
        // this dialog either.
        build.setCancelable(versionInfo.getIsForce() == 0 ? true : false);
        build.setTitle("下载确认").setMessage("当前没有连接wifi，是否用流量下载");
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doBindService();
                CommonUtils.showToast(activity, "新版本开始下载");
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the first dialog, refusing a forced update exits the app.
                if (versionInfo.getIsForce() != 0) {
                    myApp.AppExit();
                }
            }
        }).show();
    }

    /**
     * activity 的handler
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DownLoadService.DOWNLOAD:
                    LogUtils.e(TAG, "Get Message From MessengerService. i= " + msg.arg1 + "__" + msg.arg2);
                    long curLoad = msg.arg1; // long: curLoad * 100 overflows int above about 21 MB
                    // arg2 is the total size. Example: arg1 5000000 and arg2 20000000 give
                    // 500000000 / 20000000 = 25 percent.
                    int maxProgress = msg.arg2;
                    progressDialog.setProgress((int) (curLoad * 100 / maxProgress));
                    // Integer division truncates, so this test is only true once the loaded amount
                    // reaches the total, and 99.9 percent still shows 99.
                    if (curLoad * 100 / maxProgress == 100) {
                        // The dialog becomes dismissible after completion even for a forced
                        // update.
                        progressDialog.setCancelable(true);
                        startActivity(DownLoadService.openApkIntent());
                    }
                    break;
                // On failure the dialog stays open, retitled, and becomes dismissible.
                case DownLoadService.CANCEL: // 下载失败
                    progressDialog.setTitle("下载失败");
                    progressDialog.setCancelable(true);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 一个实现ServiceConnection接口的对象
     */
    private ServiceConnection serConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected()...");
            // The remote messenger is dropped so it is not used after the service goes away.
            rMessenger = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected()...");
            // Both messengers are created here, so mMessenger wraps mHandler before the first
            // request carries it as replyTo.
            rMessenger = new Messenger(service);
            mMessenger = new Messenger(mHandler);
            // The download is requested as soon as the connection exists; doBindService itself
            // sends nothing.
            sendMessage(DownLoadService.DOWNLOAD);

        }
    };

    /**
     * 向Service发送消息
     */
    private void sendMessage(int what) {
        // Message.obtain takes a message from the shared pool. replyTo tells the service where to
        // send progress back.
        Message msg = Message.obtain(null, what);
        msg.replyTo = mMessenger;
        try {
            // rMessenger is set before the only call to this method in onServiceConnected.
            rMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定service
     */
    private void doBindService() {
        LogUtils.i(TAG, "doBindService()...");
        intent = new Intent(activity,
                DownLoadService.class);
        intent.setPackage("com.cloudpeng.pydai.service");
        // The service reads the download address from the "URL" extra.
        intent.putExtra("URL", versionInfo.getVersionUrl());
        // BIND_AUTO_CREATE starts the service if it is not running; the returned flag feeds
        // doUnBindService.
        mIsBind = activity.bindService(intent, serConn, Context.BIND_AUTO_CREATE);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the percentage that the handler computes.
        progressDialog.setMax(100);
        progressDialog.setCancelable(versionInfo.getIsForce() == 0 ? true : false);
        progressDialog.setTitle("下载中");
        progressDialog.show();
        LogUtils.e(TAG, "Is bind: " + mIsBind);
    }

    private void doUnBindService() {
        // Skipped when bindService returned false or the service was already unbound, so
        // unbindService is never called without a live bind.
        if (mIsBind) {
            LogUtils.i(TAG, "doUnBindService()...");
            activity.unbindService(serConn);
            mIsBind = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before the activity is destroyed keeps the ServiceConnection from outliving
        // it.
        doUnBindService();
        super.onDestroy();
    }
}
