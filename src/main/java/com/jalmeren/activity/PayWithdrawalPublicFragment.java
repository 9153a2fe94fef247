/*
 * Validates a bank account form, posts it, then logs the user in and opens the home screen.
 * onCreateView binds the views and reloads userName, passWord and the host activity into fields. A
 * tap on the bottom button runs confromClick, which checks the fields in order and calls addBank
 * only when every check passes. addBank's success callback calls login, and login's success stores
 * the shop id in myApp and starts HomePageActivity with the login result. The credentials are not
 * typed into this form; they have to arrive through the constructor or the arguments.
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
 * Form that collects bank, company and contact fields for a bank account and submits them. The
 * login credentials come from the argument constructor, which keeps them in the arguments too.
 */
public class PayWithdrawalPublicFragment extends BaseFragment {

    /**
     * Each input below sits in the LinearLayout bound after it; all bound fields are null outside
     * the span between onCreateView and onDestroyView.
     */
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
    @Bind(R.id.enterprise_edt)
    AppCompatEditText enterpriseEdt;
    @Bind(R.id.enterprise_name_liner)
    LinearLayout enterpriseNameLiner;
    @Bind(R.id.enterprise_name)
    AppCompatEditText enterpriseName;
    @Bind(R.id.enterprise_user_name_liner)
    LinearLayout enterpriseUserNameLiner;
    @Bind(R.id.legal_person_name)
    AppCompatEditText legalPersonName;
    @Bind(R.id.legal_person_liner)
    LinearLayout legalPersonLiner;
    @Bind(R.id.business_number)
    AppCompatEditText businessNumber;
    @Bind(R.id.business_license_liner)
    LinearLayout businessLicenseLiner;
    @Bind(R.id.phone_number)
    AppCompatEditText phoneNumber;
    @Bind(R.id.phone_number_liner)
    LinearLayout phoneNumberLiner;
    @Bind(R.id.bottom_btn)
    Button bottomBtn;
    @Bind(R.id.bottom_btn_liner)
    LinearLayout bottomBtnLiner;


    private String TAG = "WithdrawalPublicFragment";
    /**
     * Set by the constructor and replaced by the host activity in onCreateView; toasts, the login
     * callback and startActivity all go through it.
     */
    private Context context;
    /**
     * Sent unchanged to /shopUser/login; they are null if neither the constructor nor the
     * arguments supplied them.
     */
    private String userName, passWord;

    @Override
    protected int getLayoutResource() {
        return R.layout.pay_withdrawal_public_fragment_view;
    }

    /**
     * Keeps userName and passWord in the arguments too, which the platform hands back when it
     * restores the fragment through the no-arg constructor below; onCreateView reads them and the
     * host activity from there.
     */
    @SuppressLint("ValidFragment")
    public PayWithdrawalPublicFragment(Context context, String userName, String passWord) {
        super();
        this.context = context;
        this.userName = userName;
        this.passWord = passWord;
        // These keys must match the ones onCreateView reads back.
        Bundle arguments = new Bundle();
        arguments.putString("userName", userName);
        arguments.putString("passWord", passWord);
        setArguments(arguments);
        LogUtils.e(TAG, "WithdrawalPublicFragment");
    }

    public PayWithdrawalPublicFragment() {
        super();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Taken again here because a fragment re-created through the no-arg constructor has no
        // context of its own.
        context = getActivity();
        // Without arguments, the credentials keep whatever the constructor set.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            passWord = getArguments().getString("passWord");
        }
        return rootView;
    }


    /**
     * The checks stop at the first empty field, so each tap shows one toast, in form order from
     * bank name to phone. login() follows once addBank succeeds.
     */
    @OnClick(R.id.bottom_btn)
    void confromClick() {
        // Text is trimmed before each check, so a field holding only spaces, e.g. "  ", counts as
        // empty and gets the toast.
        if (TextUtils.isEmpty(bankName.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入银行名称！");
        } else if (TextUtils.isEmpty(bankBranchEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户支行！");
        } else if (TextUtils.isEmpty(openProvinceEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户省份！");
        } else if (TextUtils.isEmpty(openCityEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户城市！");
        } else if (TextUtils.isEmpty(enterpriseEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入企业账号！");
        } else if (TextUtils.isEmpty(enterpriseName.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入企业全称！");
        } else if (TextUtils.isEmpty(legalPersonName.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入法人姓名！");
        } else if (TextUtils.isEmpty(businessNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入营业执照编号！");
        } else if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户手机号！");
        } else if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim()) || !VerifyUtils.isPhoneValid(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入正确的手机号！");
        } else {
            // Reached only when none of the ten checks above fired.
            addBank();
        }

    }

    /**
     * 登录数据
     */
    private void login() {
        // regId is the JPush registration id read through the host activity kept in context, as
        // addBank's reply may come after the fragment has left it.
        httpGo("/shopUser/login", new JsonParameter()
                .add("userName", userName)
                .add("passWord", passWord)
                .add("regId", JPushInterface.getRegistrationID(context.getApplicationContext()))
                .build(), new CommonCallBack<LoginEntity>(context) {
            @Override
            public void onSuccess(LoginEntity loginEntity) {
                super.onSuccess(loginEntity);
                // myApp.shopId is set before HomePageActivity is started, so the value is in place
                // when that screen is created.
                myApp.shopId = loginEntity.getShopId();
                Intent intent = new Intent(context, HomePageActivity.class);
                // The login result travels under StringConfig.LOGIN_INFO, which requires
                // LoginEntity to be Serializable or Parcelable.
                intent.putExtra(StringConfig.LOGIN_INFO, loginEntity);
                context.startActivity(intent);
            }
        });
    }


    /**
     * 新增银行卡
     */
    void addBank() {
        // Request fields do not follow the input names: enterpriseEdt goes out as bankAccount,
        // enterpriseName as bankSellerName, legalPersonName as bankUsername and businessNumber as
        // bankCard. bankType is always "S", and the token comes from myApp.baseToken.
        httpGo("/User/User/addBankAccount", new JsonParameter(myApp.baseToken)
                .add("bankType", "S")
                .add("bankName", bankName.getText().toString().trim())
                .add("bankProvince", openProvinceEdt.getText().toString().trim())
                .add("bankCity", openCityEdt.getText().toString().trim())
                .add("bankSellerName", enterpriseName.getText().toString().trim())
                .add("bankBranch", bankBranchEdt.getText().toString().trim())
                .add("bankAccount", enterpriseEdt.getText().toString().trim())
                .add("bankUsername", legalPersonName.getText().toString().trim())
                .add("bankCard", businessNumber.getText().toString().trim())
                .add("bankPhone", phoneNumber.getText().toString().trim())
                .build(), new CommonCallBack<String>(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // login is called only from this success path, so the home screen opens only after
                // the account request has reported success.
                login();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown; confromClick must not run after
        // this, because every field it reads is then null.
        ButterKnife.unbind(this);
    }
}
