/*
 * Sends an SMS code to the signed-in user's phone and checks it; the purpose comes from the
 * "PhoneValidationActivity" extra. getMsgClick starts a one-second countdown on a Timer thread and
 * requests the code through Request.sendMsg. Each tick posts to a Handler that updates the send
 * button on the main thread. confrimClick either hands the phone and code to SetPasswordActivity,
 * or verifies the code with the server and then opens CashAccountActivity with bankId. onStop
 * stops the countdown and resets the button.
 */
package com.jalmeren.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;
import com.jalmeren.activity.SetPasswordActivity;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.activity.Request;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneValidationActivity extends BaseActivity {
    private String TAG = "PhoneValidationActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.getmsg_btn)
    TextView getmsgBtn;
    @Bind(R.id.verification_code)
    EditText verificationCode;
    @Bind(R.id.confrim_btn)
    Button confrimBtn;

    private TimerTask mTimerTask;
    private Timer mTimer;
    private Handler mHandler;
    /**
     * Volatile because the Timer thread decrements it, while the Handler reads it and onStop
     * resets it. It counts from 60 down to 0.
     */
    private volatile int time = 60;
    private Context context;
    /**
     * Holds one of the tags "setting_set_password_content", "add_bank" or "change_bank", which
     * select the SMS type and what confirm does.
     */
    private String strTag = "";
    private String bankId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_phone_validation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            strTag = intent.getStringExtra("PhoneValidationActivity");
            bankId = intent.getStringExtra("bankId");
            LogUtils.e(TAG, "strTagintent = " + strTag);
            LogUtils.e(TAG, "bankid = " + bankId);
        }

        // The displayed number is read back from this view both when sending and when verifying
        // the code.
        userPhone.setText(AppState.getUserInfo(activity).getMobile());
        // 创建Handler
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getmsgBtn.setText(time + getString(R.string.resend_msg_tip));
                        break;
                    case 1:
                        getmsgBtn.setText(getString(R.string.resend_msg));
                        getmsgBtn.setEnabled(true);
                        getmsgBtn.setClickable(true);
                        break;
                }
            }
        };
    }

    @OnClick(R.id.getmsg_btn)
    void getMsgClick() {
        // An existing timer and task are reused; both are null again after a countdown finishes or
        // onStop runs.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // The task captures the timer it runs on in a local copy, so it can still cancel that
            // timer after setting mTimer to null.
            final Timer timer = mTimer;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    time--;
                    LogUtils.e(TAG, "time = " + time);
                    mHandler.sendEmptyMessage(0);
                    // At zero the task stops the timer, cancels and clears itself, and resets time
                    // to 60, so the next tap starts a fresh 60-second count.
                    if (time <= 0) {
                        mHandler.sendEmptyMessage(1);
                        timer.cancel();
                        mTimer = null;
                        cancel();
                        mTimerTask = null;
                        time = 60;
                    }
                }
            };
        }
        // With a delay of 0 the first tick runs at once, taking time from 60 to 59.
        // java.util.Timer rejects scheduling the same task twice, which the disabled button in
        // sendMsg normally prevents.
        mTimer.schedule(mTimerTask, 0, 1000);
        checkSendMsg();

    }

    private void checkSendMsg() {
        String phone = userPhone.getText().toString().trim();
        sendMsg(phone);
    }

    private void sendMsg(String phone) {
        getmsgBtn.setEnabled(false);
        // Shows "60" straight away, before the first tick has arrived.
        getmsgBtn.setText("60" + getString(R.string.resend_msg_tip));
        // The tag picks the SMS type: "1" for password setting, "3" for adding a bank card and "4"
        // for changing one. Any other tag sends nothing, although the button is still disabled and
        // the countdown still runs.
        if (strTag.equals("setting_set_password_content")) {
            // 设置密码
            Request.sendMsg(activity, phone, "1");
        } else if (strTag.equals("add_bank")) {
            // 添加银行卡
            Request.sendMsg(activity, phone, "3");
        } else if (strTag.equals("change_bank")) {
            // 修改银行卡
            Request.sendMsg(activity, phone, "4");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Both the task and the timer are cancelled and nulled, so a later tap builds new ones
        // instead of reusing cancelled ones.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        getmsgBtn.setText(getString(R.string.phone_validation_text3));
        getmsgBtn.setEnabled(true);
        getmsgBtn.setClickable(true);
        // Resetting time here means a countdown cut off by onStop restarts at 60.
        time = 60;
    }

    @OnClick(R.id.confrim_btn)
    void confrimClick() {

        // A code that is empty after trimming only shows a toast and navigates nowhere.
        if (TextUtils.isEmpty(verificationCode.getText().toString().trim())) {
            CommonUtils.showToast(activity, "验证码不能为空!");
        } else {
            // 确定
            if ("setting_set_password_content".equals(strTag)) {
                Intent intent = new Intent(activity, SetPasswordActivity.class);
                intent.putExtra("setting_set_password", "setting_set_password_content");
                intent.putExtra("phone", userPhone.getText().toString().trim());
                intent.putExtra("msgCode", verificationCode.getText().toString().trim());
                startActivity(intent);
            } else if ("change_bank".equals(strTag) || "add_bank".equals(strTag)) {
                // The type sent here is "4" for change_bank and "3" for add_bank, matching the
                // types sendMsg used to request the code.
                httpGo("/bus/checkSmsCode", new JsonParameter()
                                .add("telephone", userPhone.getText().toString().trim())
                                .add("msgCode", verificationCode.getText().toString().trim())
                                .add("type", "change_bank".equals(strTag) ? "4" : "3")
                                .build(),
                        new CommonCallBack<String>(activity) {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                // CashAccountActivity opens only after the server accepts the
                                // code, and it receives the bankId taken from the launching
                                // intent.
                                Intent intent = new Intent(PhoneValidationActivity.this.activity, CashAccountActivity.class);
                                intent.putExtra("bankId", bankId);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    @Override
    public String getActivityName() {
        return TAG;
    }
}
