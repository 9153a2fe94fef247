/*
 * Success screen built from the submit_success layout; its title, toolbar and back button are
 * filled by the generated binder, and pressing back opens MyBankCardActivity.
 */
package com.jalmeren.activity.userInfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.CommonUtils;

public class SubmittedSuccessfullyActivity extends BaseActivity {
    private String TAG="SubmittedSuccessfullyActivity";

    /**
     * Bound fields stay non-private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.back_btn)
    Button backBtn;

    @Override
    protected int getLayoutResource(){return R.layout.submit_success;}
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    /**
     * Package-private so the binder's click listener can call it.
     */
    @OnClick(R.id.back_btn)
    void backClick(){
        CommonUtils.launchActivity(activity,MyBankCardActivity.class);
    }
    @Override
    public String getActivityName(){return TAG;}
}
