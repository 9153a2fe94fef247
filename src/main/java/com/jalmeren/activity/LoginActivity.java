/*
 * Handles sign-in. loginClick checks the typed account and password, and login then sends them
 * through Request.loginRequest. onCreate skips the form and calls login at once when AppState
 * holds user info and stored login info marked as logged in. getAccount and getPsw read the stored
 * login info in that case and the text fields otherwise, so both cases share one login path. The
 * other controls open registration or password recovery, and the back key and toolbar home each
 * need a second press within two seconds.
 */
package com.jalmeren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.activity.Request;
import com.jalmeren.common.widget.ClearEditText;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.VerifyUtils;

public class LoginActivity extends BaseActivity {
    private String TAG = "LoginActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.login_username)
    ClearEditText loginUsername;
    @Bind(R.id.login_password)
    ClearEditText loginPassword;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.forget_psw_tv)
    TextView forgetPswTv;

    private Context context;
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast. optinExitTime does the same job for the toolbar home button,
     * so the two buttons are timed separately.
     */
    private long exitTime = 0;
    private long optinExitTime = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (AppState.getUserInfo(activity) != null && AppState.getLoginInfo(activity).isLogin()) {
            login();
        }
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The null check has to come first because equals is called on the extra; only the exact
        // value "findPswBackContent" shows the reset-success toast.
        if (intent.getStringExtra("findPswBack")!=null) {
            if (intent.getStringExtra("findPswBack").equals("findPswBackContent")) {
                CommonUtils.showToast(context, "密码重置成功！\n可用新密码登陆账户");

            }
        }
    }

    @OnClick(R.id.register_btn)
    void phoneRegistered() {
        CommonUtils.launchActivity(context, RegisteredActivity.class);
    }

    @OnClick(R.id.login_btn)
    void loginClick() {
        if (TextUtils.isEmpty(getAccount())) {
            CommonUtils.showToast(context, "请输入账号!");

        } else if (!VerifyUtils.isPhoneLengthValid(getAccount())) {
            CommonUtils.showToast(context, "请输入正确的账号！");
        } else if (TextUtils.isEmpty(getPsw())) {
            CommonUtils.showToast(context, "请输入密码");
        } else {
            login();
        }
    }


    private void login() {
        Request.loginRequest(activity, getAccount(), getPsw());
    }

    @OnClick(R.id.forget_psw_tv)
    void forgetPswClick() {
        CommonUtils.launchActivity(context, FindPswByPhoneActivity.class);
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    /**
     * 监听返回键
     * 退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuper = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
            // 11500 ms is 1500 ms later, not over 2000, so myApp.AppExit runs. A second press at
            // 12500 ms would instead show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                myApp.AppExit();
            }
            // Only a back key-down is consumed here; every other key or action goes to the
            // superclass.
            isSuper = true;
        } else {
            isSuper = super.onKeyDown(keyCode, event);
        }
        return isSuper;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // 返回，退出
                if ((System.currentTimeMillis() - optinExitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    optinExitTime = System.currentTimeMillis();
                } else {
                    // Unlike the back key, a second press here only finishes this activity.
                    finish();
                }
                break;
            default:

                break;
        }
        // Returns true for every item, including those that fall through to default.
        return true;
    }


    public String getAccount() {
        // Uses the stored user name whenever the login info exists and says logged in, which is
        // the case onCreate relies on for automatic login; otherwise it reads the trimmed text
        // field.
        return (AppState.getLoginInfo(activity) != null && AppState.getLoginInfo(activity).isLogin())?
                AppState.getLoginInfo(activity).getUserName() : loginUsername.getText().toString().trim();
    }

    public String getPsw() {
        return (AppState.getLoginInfo(activity) != null && AppState.getLoginInfo(activity).isLogin())?
                AppState.getLoginInfo(activity).getUserPassword() : loginPassword.getText().toString().trim();
    }

    public void setAccount(String account) {
        this.loginUsername.setText(account);
    }

    public void setPsw(String psw) {
        this.loginPassword.setText(psw);
    }
}
