/*
 * Collects a company's bank account details and saves them to the server. Three rows open picker
 * screens with request codes 10 (bank), 20 (branch) and 30 (area). onActivityResult shows each
 * chosen name in a text view and keeps the matching ids in the four String id fields. The confirm
 * button checks the inputs in order and shows the first problem as a toast. When every check
 * passes, addBank posts the displayed texts and the stored ids together with the shop id, and on
 * success opens the success screen. The branch picker needs a bank and an area chosen first, and
 * choosing a bank again clears the branch.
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
 * 对公提现Fragment
 */

public class WithdrawalPublicFragment extends BaseFragment {

    /**
     * The same TAG is logged by the constructor and returned as the fragment name.
     */
    private String TAG="WithdrawalPublicFragment";
    private  Context context;
    @Bind(R.id.bank_text)
    AppCompatTextView bankText;  //开户银行名称
    @Bind(R.id.bank_name_content_relative)
    RelativeLayout bankNameContentRelative;  //开户银行名称layout
    @Bind(R.id.bank_name_liner)
    LinearLayout bankNameLiner;  //开户银行名称选择layout
    @Bind(R.id.opening_account_content_relative)
    RelativeLayout openingAccountContentRelative;  //开户地区layout
    @Bind(R.id.opening_account_liner)
    LinearLayout openingAccountLiner;  //开户地区选择layout
    @Bind(R.id.bank_branch)
    AppCompatTextView bankBranch;  //开户支行
    @Bind(R.id.opening_branch_content_relative)
    RelativeLayout openingBranchContentRelative;  //开户支行layout
    @Bind(R.id.opening_branch_liner)
    LinearLayout openingBranchLiner;  //开户支行选择layout
    @Bind(R.id.card_edt)
    AppCompatEditText cardEdt;  //企业账号
    @Bind(R.id.enterprise_name_liner)
    LinearLayout enterpriseNameLiner;  //企业全称layout
    @Bind(R.id.enterprise_name)
    AppCompatEditText enterpriseName;  //企业全称
    @Bind(R.id.enterprise_user_name_liner)
    LinearLayout enterpriseUserNameLiner;  //企业姓名layout
    @Bind(R.id.legal_person_name)
    AppCompatEditText legalPersonName;  //法人姓名
    @Bind(R.id.legal_person_liner)
    LinearLayout legalPersonLiner;  //法人姓名layout
    @Bind(R.id.business_number)
    AppCompatEditText businessNumber;  //营业执照编号
    @Bind(R.id.business_license_liner)
    LinearLayout businessLicenseLiner;  //营业执照layout
    @Bind(R.id.phone_number)
    AppCompatEditText phoneNumber;  //开户手机号
    @Bind(R.id.phone_number_liner)
    LinearLayout phoneNumberLiner;  //开户手机号layout
    @Bind(R.id.bottom_btn)
    Button bottomBtn;  //底部按钮
    @Bind(R.id.bottom_btn_liner)
    LinearLayout bottomBtnLiner;  //底部按钮Layout
    @Bind(R.id.bank_location)
    AppCompatTextView bankLocation;  //开户地区

    /**
     * Each area result replaces this array. Its entries are read by key 0, 1 and so on.
     */
    private SparseArray<City.CitysEntity> areaArray = new SparseArray<>();

    /**
     * The ids start empty. They are set only from picker results, and the save request sends them
     * as they stand.
     */
    private  String accountProvinceId="";//省级 行政Id
    private String accountCityId="";//市级 行政Id
    private  String bankId="";//选择银行Id
    /**
     * Cleared whenever a new bank is chosen, so a branch id from the earlier bank is never sent.
     */
    private String accountBankSubId="";//选择支行Id

    /**
     * The system uses this constructor when it recreates the fragment; in that case context is
     * first set in onCreateView.
     */
    public WithdrawalPublicFragment() {

    }

    /**
     * This constructor and onCreateView set context, which the toasts, the shop id lookup and the
     * success launch use; onCreateView sets the host activity, as a fragment that the system
     * recreates through the no-argument constructor has no other. Intents are built with mContext.
     */
    @SuppressLint("ValidFragment")
    public WithdrawalPublicFragment(Context context) {
        this.context=context;
        LogUtils.e(TAG, "WithdrawalPublicFragment");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.withdrawal_public_fragment_view;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView= super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after the root view exists, because every lookup searches rootView.
        ButterKnife.bind(this, rootView);
        // This replaces any context passed to the constructor with the current host activity.
        context = getActivity();
        return  rootView;
    }

