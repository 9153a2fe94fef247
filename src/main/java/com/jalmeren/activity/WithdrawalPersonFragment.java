/*
 * Shows a form where a user enters a personal bank account for withdrawals and sends it to the
 * server. Taps on the bank, area and branch rows open picker screens with request codes 10, 20 and
 * 30. onActivityResult puts each chosen name into its text view and keeps the matching ids in
 * private string fields. The confirm button checks every field and then calls addBank, which posts
 * the texts and ids together. The branch picker needs a bank and an area first, and picking a new
 * bank clears the branch. On success the next screen opens and the host activity closes.
 */
package com.jalmeren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.entity.City;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.VerifyUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

/**
 * 个人账号
 */
public class WithdrawalPersonFragment extends BaseFragment {


    /**
     * Used as the log tag and as the name returned by getFragmentName.
     */
    private  String TAG = "WithdrawalPersonFragment";

    @Bind(R.id.bank_text)
    AppCompatTextView bankText;
    @Bind(R.id.bank_name_content_relative)
    RelativeLayout bankNameContentRelative;
    @Bind(R.id.bank_name_liner)
    LinearLayout bankNameLiner;
    @Bind(R.id.bank_location)
    AppCompatTextView bankLocation;
    @Bind(R.id.opening_account_content_relative)
    RelativeLayout openingAccountContentRelative;
    @Bind(R.id.opening_account_liner)
    LinearLayout openingAccountLiner;
    @Bind(R.id.bank_branch)
    AppCompatTextView bankBranch;
    @Bind(R.id.opening_branch_content_relative)
    RelativeLayout openingBranchContentRelative;
    @Bind(R.id.opening_branch_liner)
    LinearLayout openingBranchLiner;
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
     * Toasts and the shop id lookup read this field. onCreateView sets it to the host activity, as
     * a fragment that the system recreates through the no-argument constructor has no other.
     */
    private Context context;

    /**
     * The system uses this constructor when it recreates the fragment, so context stays unset
     * until onCreateView fills it.
     */
    public WithdrawalPersonFragment() {
    }

    @SuppressLint("ValidFragment")
    public WithdrawalPersonFragment(Context context) {
        // onCreateView replaces this value with the host activity anyway, so it matters only for
        // calls made before the view exists.
        this.context = context;
        LogUtils.e(TAG, "WithdrawalPersonFragment");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.withdrawal_person_fragment_view;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound here, so every click handler and onActivityResult depend on the
        // view already being created.
        ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    /**
     * 收款人开户银行名称
     */
    @OnClick(R.id.bank_name_liner)
    void bankNameClick() {
        // Request code 10 tells onActivityResult to treat the result as the bank name and bank id.
        Intent intent = new Intent(mContext, BankListActivity.class);
        intent.putExtra("type", "bank_name");
        intent.putExtra("centerTitle", "选择开户银行");
        startActivityForResult(intent, 10);
    }

    /**
     * 银行分支
     */
    @OnClick(R.id.opening_branch_liner)
    void branchLinerClick() {
        // The branch list depends on both the bank and the area, so each one must already show
        // non-blank text.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())) {
            CommonUtils.showToast(context, "请先选择银行名称");
            return;
        }

        if (TextUtils.isEmpty(bankLocation.getText().toString().trim())) {
            CommonUtils.showToast(context, "请先选择开户地区");
            return;
        }

        Intent intent = new Intent(mContext, BankListActivity.class);
        intent.putExtra("type", "opening_branch");
        intent.putExtra("centerTitle", "选择开户支行");
        // The branch picker gets the text shown on screen, not the stored ids, and trimming drops
        // the trailing space left by the area text.
        intent.putExtra("bankArea", bankLocation.getText().toString().trim());
        intent.putExtra("bankName", bankText.getText().toString().trim());
        startActivityForResult(intent, 20);
    }

    /**
     * 银行地区
     */
    @OnClick(R.id.opening_account_liner)
    void areaClick() {
        /* 地区*/
        Intent intent = new Intent(mContext, PickAreaActivity.class);
        // The area picker's result comes back under code 30 as a SparseArray extra named
        // AREA_LIST.
        intent.putExtra("type", "opening_account");
        intent.putExtra("centerTitle", "选择开户地区");
        startActivityForResult(intent, 30);
    }

