/*
 * Lets a user request an SMS code for a phone number and then go on to set a new password.
 * getmsgClick checks the number, locks the send button, starts a one-second countdown on a Timer
 * thread and sends the request. Each tick changes time and posts to mHandler, which updates the
 * button on the UI thread. The Timer thread and the UI thread share mTimer, mTimerTask and time
 * under the activity's lock, and onStop tears the countdown down. nextStepClick hands the number
 * and code to SetPasswordActivity.
 */
package com.jalmeren.activity;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.activity.Request;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.VerifyUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FindPswByPhoneActivity extends BaseActivity {
    private String TAG = "FindPswByPhoneActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.find_by_phone_btn)
    Button findByPhoneBtn;
    @Bind(R.id.find_by_phone_phone_edit)
    EditText findByPhonePhoneEdit;
    @Bind(R.id.find_by_phone_msg_edite)
    EditText findByPhoneMsgEdite;
    @Bind(R.id.find_by_phone_next_step_btn)
    Button findByPhoneNextStepBtn;

    private Context context;
    /**
     * Seconds left in the countdown. It is set back to 60 when a countdown ends or onStop runs, so
     * every new countdown starts from 60.
     */
    private int time = 60;
    private Timer mTimer;        // 计时器
    private TimerTask mTimerTask;    // 计时器任务
    private Handler mHandler;    // 更新UI


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_find_psw_by_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Built in onCreate with no looper argument, so it is bound to the UI thread and
        // handleMessage can change the button even though the messages come from the Timer thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Case 0 is a tick and shows the remaining seconds, for example 42 followed by
                    // the tip string. On the last tick, case 1 is queued after that tick's 0
                    // message, so the restored label is the one that stays.
                    case 0:
                        findByPhoneBtn.setText(time + getString(R.string.resend_msg_tip));
                        break;
                    case 1:
                        findByPhoneBtn.setText(getString(R.string.resend_msg));
                        findByPhoneBtn.setEnabled(true);
                        findByPhoneBtn.setClickable(true);
                        break;
                }
            }
        };
    }


    @OnClick(R.id.find_by_phone_next_step_btn)
    void nextStepClick() {
        // Sends the marker extra along with the trimmed number and code exactly as typed; this
        // method checks neither value.
        Intent _intent = new Intent(context, SetPasswordActivity.class);
        _intent.putExtra("findPswBackByPhone",//标记
                "findPswBackByPhoneContent");
        _intent.putExtra("phone",//手机号
                findByPhonePhoneEdit.getText().toString().trim());
        _intent.putExtra("msgCode",//短信验证码
                findByPhoneMsgEdite.getText().toString().trim());
        startActivity(_intent);
    }

    @OnClick(R.id.find_by_phone_btn)
    void getmsgClick(){
        if (TextUtils.isEmpty(findByPhonePhoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(activity, "请输入手机号！");
        } else if (!VerifyUtils.isPhoneLengthValid(findByPhonePhoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(activity, "请输入正确的手机号！");
        }else{
            // Both objects are created on demand and set to null when a countdown ends or onStop
            // runs, so a later click builds a fresh Timer and task; a Timer that has been
            // cancelled cannot be scheduled again.
            if (mTimer == null) {
                mTimer = new Timer();
            }

            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs once per second on the Timer thread. The first run is immediate, so
                        // the button shows 59 at once and reaches 0 about 59 seconds later. It
                        // holds the same lock as onStop, and a tick of a task that onStop has
                        // dropped does nothing.
                        synchronized (FindPswByPhoneActivity.this) {
                            if (mTimerTask != this) {
                                return;
                            }
                            time--;
                            LogUtils.e(TAG, "time = " + time);
                            mHandler.sendEmptyMessage(0);
                            if (time <= 0) {
                                mHandler.sendEmptyMessage(1);
                                mTimer.cancel();
                                mTimer = null;
                                mTimerTask.cancel();
                                mTimerTask = null;
                                time = 60;
                            }
                        }
                    }
                };
            }

            // 倒计时结束前不可再次点击
            findByPhoneBtn.setEnabled(false);
            findByPhoneBtn.setClickable(false);
            // 参数以此为延时时间，周期
            mTimer.schedule(mTimerTask, 0, 1000);
            // The request goes out after the countdown has started, so the button stays locked for
            // the full countdown whatever the request returns.
            checkSendMsg();
        }
    }

    /**
     * Runs the same two checks as getmsgClick and shows a toast for an empty number or one of the
     * wrong length, but it returns nothing and does nothing else.
     */
    private void checkPhone() {
        if (TextUtils.isEmpty(findByPhonePhoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(activity, "请输入手机号！");

        } else if (!VerifyUtils.isPhoneLengthValid(findByPhonePhoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(activity, "请输入正确的手机号！");

        }
    }

    private void checkSendMsg() {
        String phone = findByPhonePhoneEdit.getText().toString().trim();
        sendMsg(phone);
    }

    private void sendMsg(String phone) {
        // Passes "1" through unchanged as the third argument; Request decides what it selects.
        Request.sendMsg(activity, phone,"1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the lock is taken before clearing, no tick can be partway through changing time
        // or the Timer fields while they are reset to 60 and null.
        synchronized (this) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            time = 60;
        }

        // Puts the button back to its ready state so that a user returning to the screen can
        // request a code again straight away.
        findByPhoneBtn.setText("获取验证码");
        findByPhoneBtn.setEnabled(true);
        findByPhoneBtn.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getActivityName() {
        return TAG;
    }
}
