/*
 * Acts as a splash screen that waits one second and then routes the user. If the stored login info
 * says the user is logged in, it logs in again silently with the saved telephone and password plus
 * the JPush registration ID. Success with a first pay shop whose needAddInfo is 0 stores a reduced
 * LoginEntity and opens MainActivity, and every other outcome clears the login state and opens
 * LoginActivity. Otherwise it goes straight to LoginActivity. A receiver for custom push
 * broadcasts stays registered from onCreate to onDestroy.
 */
package com.jalmeren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.jalmeren.R;
import com.jalmeren.app.AppApplication;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.ExampleUtil;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.BaseCallback;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;
import com.jalmeren.util.okhttp.OkHttpHelper;

import okhttp3.Call;

public class StartActivity extends AppCompatActivity implements Handler.Callback {

    private Context context;
    private String TAG = StartActivity.class.getSimpleName();
    /**
     * Created on the main thread with this activity as its callback, so the delayed routing
     * messages run in handleMessage on the UI thread.
     */
    private Handler mHandler = new Handler(this);
    private final int GO_TO_MAIN_ACTIVITY = 0x00000000;
    private final int GO_TO_GUIDE_ACTIVITY = 0x00000001;
    private final int GO_TO_LOGIN_ACTIVITY = 0x00000002;
    protected AppApplication myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title and fullscreen window settings above are applied before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been set.
        super.onCreate(savedInstanceState);
        myApp = AppApplication.getInstance();
        myApp.addActivity(this);
        setContentView(R.layout.activity_start);
        context = this;
        // The receiver registered here is unregistered in onDestroy, so these two calls must stay
        // paired.
        registerMessageReceiver();

        // 此处进行页面跳转
        if (AppState.getLoginInfo(context)!=null&&AppState.getLoginInfo(context).isLogin()) { // 已经登陆过了
            mHandler.sendEmptyMessageDelayed(GO_TO_MAIN_ACTIVITY, 1000); // 参数是时间,停留一秒,msg.what == GO_TO_MAIN_ACTIVITY
        } else {
            mHandler.sendEmptyMessageDelayed(GO_TO_LOGIN_ACTIVITY, 1000); // 参数是时间,停留一秒, msg.what == GO_TO_LOGIN_ACTIVITY
        }
    }

    /**
     * Returning false lets the Handler go on to its own handleMessage, which does nothing by
     * default. The main case defers finish to the login callbacks, while the other two cases open
     * LoginActivity and finish at once.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 跳转到主页面
            case GO_TO_MAIN_ACTIVITY:
                login();
                break;
            case GO_TO_GUIDE_ACTIVITY:
                CommonUtils.launchActivity(context, LoginActivity.class);
                finish();
                break;
            case GO_TO_LOGIN_ACTIVITY:
                CommonUtils.launchActivity(context, LoginActivity.class);
                finish();
                break;
        }
        return false;
    }

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Static, so all instances share it and other classes can read it; it is true only between
     * onResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }


    /**
     * Runs only after onCreate found isLogin true, so getLoginInfo is expected to be non-null
     * here.
     */
    private void login() {
        String registrationID = JPushInterface.getRegistrationID(context.getApplicationContext());
        JsonParameter jsonParameter = new JsonParameter()
                .add("telephone", AppState.getLoginInfo(context).getUserName())
                .add("passWord", AppState.getLoginInfo(context).getUserPassword());
        // An empty registration ID is replaced with a fixed value, so the pushId field is never
        // sent empty.
        if (TextUtils.isEmpty(registrationID)) {
            registrationID = "123";
        }
        jsonParameter.add("pushId", registrationID);

        httpGo("/shopUser/login", jsonParameter.build(), new CommonCallBack<LoginEntity>(context,false) {
            @Override public void onSuccess(LoginEntity loginInfo) {
                super.onSuccess(loginInfo);
                LogUtils.e(TAG,"login_success");
                // Success needs a non-empty pay shop list whose first entry has needAddInfo 0. For
                // example, an empty list, or a first shop with needAddInfo 1, falls through to
                // jumpActivity and the user must log in again.
                if (loginInfo.getPayShopList() != null && loginInfo.getPayShopList().size() > 0&&loginInfo.getPayShopList().get(0).getNeedAddInfo() == 0) {
                    // Only the pay shop list, id, login date, mobile and name are copied into the
                    // stored entity; the full response still goes to MainActivity as the loginInfo
                    // extra.
                    LoginEntity loginEntity = new LoginEntity();
                    loginEntity.setPayShopList(loginInfo.getPayShopList());
                    loginEntity.setId(loginInfo.getId());
                    loginEntity.setLoginDate(loginInfo.getLoginDate());
                    loginEntity.setMobile(loginInfo.getMobile());
                    loginEntity.setName(loginInfo.getName());
                    AppState.setUserInfo(context, loginEntity);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("loginInfo", loginInfo);
                    startActivity(intent);

                    finish();
                } else {
                    jumpActivity();
                }
            }

            // Network failures and server error replies end the same way as a rejected auto-login:
            // the stored login is cleared and the login screen opens.
            @Override public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                jumpActivity();
            }

            @Override public void onShowError(JsonObject jsonObj) {
                super.onShowError(jsonObj);
                jumpActivity();
            }
        });
    }

    /**
     * Marks the saved login info as logged out and stores an empty LoginEntity as the user info,
     * so the next launch takes the LoginActivity branch in onCreate.
     */
    private void jumpActivity() {
        UserInfo info = AppState.getLoginInfo(context);
        info.setLogin(false);
        AppState.setLoginInfo(context, info);
        LoginEntity loginEntity = new LoginEntity();
        AppState.setUserInfo(context, loginEntity);
        CommonUtils.launchActivity(context, LoginActivity.class);
        finish();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority affects only the order of delivery among receivers of ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reacts only to MESSAGE_RECEIVED_ACTION. It reads the message and extras and assembles one
     * line for each, leaving out the extras line when ExampleUtil reports the extras empty.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a delayed routing message from launching an activity
        // after this one is gone, for example when the user leaves during the one-second wait.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mMessageReceiver);
    }

    /**
     * Posts the JSON to the given path through OkHttpHelper's shared instance, passing 0 and this
     * activity's name, and the result comes back through the callback.
     */
    private void httpGo(String urlStr, String jsonParam, BaseCallback callback) {
        OkHttpHelper.getmInstance().postDataEncrySetTime(0, urlStr, getActivityName(), jsonParam, callback);
    }
    private String getActivityName() {
        return TAG;
    }
}