    /**
     * 校验输入后保存
     */
    @OnClick(R.id.bottom_btn)
    void confromClick() {

        // The checks run in screen order and stop at the first empty field, so the format checks
        // below only run once every field has text.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())) {
            CommonUtils.showToast(context, "请选择银行！");
            return;
        }
        if (TextUtils.isEmpty(bankBranch.getText().toString().trim())) {
            CommonUtils.showToast(context, "请选择开户支行！");
            return;
        }
        if (TextUtils.isEmpty(bankLocation.getText().toString().trim())) {
            CommonUtils.showToast(context, "请选择开户地区！");
            return;
        }
        if (TextUtils.isEmpty(cardEdt.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入银行卡号！");
            return;
        }
        if (TextUtils.isEmpty(bankNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入您的账户名！");
            return;
        }
        if (TextUtils.isEmpty(icCard.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户身份证号！");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入开户手机号！");
            return;
        }

        // The ID card and phone format checks come after the empty checks, so an empty field gets
        // the "enter" message rather than the "correct" one.
        if (!VerifyUtils.isIDCardValid(icCard.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入正确的身份证号！");
            return;
        }
        if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim())) {
            CommonUtils.showToast(context, "请输入正确的手机号！");
            return;
        }

        addBank();

    }

    /**
     * These ids start empty and change only in onActivityResult, so they keep the last values
     * picked even if the text views are later edited or cleared.
     */
    private String accountProvinceId = "";
    private String accountCityId = "";
    private String bankId = "";
    private String accountBankSubId = "";

    /**
     * 保存用户银行卡信息
     */
    void addBank() {
        // The body mixes the stored ids with the trimmed texts from the views, so each id and its
        // name are sent side by side.
        httpGo("/bus/savePayUserPrivateAccount",
                new JsonParameter()
                        .add("shopId", AppState.getUserInfo(context).getShopId())
                        .add("accountProvinceId", accountProvinceId)  //开户省份Id，从地区接口获取
                        .add("accountCityId", accountCityId)   //开户市区Id，地区接口获取
                        .add("accountBankId", bankId)  //开户银行Id,银行列表接口获取
                        .add("accountBankName", bankText.getText().toString().trim())  //开户银行名称,银行列表接口获取
                        .add("accountBankSubId", accountBankSubId)  //开户支行Id，银行分支接口获取
                        .add("accountBankSubName", bankBranch.getText().toString().trim())  //开户支行名称,银行分支接口获取
                        .add("accountCardNumber", cardEdt.getText().toString().trim())  //收款银行账号
                        .add("accountName", bankNumber.getText().toString().trim())  //收款人姓名
                        .add("accountIdCard", icCard.getText().toString().trim())  //收款人身份证号
                        .add("accountTelephone", phoneNumber.getText().toString().trim())   //收款人手机号
                        .build(),
                new CommonCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Uses the context field, which onCreateView set to the host activity.
                        CommonUtils.launchActivity(WithdrawalPersonFragment.this.context,
                                SubmittedSuccessfullyActivity.class);
                        // On success the next screen opens and the host activity, if the fragment
                        // is still in it, closes, so the user cannot return to this form.
                        if (getActivity() != null) {
                            // getActivity is null once the fragment is detached, so the check
                            // keeps a late response from crashing.
                            getActivity().finish();
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every view field, so no handler may touch those
        // fields after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing, and all three cases read data, which is only used
        // when the result is OK.
        if (resultCode == Activity.RESULT_OK) {

            /* 银行名称 */
            if (requestCode == 10) {
                bankText.setText(data.getStringExtra("bank"));
                // When the result has no bankId extra, getIntExtra returns 0, so bankId becomes
                // "0".
                bankId = String.valueOf(data.getIntExtra("bankId", 0));
                // A branch picked for the earlier bank does not belong to this one.
                bankBranch.setText("");
                accountBankSubId = "";
            } else if (requestCode == 20) {
                bankBranch.setText(data.getStringExtra("bank"));
                accountBankSubId = String.valueOf(data.getIntExtra("bankId", 0));
            } else if (requestCode == 30) {
                // The loop reads entries by key 0, 1, 2 and so on, so the keys must run from 0 to
                // size minus 1. For [Province, City] it builds "Province City " and sets the
                // province id from key 0 and the city id from key 1. A list with one entry updates
                // the text but leaves both ids as they were.
                areaArray = data.getExtras().getSparseParcelableArray("AREA_LIST");
                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < areaArray.size(); i++) {
                    stringBuilder.append(areaArray.get(i).getCityName() + " ");
                    if (areaArray.size() > 1) {
                        if (i == 0) {
                            accountProvinceId = areaArray.get(i).getCityId() + "";
                        } else if (i == 1) {
                            accountCityId = areaArray.get(i).getCityId() + "";

                        }
                    }
                }
                // The text keeps a trailing space, which every later read removes with trim.
                bankLocation.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Each area result replaces this array, so it holds only the latest choice.
     */
    private SparseArray<City.CitysEntity> areaArray = new SparseArray<>();
}
