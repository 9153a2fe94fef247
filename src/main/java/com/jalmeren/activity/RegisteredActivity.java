/*
 * Phone sign-up screen. A valid number starts a one-second countdown on a Timer thread and
 * requests an SMS code. A valid number plus code is then checked by the server, and on success the
 * user moves to the password screen. The Timer task and onStop share the countdown state under the
 * activity's lock. Button updates go through a Handler, so they run on the main thread. sendMsg
 * disables the code button, and it is enabled again only by the countdown's end or by onStop.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.activity.Request;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.VerifyUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 手机号注册
 */
public class RegisteredActivity extends BaseActivity {
    private String TAG="RegisteredActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.registered_getMsgKey)
    Button registeredGetMsgKey;
    @Bind(R.id.registered_phone)
    EditText registeredPhone;
    @Bind(R.id.registered_msgKey)
    EditText registeredMsgKey;
    @Bind(R.id.phone_number_registered_btn)
    Button phoneNumberRegisteredBtn;

    /**
     * Seconds left in the resend countdown. It is decremented by the timer thread and reset to 60
     * when the countdown ends or when onStop runs.
     */
    private int time=60;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;

    @Override
    protected int getLayoutResource() {
        return R.layout.registered;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate on the main thread, so its messages run there and may safely change
        // the button's text. Message 0 shows the remaining seconds, and message 1 restores the
        // resend label and enables the button.
        mHandler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        registeredGetMsgKey.setText(time+getString(R.string.resend_msg_tip));
                        break;
                    case 1:
                        registeredGetMsgKey.setText(getString(R.string.resend_msg));
                        registeredGetMsgKey.setEnabled(true);
                        registeredGetMsgKey.setClickable(true);
                        break;
                }
            }
        };
    }

    @OnClick(R.id.registered_getMsgKey)
    void getMsgKeyClick(){
        // The number is trimmed before both checks, so input made only of spaces counts as empty.
        if(TextUtils.isEmpty(registeredPhone.getText().toString().trim())){
            CommonUtils.showToast(activity,"请输入手机号！");
        } else if (!VerifyUtils.isPhoneLengthValid(registeredPhone.getText().toString().trim())) {
            CommonUtils.showToast(activity,"请输入正确的手机号！");
        } else {
            // Timer and task are reused if still set; the final tick and onStop null them, so the
            // next click builds fresh ones.
            if(mTimer==null){
                mTimer=new Timer();
            }
            if(mTimerTask==null){
                mTimerTask=new TimerTask() {
                    @Override
                    public void run() {
                        // Same lock as onStop; a tick of a task that onStop has dropped does nothing.
                        synchronized (RegisteredActivity.this) {
                            if(mTimerTask!=this){
                                return;
                            }
                            // The count drops before the message is sent, so the first tick, which
                            // runs at once, shows 59. On the 60th tick time reaches 0: message 0
                            // shows 0, and message 1 then replaces it with the resend text.
                            time--;
                            LogUtils.e(TAG,"time = "+time);
                            mHandler.sendEmptyMessage(0);
                            // The task cancels the timer and itself from inside its own run, then
                            // resets the count so that a later click starts again from 60.
                            if(time<=0){
                                mHandler.sendEmptyMessage(1);
                                mTimer.cancel();
                                mTimer=null;
                                mTimerTask.cancel();
                                mTimerTask=null;

                                time=60;
                            }
                        }
                    }
                };
            }
            // Starts with no delay and repeats every 1000 ms; the SMS request is sent only after
            // the countdown has begun.
            mTimer.schedule(mTimerTask,0,1000);
            checkSendMsg();
        }
    }

    private void checkSendMsg(){
        String phone=registeredPhone.getText().toString().trim();
        sendMsg(phone);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Takes the same lock as the task, so a tick cannot run halfway through this teardown.
        // Resetting time means returning to the screen starts a fresh 60-second count.
        synchronized (this) {
            if(mTimerTask != null){
                mTimerTask.cancel();
                mTimerTask=null;
            }
            if(mTimer != null){
                mTimer.cancel();
                mTimer=null;
            }
            time=60;
        }
        // The button is reset after the lock is released, undoing the disabled state that sendMsg
        // set.
        registeredGetMsgKey.setText("获取验证码");
        registeredGetMsgKey.setEnabled(true);
        registeredGetMsgKey.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sendMsg(String phone) {
        // Shows 60 at once, before the first tick's message replaces it with 59.
        registeredGetMsgKey.setEnabled(false);
        registeredGetMsgKey.setText("60"+getString(R.string.resend_msg_tip));
        // Uses the same type value, "2", that register sends with the code check.
        Request.sendMsg(activity,phone,"2");
    }

    @OnClick(R.id.phone_number_registered_btn)
    void registerBtnClick(){
        // Checks run in order and stop at the first failure: empty number, invalid number length,
        // then empty code.
        if(TextUtils.isEmpty(registeredPhone.getText().toString())){
            CommonUtils.showToast(activity,"请输入您的注册手机号！");
        } else if (!VerifyUtils.isPhoneLengthValid(registeredPhone.getText().toString())) { //检验手机号是否合法
            CommonUtils.showToast(activity,"请输入正确的手机号！");
        } else if (TextUtils.isEmpty(registeredMsgKey.getText().toString().trim())){
            CommonUtils.showToast(activity,"短信验证码不能为空！");
        } else {
            register();
        }
    }

    private void register() {
        // Sends the trimmed number and code; the password screen opens only from onSuccess.
        httpGo("/shopUser/regCheckPhone", new JsonParameter().add("telephone", registeredPhone.getText().toString().trim())
                        .add("msgCode",registeredMsgKey.getText().toString().trim())
                        .add("type","2").build(),
                new CommonCallBack<String>(activity) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        Intent setPwd = new Intent(activity, SetPasswordActivity.class);
                        // The next screen receives a fixed marker under "set_password" and the
                        // trimmed number under "phone".
                        setPwd.putExtra("set_password", "set_password_content");
                        setPwd.putExtra("phone",registeredPhone.getText().toString().trim());
                        startActivity(setPwd);
                    }
                });
    }
}
