/*
 * Final screen of shop registration: it shows the id of the user's first pay shop and sends the
 * user on to MainActivity when the button is pressed.
 */
package com.jalmeren.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;

public class RegisterdSuccessActivity extends BaseActivity {

    private String TAG="RegisterdSuccessActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.shopid)
    TextView shopid;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.registered_success;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the stored user info has at least one pay shop; RegistredInfoActivity saves such
        // a list just before opening this screen. Concatenating with an empty string turns the id
        // into text.
        shopid.setText(AppState.getUserInfo(activity).getPayShopList().get(0).getId()+"");

    }

    @OnClick(R.id.submit_btn)
    void nextClick(){
        CommonUtils.launchActivity(activity,MainActivity.class);
    }
}
