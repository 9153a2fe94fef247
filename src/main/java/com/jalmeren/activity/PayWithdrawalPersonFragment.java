/*
 * Shows a personal bank-account form, checks it, sends it to the add-bank-account endpoint, and on
 * success logs in and opens HomePageActivity. Control runs from the button click through
 * confromClick to addBank to login, and each step starts only after the one before it succeeds.
 * The credentials come from the constructor or are restored from the arguments in onCreateView.
 * The bound views are valid only between onCreateView and onDestroyView. myApp, mContext and
 * httpGo come from BaseFragment.
 */
package com.jalmeren.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalmeren.R;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.config.StringConfig;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.VerifyUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * Personal bank-account form. Once the account is added it logs in with the user name and
 * password passed to the constructor.
 */
public class PayWithdrawalPersonFragment extends BaseFragment {
    /**
     * TAG is both the log tag and the name returned by getFragmentName.
     */
    private String TAG = "WithdrawalPersonFragment";
    /**
     * onCreateView replaces this with getActivity(), so a fragment rebuilt through the no-argument
     * constructor still gets a context before any toast or login uses it.
     */
    private Context context;
    /**
     * The credentials are read only by login, after the account has been added. They stay null if
     * there are no arguments.
     */
    private String userName;
    private String passWord;
    @Bind(R.id.bank_name)
    AppCompatEditText bankName;
    @Bind(R.id.bank_name_liner)
    LinearLayout bankNameLiner;
    @Bind(R.id.bank_branch_edt)
    AppCompatEditText bankBranchEdt;
    @Bind(R.id.opening_branch_liner)
    LinearLayout openingBranchLiner;
    @Bind(R.id.open_province_edt)
    AppCompatEditText openProvinceEdt;
    @Bind(R.id.open_province_liner)
    LinearLayout openProvinceLiner;
    @Bind(R.id.open_city_edt)
    AppCompatEditText openCityEdt;
    @Bind(R.id.open_city_liner)
    LinearLayout openCityLiner;
    @Bind(R.id.card_edt)
    AppCompatEditText cardEdt;
    @Bind(R.id.bank_card_number_liner)
    LinearLayout bankCardNumberLiner;
    @Bind(R.id.bank_number)
    AppCompatEditText bankNumber;
    @Bind(R.id.user_name_liner)
    LinearLayout userNameLiner;
    @Bind(R.id.ic_card)
    AppCompatEditText icCard;
    @Bind(R.id.ic_card_number_liner)
    LinearLayout icCardNumberLiner;
    @Bind(R.id.phone_number)
    AppCompatEditText phoneNumber;
    @Bind(R.id.phone_number_liner)
    LinearLayout phoneNumberLiner;
    @Bind(R.id.bottom_btn)
    Button bottomBtn;
    @Bind(R.id.bottom_btn_liner)
    LinearLayout bottomBtnLiner;

    /**
     * Keeps userName and passWord in the arguments too, which the platform hands back when it
     * restores the fragment through the no-argument constructor; onCreateView reads them and the
     * host activity from there.
     */
    @SuppressLint("ValidFragment")
    public PayWithdrawalPersonFragment(Context context, String userName, String passWord) {
        this.context = context;
        this.userName=userName;
        this.passWord=passWord;
        Bundle arguments = new Bundle();
        arguments.putString("userName", userName);
        arguments.putString("passWord", passWord);
        setArguments(arguments);
        LogUtils.e(TAG, "WithdrawalPersonFragment");

    }

    /**
     * The platform needs this constructor to recreate the fragment. Every field stays null until
     * onCreateView reads the arguments and binds the views.
     */
    public PayWithdrawalPersonFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.pay_withdrawal_person_fragment_view;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view must contain every id bound below, or ButterKnife.bind throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens once the view exists and before any click can reach confromClick.
        ButterKnife.bind(this, view);
        context = getActivity();
        // Arguments are null only when the fragment was built with the no-argument constructor and
        // never given arguments. In that case the credentials keep their current values.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            passWord = getArguments().getString("passWord");
        }
        return view;
    }

    @OnClick(R.id.bottom_btn)
    void confromClick() {
        // The checks run in order and the first failure shows its toast and stops. All eight
        // empty-field checks come before the ID card and phone format checks. So a filled but
        // invalid ID card with an empty phone field reports the empty phone first.
        if (TextUtils.isEmpty(bankName.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入银行名称！");
        } else if (TextUtils.isEmpty(bankBranchEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户支行！");
        } else if (TextUtils.isEmpty(openProvinceEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户省份！");
        } else if (TextUtils.isEmpty(openCityEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户城市！");
        } else if (TextUtils.isEmpty(cardEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入银行卡号！");
        } else if (TextUtils.isEmpty(bankNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入您的银行卡账号信息！");
        } else if (TextUtils.isEmpty(icCard.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户身份证号！");
        } else if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户手机号！");
        } else if (!VerifyUtils.isIDCardValid(icCard.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入正确的身份证号！");
        } else if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim()) || !VerifyUtils.isPhoneValid(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入正确的手机号！");
        }else{
            addBank();
        }
    }

    /**
     * Sends the stored credentials and this device's JPush registration id. Only a successful
     * response leads on to the home screen.
     */
    private void login() {
        httpGo("/shopUser/login", new JsonParameter()
                        .add("userName", userName)
                        .add("passWord", passWord)
                        .add("regId", JPushInterface.getRegistrationID(context.getApplicationContext()))
                        .build(),
                new CommonCallBack<LoginEntity>(context) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        // Calling super first keeps CommonCallBack's own success handling.
                        super.onSuccess(loginEntity);
                        // The shop id is stored on myApp before HomePageActivity starts. The
                        // LoginEntity goes to it as an extra under StringConfig.LOGIN_INFO.
                        myApp.shopId = loginEntity.getShopId();
                        context.startActivity(new Intent(context, HomePageActivity.class).putExtra(StringConfig.LOGIN_INFO, loginEntity));
                    }
                });
    }

    /**
     * Every value is the trimmed text that confromClick has already checked. bankType is fixed at
     * "P", and the request carries myApp.baseToken. bankUsername is taken from the bankNumber
     * field and bankCard from icCard.
     */
    void addBank() {
        httpGo("/User/User/addBankAccount", new JsonParameter(myApp.baseToken)
                        .add("bankType", "P")
                        .add("bankName", bankName.getText().toString().trim())
                        .add("bankProvince", openProvinceEdt.getText().toString().trim())
                        .add("bankCity", openCityEdt.getText().toString().trim())
                        .add("bankSellerName", "")
                        .add("bankBranch", bankBranchEdt.getText().toString().trim())
                        .add("bankAccount", cardEdt.getText().toString().trim())
                        .add("bankUsername", bankNumber.getText().toString().trim())
                        .add("bankCard", icCard.getText().toString().trim())
                        .add("bankPhone", phoneNumber.getText().toString().trim())
                        .build(),
                new CommonCallBack<String>(mContext) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Login runs only after the account was added. A failed request is left to
                        // CommonCallBack and never logs in.
                        login();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field, so no code may touch those fields after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
