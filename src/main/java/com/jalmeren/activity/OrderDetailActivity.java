/*
 * Shows a single order amount. onCreate reads the amount as a double from the intent under
 * StringConfig.ORDER_DETAIL and writes it into the money view as text. The view fields are filled
 * by the Butter Knife binder.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.config.StringConfig;
import com.jalmeren.util.LogUtils;

public class OrderDetailActivity extends BaseActivity {
    private String TAG = "OrderDetailActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.money)
    TextView money;
    private double orderSum = 0.0;

    @Override
    protected int getLayoutResource() {
        return R.layout.order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, the amount stays at its default of 0.0.
            orderSum = intent.getDoubleExtra(StringConfig.ORDER_DETAIL,0.0);
            LogUtils.e(TAG,"orderSum"+orderSum);
        }
        LogUtils.e(TAG,"orderSumff"+orderSum);
        // The amount is shown as a double converted to text, for example 12.5 becomes "12.5" and a
        // missing value becomes "0.0".
        money.setText(orderSum+"");
    }

    @Override
    public String getActivityName() {
        return TAG;
    }
}
