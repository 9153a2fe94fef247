/*
 * Lets a logged-in user change their password. The save button checks the three inputs in a fixed
 * order and shows a toast for the first problem it finds. When all checks pass it posts the old
 * and new passwords with the user id to the server. On success it writes the new password into the
 * stored login info and closes the screen. The forget link opens PhoneValidationActivity instead.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

public class ChangePasswordActivity extends BaseActivity {
    private String TAG = ChangePasswordActivity.class.getSimpleName();
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.old_passwor_liner)
    LinearLayout oldPassworLiner;
    @Bind(R.id.forget_psw)
    TextView forgetPsw;
    @Bind(R.id.new_password01)
    EditText newPassword01;
    @Bind(R.id.new_password02)
    EditText newPassword02;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Override
    protected int getLayoutResource() {
        return R.layout.change_password;
    }
    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder, which fills the @Bind fields and attaches the two click
        // handlers; the inputs must not be read before this.
        ButterKnife.bind(this);


    }

    @OnClick(R.id.forget_psw)
    void  forgetClick(){
        Intent intent= new Intent(activity,PhoneValidationActivity.class);
        // Passes a marker string under the key "PhoneValidationActivity" for the validation screen
        // to read.
        intent.putExtra("PhoneValidationActivity","setting_set_password_content");
        startActivity(intent);
    }


    @OnClick(R.id.save_btn)
    void  saveBtnClick(){

       changePassword();
    }

    /**
     * Each input is trimmed before it is checked, so spaces alone count as empty and "abc "
     * matches "abc". The checks run in order and the first one that fails stops the method.
     */
    private void changePassword() {
        if (TextUtils.isEmpty(oldPassword.getText().toString().trim())){
            CommonUtils.showToast(activity,"请输入旧密码！");
        }else if (TextUtils.isEmpty(newPassword01.getText().toString().trim())){
            CommonUtils.showToast(activity,"请输入新密码!");
        }else if (TextUtils.isEmpty(newPassword02.getText().toString().trim())) {
            CommonUtils.showToast(activity, "请重新输入新密码!");
        }else if (!newPassword02.getText().toString().trim().equals(newPassword01.getText().toString().trim())) {
            CommonUtils.showToast(activity, "两次输入密码不一致！");
        }else if (newPassword02.getText().toString().trim().equals(oldPassword.getText().toString().trim())){
            CommonUtils.showToast(activity, "新密码与旧密码不能一致");
        }else{
            // The numeric user id is turned into a string by concatenating it with "".
            httpGo("/shopUser/resetPswByOldPsw", new JsonParameter()
                    .add("userId",""+ AppState.getUserInfo(activity).getId())
                    .add("oldPsw",oldPassword.getText().toString().trim())
                    .add("newPsw",newPassword01.getText().toString().trim())
                    .build(), new CommonCallBack<String>(activity) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // Reads the stored login info and saves it again with the new password, so
                    // later reads of the login info return the updated password.
                    UserInfo userInfo=AppState.getLoginInfo(ChangePasswordActivity.this.activity);
                    userInfo.setUserPassword(newPassword01.getText().toString().trim());
                    AppState.setLoginInfo(ChangePasswordActivity.this.activity,userInfo);
                    CommonUtils.showToast(ChangePasswordActivity.this.activity, "密码重置成功！");
                    // Closes the screen only after a successful response; on failure the user
                    // stays on the form with their input intact.
                    finish();
                }
            });
        }
    }

}
