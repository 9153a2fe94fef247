/*
 * Screen that shows the submit_success layout with a toolbar and a back button whose tap closes
 * it.
 */
package com.jalmeren.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;

public class SubmittedSuccessfullyActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;

    private String TAG = "SubmittedSuccessfullyActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.submit_success;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.back_btn)
    void backClick() {
        // finish closes only this activity, returning to the activity below it in the back stack.
        finish();
    }

    @Override
    public String getActivityName() {
        return TAG;
    }
}
