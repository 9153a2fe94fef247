/*
 * Shows the details of one paid order passed in through the launching Intent. onCreate reads the
 * parcelled order under the key "data" and hands it to setData, which formats amounts, date,
 * payment channel, serial number and fee rate into the bound text views. Tapping the settlement
 * row flips a flag that shows or hides the fee row.
 */
package com.jalmeren.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.OrderList;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.LogUtils;

import java.text.DecimalFormat;

public class OrderDetailActivity extends BaseActivity {

    private String TAG = "OrderDetailActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.shop_amount)
    TextView shopAmount;
    @Bind(R.id.transaction_amount)
    TextView transactionAmount;
    @Bind(R.id.transaction_date)
    TextView transactionDate;
    @Bind(R.id.pay_type)
    TextView payType;
    @Bind(R.id.pay_menber)
    TextView payMenber;
    @Bind(R.id.the_cashier)
    TextView theCashier;
    @Bind(R.id.payment_account)
    TextView paymentAccount;
    @Bind(R.id.transaction_number)
    TextView transactionNumber;
    @Bind(R.id.settlement_amount)
    TextView settlementAmount;
    @Bind(R.id.settlement_amount_relat)
    RelativeLayout settlementAmountRelat;
    @Bind(R.id.poundage_text)
    TextView poundageText;
    @Bind(R.id.poundage_relat)
    RelativeLayout poundageRelat;
    @Bind(R.id.poundage)
    TextView poundage;

    /**
     * 0 means the toggle has hidden the fee row or never run, 1 means it last showed the row.
     */
    private int tag = 0; //控制显示隐藏的标记
    private OrderList.OrderListBean entity;

    @Override
    protected int getLayoutResource() {
        return R.layout.order_detail;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setData runs only after super.onCreate and writes to the bound view fields, so they must
        // already be non-null by then.
        Intent intent = getIntent();
        if (intent != null) {
            entity = intent.getParcelableExtra("data");
            LogUtils.e(TAG,"shopid = "+entity.getShopId());
            setData(entity);
        }
    }

    private void setData(OrderList.OrderListBean entitys) {
        shopAmount.setText("+"+ FormateUtil.formateString2Point(entitys.getShopAmount()));
        transactionAmount.setText("+"+FormateUtil.formateString2Point(entitys.getTotalAmount()));
        transactionDate.setText(""+FormateUtil.formatDateHMS(entitys.getPayDate()));
        // Only pay type id 1 is labelled as WeChat; every other id, including unknown ones, is
        // labelled as Alipay.
        if (entitys.getPayTypeId()==1){
            payType.setText("微信");
            payMenber.setText("微信账户");
        }else{
            payType.setText("支付宝");
            payMenber.setText("支付宝账户");
        }
        // These two labels are fixed text and are not read from the order.
        theCashier.setText("收款码");
        paymentAccount.setText("本店账户");
        LogUtils.e(TAG,entitys.getPlatformAmount()+" +++++");
        poundageText.setText(FormateUtil.formateString2Point(entitys.getPlatformAmount()));

        transactionNumber.setText(""+entitys.getSn());
        // The settlement amount repeats the shop amount, but without the leading plus sign used
        // for the amounts above.
        settlementAmount.setText(FormateUtil.formateString2Point(entitys.getShopAmount()));
        // The percent pattern multiplies by 100 and keeps one decimal, so a rate of 0.006 shows as
        // 0.6% and 0.025 as 2.5%.
        DecimalFormat df = new DecimalFormat("0.0%");
        String amount = df.format(entitys.getRateAmount());
        poundage.setText("手续费("+amount+")");
    }

    @OnClick({R.id.settlement_amount_relat})
    void setSettlementAmountClick() {
        // Because tag starts at 0, the first tap always makes the fee row visible, whatever
        // visibility the layout gave it.
        if (tag == 0) {
            poundageRelat.setVisibility(View.VISIBLE);
            tag = 1;
        } else {
            poundageRelat.setVisibility(View.GONE);
            tag = 0;
        }
    }
}
