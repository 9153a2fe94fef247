/*
 * Shows the current user's bank card and lets them add, change or pick it. Each time the screen
 * resumes it requests the cards of the user's first pay shop. It then shows either the card panel
 * with a change button, or only an add button, and keeps the first card's id in bankId. When the
 * screen is started with the choose_bank extra set to "choose_bank_content", tapping the card
 * panel returns bankId to the caller and closes the screen. The add and change buttons both open
 * PhoneValidationActivity with a mode string and the current bankId.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.MyBankCard;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * 我的银行卡
  */
public class MyBankCardActivity extends BaseActivity {
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.bank_card_liner)
    LinearLayout bankCardLiner;
    @Bind(R.id.add_card_text1)
    TextView addCardText1;
    @Bind(R.id.add_card_text02)
    TextView addCardText02;
    @Bind(R.id.add_bank_btn)
    Button addBankBtn;
    @Bind(R.id.change_bank_btn)
    Button changeBankBtn;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_status)
    TextView bankStatus;
    @Bind(R.id.card_category)
    TextView cardCategory;
    @Bind(R.id.card_number)
    TextView cardNumber;


    /**
     * Used both as the log tag and as the activity name returned below.
     */
    private String TAG = "MyBankCardActivity";
    //从绑定银行卡过来则有选择状态，否则直接返回
    private String activityTag = "";
    //返回银行卡ID
    private String bankId = "";


    @Override
    protected int getLayoutResource() {
        return R.layout.my_bank_card;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            activityTag = intent.getStringExtra("choose_bank");
        }
    }

    /**
     * Reads the shop id from index 0 of the pay shop list, so the user info must hold at least one
     * pay shop when this runs.
     */
    private void getBankCard() {
        httpGo("/bus/getBankByShopId", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "").build()
                , new CommonCallBack<MyBankCard>(activity, false) {
                    @Override
                    public void onSuccess(MyBankCard myBankCard) {
                        super.onSuccess(myBankCard);
                        // An empty list switches to add mode and sets bankId to "0", which is then
                        // passed on by addBankClick. Any non-empty list shows only its first card,
                        // whatever the list's length.
                        if (myBankCard.getBanks().size() == 0) {
                            bankCardLiner.setVisibility(View.GONE);
                            changeBankBtn.setVisibility(View.GONE);
                            addBankBtn.setVisibility(View.VISIBLE);
                            bankId = "0";
                        } else if (myBankCard.getBanks().size() > 0) {
                            bankCardLiner.setVisibility(View.VISIBLE);
                            addBankBtn.setVisibility(View.GONE);
                            changeBankBtn.setVisibility(View.VISIBLE);
                            bankName.setText(myBankCard.getBanks().get(0).getBankName());
                            bankId = myBankCard.getBanks().get(0).getId() + "";
                            // The raw card number goes through FormateUtil.formateBankCard before
                            // display.
                            cardNumber.setText(FormateUtil.formateBankCard(myBankCard.getBanks().get(0).getCardNumber()));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankCard();
    }

    @OnClick(R.id.bank_card_liner)
    void chooseBackClick() {
        LogUtils.e(TAG,"activityTag = "+activityTag);
       if(activityTag != null && activityTag.equals("choose_bank_content")){
           Intent intent = new Intent();
           intent.putExtra("bankId", bankId);
           setResult(RESULT_OK, intent);
           finish();
       }
    }

    @OnClick(R.id.add_bank_btn)
    void addBankClick() {
        Intent intent = new Intent(activity, PhoneValidationActivity.class);
        intent.putExtra("PhoneValidationActivity", "add_bank");
        intent.putExtra("bankId", bankId);
        startActivity(intent);
    }

    @OnClick(R.id.change_bank_btn)
    void changeBankClick() {
        Intent intent = new Intent(activity, PhoneValidationActivity.class);
        intent.putExtra("PhoneValidationActivity", "change_bank");
        intent.putExtra("bankId", bankId);
        startActivity(intent);

    }

}
