/*
 * Lets the user type a new password twice and submit it, for one of three flows chosen by which
 * intent extra started the screen. onCreate records the flow in fromActivityTag along with the
 * phone and, for the reset flows, the msgCode. nextStepClick validates both fields with
 * checkPassword and then posts to the server. Registration posts to the registration endpoint and
 * opens RegistredInfoActivity, while both reset flows send the same reset request and differ only
 * in where they go on success.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.SettingActivity;
import com.jalmeren.activity.userInfo.entity.UserId;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

public class SetPasswordActivity extends BaseActivity {
  private String TAG = SetPasswordActivity.class.getSimpleName();
  @Bind(R.id.title_center) AppCompatTextView titleCenter;
  @Bind(R.id.toolbarTop) Toolbar toolbarTop;
  @Bind(R.id.registered_password) EditText registeredPassword;
  @Bind(R.id.registered_password02) EditText registeredPassword02;
  @Bind(R.id.next_step_btn) Button nextStepBtn;
  /**
   * Stays empty unless onCreate matched one of the extras; with an empty tag nextStepClick matches
   * no branch and the button does nothing.
   */
  private String fromActivityTag = "";
  private String phone = "";
  private String msgCode = "";

  @Override protected int getLayoutResource() {
    return R.layout.set_password_activity;
  }

  @Override public String getActivityName() {
    return TAG;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    LogUtils.e(TAG,"oncreate");
    if (intent != null) {
      LogUtils.e(TAG,"intent");
      // Only the presence of each extra matters, not its value. The three checks are independent,
      // so when several extras are present the last matching block wins; for example, set_password
      // together with setting_set_password ends as setting_set_password_content.
      if (intent.getStringExtra("findPswBackByPhone") != null){
        fromActivityTag = "findPswBackByPhoneContent";
        phone = intent.getStringExtra("phone");
        msgCode = intent.getStringExtra("msgCode");
      }
      // This flow leaves msgCode as it was, because the registration request sends no code.
      if (intent.getStringExtra("set_password")!= null){
        fromActivityTag = "set_password_content";
        phone = intent.getStringExtra("phone");
      }
      if (intent.getStringExtra("setting_set_password")!= null){
        fromActivityTag = "setting_set_password_content";
        phone = intent.getStringExtra("phone");
        msgCode = intent.getStringExtra("msgCode");
      }
    }
  }

  /**
   * Each branch validates first, so no request is sent for an empty or mismatched password.
   */
  @OnClick(R.id.next_step_btn) void nextStepClick() {
    LogUtils.e(TAG,"fromActivityTag = "+fromActivityTag);
    if ("set_password_content".equals(fromActivityTag)) {
      if (!checkPassword()) return;
      registed();
    }else if ("findPswBackByPhoneContent".equals(fromActivityTag)){
      if (!checkPassword()) return;
      setNewPassword();
    }else if ("setting_set_password_content".equals(fromActivityTag)){
      if (!checkPassword()) return;
      setNewPasswordByPhone();
    }
  }

  /**
   * Used by the find-password-by-phone flow: it sends telephone, msgCode and the trimmed new
   * password. On success it opens LoginActivity with the findPswBack extra and finishes this
   * screen, so pressing back does not return here.
   */
  private void setNewPassword() {
    JsonParameter jsonParameter = new JsonParameter();
    jsonParameter.add("telephone", phone);
    jsonParameter.add("msgCode", msgCode);
    jsonParameter.add("newPsw", registeredPassword.getText().toString().trim());

    httpGo("/shopUser/resetPswByPhone", jsonParameter.build(), new CommonCallBack<String>(activity) {
      @Override public void onSuccess(String loginInfo) {
        super.onSuccess(loginInfo);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("findPswBack","findPswBackContent");
        startActivity(intent);
        SetPasswordActivity.this.finish();
      }
    });
  }

  /**
   * Sends the same reset request as setNewPassword; only the success path differs, showing a
   * toast, launching SettingActivity and finishing this screen.
   */
  private void setNewPasswordByPhone() {
    JsonParameter jsonParameter = new JsonParameter();
    jsonParameter.add("telephone", phone);
    jsonParameter.add("msgCode", msgCode);
    jsonParameter.add("newPsw", registeredPassword.getText().toString().trim());

    httpGo("/shopUser/resetPswByPhone", jsonParameter.build(), new CommonCallBack<String>(activity) {
      @Override public void onSuccess(String loginInfo) {
        super.onSuccess(loginInfo);
        CommonUtils.showToast(activity, "密码修改成功！");
        CommonUtils.launchActivity(activity,SettingActivity.class);
        SetPasswordActivity.this.finish();
      }
    });
  }

  /**
   * Both fields are compared after trimming, so a field of only spaces counts as empty, and " abc
   * " matches "abc". The checks stop at the first failure, which shows one toast and returns
   * false.
   */
  private boolean checkPassword() {
    if (TextUtils.isEmpty(registeredPassword.getText().toString().trim())) {
      CommonUtils.showToast(activity,"请输入密码！");
      return false;
    }
    if (TextUtils.isEmpty(registeredPassword02.getText().toString().trim())) {
      CommonUtils.showToast(activity,"请重新输入密码！");
      return false;
    }
    if (!registeredPassword.getText().toString().trim().equals(registeredPassword02.getText().toString().trim())) {
      CommonUtils.showToast(activity,"两次输入的密码不一致！");
      return false;
    }
    return true;
  }

  /**
   * Registers the phone with the trimmed password and parses the reply as a UserId. On success it
   * passes userId, the phone as userName, the password and an empty shopId to
   * RegistredInfoActivity. Unlike the reset flows, it does not finish this screen.
   */
  private void registed() {
    JsonParameter jsonParameter = new JsonParameter();
    jsonParameter.add("telephone", phone);
    jsonParameter.add("passWord", registeredPassword.getText().toString().trim());
    httpGo("/shopUser/reg", jsonParameter.build(), new CommonCallBack<UserId>(activity) {
      @Override public void onSuccess(UserId userId) {
        super.onSuccess(userId);
        Intent intent = new Intent(activity, RegistredInfoActivity.class);
        intent.putExtra("shopId", "");
        intent.putExtra("userId", userId.getUserId());
        intent.putExtra("userName", phone);
        intent.putExtra("userPassword", registeredPassword.getText().toString().trim());
        startActivity(intent);
      }
    });
  }
}
