/*
 * Shows a store wallet balance received from the launching intent and offers two ways on: opening
 * the withdrawal screen with that balance, or opening the withdrawal history. The balance is read
 * once in onCreate and kept in money, which withdrawalClick later passes on as text.
 */
package com.jalmeren.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.FormateUtil;

/**
 * =============================================================================
 * <p/>
 * <p/>
 * 门店钱包------选择提现
 * <p/>
 * <p/>
 * =============================================================================
 */

public class StoresPurseActivity extends BaseActivity {

    private String TAG = "StoresPurseActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.account_balance)
    TextView accountBalance;        //账户余额

    @Bind(R.id.withdrawal_relat)
    RelativeLayout withdrawalRelat; //选择提现
    @Bind(R.id.withdrawal_record_relat)
    RelativeLayout withdrawalRecordRelat;//提现记录

    /**
     * Stays 0 when the intent carries no storesPurse extra, since getDoubleExtra falls back to the
     * given default.
     */
    private double money = 0;

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.stores_purse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getDoubleExtra("storesPurse", 0);
            // accountBalance is used right after super.onCreate, so the base class must have
            // inflated and bound the views by then.
            accountBalance.setText(FormateUtil.formateString2Point(money));
        }
    }

    /**
     * 选择提现
     */
    @OnClick(R.id.withdrawal_relat)
    void withdrawalClick() {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        // The amount goes as a string built by concatenation, e.g. 12.5 becomes "12.5", which
        // WithdrawalActivity parses back into a double.
        intent.putExtra("money", money + "");
        startActivity(intent);
    }

    /**
     * 提现记录
     */
    @OnClick(R.id.withdrawal_record_relat)
    void withdrawalRecordClick() {
        CommonUtils.launchActivity(activity, WithdrawalRecordActivity.class);
    }
}