    //开户银行名称
    @OnClick(R.id.bank_name_liner)
    void bankNameClick(){
        // Request code 10 tells onActivityResult to treat the result as a bank choice.
        Intent intent=new Intent(mContext,BankListActivity.class);
        intent.putExtra("type","bank_name");
        intent.putExtra("centerTitle","选择开户行");
        startActivityForResult(intent,10);
    }
    //开户支行
    @OnClick(R.id.opening_branch_liner)
    void branchLinerClick(){
        // The bank is checked before the area. Only when both are shown does the branch picker
        // open, and it receives their trimmed display texts rather than their ids.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())){
            CommonUtils.showToast(context,"请先选择开户银行");
        }else if (TextUtils.isEmpty(bankLocation.getText().toString().trim())){
            CommonUtils.showToast(context,"请先选择开户地区");
        }else {
            Intent intent=new Intent(mContext,BankListActivity.class);
            intent.putExtra("type","opening_branch");
            intent.putExtra("centerTitle","选择开户支行");
            intent.putExtra("bankArea",bankLocation.getText().toString().trim());
            intent.putExtra("bankName",bankText.getText().toString().trim());
            startActivityForResult(intent,20);
        }

    }
    //开户地区
    @OnClick(R.id.opening_account_liner)
    void areaClick(){
        // Request code 30 tells onActivityResult to read the result as an area list under
        // "AREA_LIST".
        Intent intent=new Intent(mContext,PickAreaActivity.class);
        intent.putExtra("type","opening_account");
        intent.putExtra("centerTitle","选择开户地区");
        startActivityForResult(intent,30);
    }
    //确认
    @OnClick(R.id.bottom_btn)
    void confromClick(){
        // The checks run in on-screen order and only the first failure is shown, then the method
        // returns. For example, if every field is filled but the phone number fails
        // VerifyUtils.isPhoneLengthValid, only the correct-number toast appears and nothing is
        // sent.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择银行！");
        }else if (TextUtils.isEmpty(bankBranch.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择开户支行！");
        }else if (TextUtils.isEmpty(bankLocation.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择开户地区！");
        }else if (TextUtils.isEmpty(cardEdt.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入企业账号！");
        }else if (TextUtils.isEmpty(enterpriseName.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入企业全称！");
        }else if (TextUtils.isEmpty(legalPersonName.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入法人姓名！");
        }else if (TextUtils.isEmpty(businessNumber.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入营业执照编号！");
        }else if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入开户手机号！");
        }else if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入正确的手机号！");
        }else {
            addBank();
        }
    }
    /**
     * 调用修改银行卡接口
     */
    void addBank(){
        // Names and numbers are taken from the trimmed on-screen text, and the four ids come from
        // the picker results. The shop id is read from the stored user info for context.
        httpGo("/bus/savePayUserPublicAccount", new JsonParameter().add("shopId", AppState.getUserInfo(context).getShopId())
                .add("accountProvinceId",accountProvinceId)
                .add("accountCityId",accountCityId)
                .add("accountBankId",bankId)
                .add("accountBankName",bankText.getText().toString().trim())
                .add("accountBankSubId",accountBankSubId)
                .add("accountBankSubName",bankBranch.getText().toString().trim())
                .add("accountCardNumber",cardEdt.getText().toString().trim())
                .add("accountName",enterpriseName.getText().toString().trim())
                .add("accountBankLegalName",legalPersonName.getText().toString().trim())
                .add("accountlicenceCard",businessNumber.getText().toString().trim())
                .add("accountTelephone",phoneNumber.getText().toString().trim())
                .build(), new CommonCallBack<String>(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // After a successful save this opens the success screen and finishes the host
                // activity, if the fragment is still in it, so back does not return to the form.
                CommonUtils.launchActivity(context,SubmittedSuccessfullyActivity.class);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example after the user cancels, leaves the fields and ids
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode==10){
                bankText.setText(data.getStringExtra("bank"));
                // If the result has no "bankId" extra, getIntExtra returns 0, so bankId becomes
                // "0".
                bankId=String.valueOf(data.getIntExtra("bankId",0));
                // A branch picked for the earlier bank does not belong to this one.
                bankBranch.setText("");
                accountBankSubId="";
            }else if (requestCode==20){
                bankBranch.setText(data.getStringExtra("bank"));
                // The same default applies here: a missing extra stores "0" as the branch id.
                accountBankSubId=String.valueOf(data.getIntExtra("bankId",0));
            }else if(requestCode==30){
                //开户地区
                areaArray = data.getExtras().getSparseParcelableArray("AREA_LIST");
                // SparseArray.get(i) looks up by key, not position. The loop reads keys 0 to
                // size()-1, and a missing key returns null.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < areaArray.size(); i++) {
                    // Each name is followed by a space. For example, two entries "A" and "B" give
                    // "A B ", and the checks trim this before reading it.
                    sb.append(areaArray.get(i).getCityName()+" ");
                    // The ids are set only when the list has at least two entries: key 0 gives the
                    // province and key 1 the city. A single entry updates the text but keeps the
                    // previous ids, and a third entry adds only text.
                    if (areaArray.size() > 1) {
                        if (i == 0) {
                            accountProvinceId = areaArray.get(i).getCityId() + "";
                        } else if (i == 1) {
                            accountCityId = areaArray.get(i).getCityId() + "";
                        }
                    }
                }
                bankLocation.setText(sb.toString());
            }
        }
    }
}
