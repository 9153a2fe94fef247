/*
 * Lets the store withdraw its balance to a bank card. The amount arrives as a string from the
 * wallet screen. Each onResume fetches the shop's bank cards and sets the bank label and button
 * state, and the bank-card row opens a card picker whose result lands in onActivityResult. The
 * bottom button runs submitClick, which picks a confirmation path by amount before withdrawal
 * posts the request and hands over to the record screen.
 */
package com.jalmeren.activity.homePage;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.MyBankCardActivity;
import com.jalmeren.activity.userInfo.entity.MyBankCard;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * =============================================================================
 * <p/>
 * <p/>
 * 提现界面
 * <p/>
 * <p/>
 * =============================================================================
 */

public class WithdrawalActivity extends BaseActivity {

    private String TAG = "WithdrawalActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.change_bank_card)
    RelativeLayout changeBankCard;
    @Bind(R.id.cash_edit)
    TextView cashEdit;
    @Bind(R.id.bottom_btn)
    Button bottomBtn;

    /**
     * Filled only from the card picker's result.
     */
    private String bankId = "";   //当前提现所选银行卡的id
    /**
     * Holds the amount exactly as passed in the "money" extra; withdrawal sends this string
     * unchanged.
     */
    private String money = "";    //提现金额

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.withdrawal_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getStringExtra("money");
            // Double.valueOf throws if the extra is missing or not a number, so the launching
            // screen must always pass "money".
            cashEdit.setText("￥" + FormateUtil.formateString2Point(Double.valueOf(money)));
            // A zero amount, which arrives as "0.0", greys the button and makes it unclickable.
            if (Double.valueOf(money) == 0) {
                bottomBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                bottomBtn.setClickable(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate repeats the lookup every time the screen returns
        // to the front, such as after the card picker closes.
        getBankCard();
    }

    private void getBankCard() {
        // get(0) takes the first pay shop of the logged-in user, so the user info must hold at
        // least one; the same shop id is used by withdrawal and by the record screen.
        httpGo("/bus/getBankByShopId", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<MyBankCard>(activity, false) {
            // setBackground(Drawable) below exists only from API 16, which this annotation
            // declares for the callback.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(MyBankCard myBankCard) {
                super.onSuccess(myBankCard);

                if (myBankCard.getBanks().size() == 0) {
                    bankName.setText("请先添加提现银行卡");
                    bottomBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                    bottomBtn.setClickable(false);
                } else if (myBankCard.getBanks().size() > 0) { //至少有一条银行卡信息
                    // Shows the first card in the returned list, as bank name, a dash and the
                    // number passed through FormateUtil.formateBankCard.
                    bankName.setText(myBankCard.getBanks().get(0).getBankName() + "-"
                            + FormateUtil.formateBankCard(myBankCard.getBanks().get(0).getCardNumber()));
                    bottomBtn.setBackground(getResources().getDrawable(R.drawable.selector_button_yellow));
                    bottomBtn.setClickable(true);
                }
            }
        });
    }

    /**
     * 更换银行卡
     */
    @OnClick(R.id.change_bank_card)
    void changeBackClick() {
        Intent intent = new Intent(activity, MyBankCardActivity.class);
        intent.putExtra("choose_bank", "choose_bank_content");
        // Request code 10 must match the check in onActivityResult, which ignores any other code
        // or a cancelled result.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            bankId = data.getStringExtra("bankId");

            LogUtils.e(TAG, "bankId = " + bankId);
        }
    }

    /**
     * 确认提现
     */
    @OnClick(R.id.bottom_btn)
    void submitClick() {
        LogUtils.e(TAG, "money = " + money);

        double cash = Double.parseDouble(money);
        LogUtils.e(TAG, "cash = " + cash);

        // Three bands: above 2 and below 100 shows a dialog warning of a 2 yuan fee deducted from
        // the amount, 2 or less only shows a toast, and 100 or more shows a plain confirmation.
        // E.g. 50 gets the fee dialog, 2 the toast, 100 the plain one.
        if (cash > 2 && cash < 100) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("当前可提现余额低于100元，需支付2元手续费（从提现金额中扣除）");
            builder.setTitle("确定要提现吗?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // The request is sent only from a positive button; cancelling just dismisses
                    // the dialog.
                    withdrawal();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (cash <= 2) {
            CommonUtils.showToast(activity, "账户余额大于2元，才可申请提现哦!");
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确定要提现吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    withdrawal();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /**
     * 提现
     */
    private void withdrawal() {
        // Posts the shop id and the amount string. On success it opens the record screen with the
        // withdrawal_success extra, which makes that screen show a success toast, and finish
        // removes this screen from the back stack.
        httpGo("/bus/savePayCash", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "")
                .add("amount", money)
                .build(), new CommonCallBack<String>(activity, false) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                Intent intent = new Intent(activity, WithdrawalRecordActivity.class);
                intent.putExtra("withdrawal_success", "success");
                startActivity(intent);

                finish();
            }
        });
    }
}
