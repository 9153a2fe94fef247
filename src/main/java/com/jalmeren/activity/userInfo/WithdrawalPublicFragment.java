/*
 * Presents a form of corporate bank and company details for withdrawal, checks it, and hands the
 * values on as form data to the next screen. Bank, branch, province and city are chosen in other
 * activities started for a result, and onActivityResult writes the returned names into the
 * matching text views. The SMS-code button first checks the phone number. It then starts a Timer
 * that lowers time once a second and posts each tick to mHandler, which updates the button on the
 * main thread, and asks Request to send the code. onStop cancels the countdown and restores the
 * button. confromClick validates every field in a fixed order and starts
 * EnterpriseQualificationCertificateActivity with the collected values.
 */
package com.jalmeren.activity.userInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.BankListActivity;
import com.jalmeren.common.activity.Request;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.entity.City;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.VerifyUtils;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 对公提现
 */
public class WithdrawalPublicFragment extends BaseFragment{

    /**
     * TAG serves both as the log tag and as the name returned by getFragmentName.
     */
    private String TAG = "WithdrawalPublicFragment";

    @Bind(R.id.bank_text)
    AppCompatTextView bankText;//选择开户行
    @Bind(R.id.bank_name_content_relative)
    RelativeLayout bankNameContentRelative;
    @Bind(R.id.bank_name_liner)
    LinearLayout bankNameLiner;
    @Bind(R.id.bank_province)
    AppCompatTextView bankProvince;//选择开户省
    @Bind(R.id.opening_account_province)
    RelativeLayout openingAccountProvince;
    @Bind(R.id.bank_city)
    AppCompatTextView bankCity;//选择开户市
    @Bind(R.id.opening_account_city)
    RelativeLayout openingAccountCity;
    @Bind(R.id.opening_account_liner)
    LinearLayout openingAccountLiner;
    @Bind(R.id.bank_branch)
    AppCompatTextView bankBranch;//开户支行
    @Bind(R.id.opening_branch_content_relative)
    RelativeLayout openingBranchContentRelative;
    @Bind(R.id.opening_branch_liner)
    LinearLayout openingBranchLiner;
    @Bind(R.id.card_edt)
    AppCompatEditText cardEdt;//输入企业账号
    @Bind(R.id.enterprise_name_liner)
    LinearLayout enterpriseNameLiner;
    @Bind(R.id.enterprise_name)
    AppCompatEditText enterpriseName;//输入企业全称
    @Bind(R.id.enterprise_user_name_liner)
    LinearLayout enterpriseUserNameLiner;
    @Bind(R.id.legal_person_name)
    AppCompatEditText legalPersonName;//输入法人姓名
    @Bind(R.id.legal_person_liner)
    LinearLayout legalPersonLiner;
    @Bind(R.id.business_number)
    AppCompatEditText businessNumber;//输入营业执照编号
    @Bind(R.id.business_license_liner)
    LinearLayout businessLicenseLiner;
    @Bind(R.id.phone_number)
    AppCompatEditText phoneNumber;//输入开户手机号
    @Bind(R.id.phone_number_liner)
    LinearLayout phoneNumberLiner;
    @Bind(R.id.phone_validation)
    AppCompatEditText phoneValidation;//短信验证码
    @Bind(R.id.getmsg_btn)
    TextView getmsgBtn;//短信验证码
    @Bind(R.id.bottom_btn)
    Button bottomBtn;//确认按钮
    @Bind(R.id.bottom_btn_liner)
    LinearLayout bottomBtnLiner;

    /**
     * mTimer and mTimerTask are created on the first valid SMS tap. They are set back to null when
     * the count reaches zero or in onStop, so null means no countdown is running.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * mHandler is created in onViewCreated on the main thread, so its messages are handled there.
     * The timer thread only posts to it.
     */
    private Handler  mHandler;

    private SparseArray<City.CitysEntity> areaArray = new SparseArray<>();
    /**
     * time holds the seconds left. It is written by the timer thread and by onStop on the main
     * thread, and volatile makes each write visible to the other thread. It starts at 60 and is
     * reset to 60.
     */
    private volatile int time = 60;
    /**
     * bankId is sent as "id" in the form data. It stays empty unless the two-argument constructor
     * set it, or its arguments did for a fragment the system recreated.
     */
    private String bankId = "";//银行ID
    /**
     * context is overwritten with mContext in onViewCreated. The toasts in branchLinerClick and
     * confromClick use it, while the other handlers use mContext.
     */
    private Context context;

    /**
     * With this constructor, bankId keeps its empty default and context stays null until
     * onViewCreated fills them.
     */
    public WithdrawalPublicFragment(){

    }

    /**
     * Lint's fragment-constructor check is suppressed because values are passed in here. bankId is
     * kept in the arguments too, which the system hands back to a fragment it recreates through
     * the no-argument constructor; onViewCreated takes bankId from there and context from the
     * host activity.
     */
    @SuppressLint("ValidFragment")
    public WithdrawalPublicFragment(Context context,String bankId){
        this.context = context;
        this.bankId = bankId;
        // setArguments has to run before the fragment is attached. Calling it in the constructor
        // meets that.
        Bundle arguments = new Bundle();
        arguments.putString("bankId", bankId);
        setArguments(arguments);
        LogUtils.e(TAG,"WithdrawalPublicFragment");
    }

    @Override
    protected int getLayoutResource() { return R.layout.withdrawal_public_fragment_view; }

    @Override
    public String getFragmentName() { return TAG; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the view's creation so that every @Bind field is set before any
        // click handler or countdown message can use it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Context passed to the constructor is used only until the view exists. A recreated
        // fragment had no Context until this point.
        context = mContext;
        // Arguments are null only for a fragment made with the no-argument constructor and never
        // given a Bundle. In that case bankId stays "".
        if (getArguments() != null) {
            bankId = getArguments().getString("bankId");
        }

        // A Handler built without a Looper uses the current thread's, which is the main thread
        // here. Message 0 shows the seconds left: time 59 gives "59" followed by the
        // resend_msg_tip string. Message 1 restores the resend text and makes the button usable
        // again.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getmsgBtn.setText(time+getString(R.string.resend_msg_tip));
                        break;
                    case 1:
                        getmsgBtn.setText(getString(R.string.resend_msg));
                        getmsgBtn.setEnabled(true);
                        getmsgBtn.setClickable(true);
                        break;
                    default:
                        break;
                }
            }
        };

    }

    @OnClick(R.id.getmsg_btn)
    void getMsgKeyClick(){

        // An empty or malformed phone number stops here with a toast, so neither the countdown nor
        // the request starts.
        if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())){
            CommonUtils.showToast(mContext,"请输入手机号！");
        }else if(!(VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim()))){
            CommonUtils.showToast(mContext,"请输入正确的手机号！");
        }else {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                // The task keeps the Timer it was made for in timer. It therefore cancels that
                // Timer even if onStop has already cleared mTimer.
                final Timer timer = mTimer;
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The first run comes at once and later runs follow every 1000 ms.
                        // Starting from 60, the first run shows 59 and the sixtieth run reaches 0.
                        time--;
                        LogUtils.e(TAG, "time = " + time);
                        mHandler.sendEmptyMessage(0);
                        // At zero the task restores the button through message 1 and cancels both
                        // the timer and itself. It clears both fields so the next tap builds new
                        // ones, and resets time to 60.
                        if (time <= 0) {
                            mHandler.sendEmptyMessage(1);
                            timer.cancel();
                            mTimer = null;
                            cancel();
                            mTimerTask = null;
                            time = 60;
                        }
                    }
                };
            }
            // The Timer runs the task on its own thread, not the main thread, so every button
            // update goes through mHandler.
            mTimer.schedule(mTimerTask, 0, 1000);

            // The code request is sent right after the countdown starts. checkSendMsg reads the
            // trimmed phone field again.
            checkSendMsg();
        }

    }

    private void checkSendMsg(){
        String phone = phoneNumber.getText().toString().trim();
        sendMsg(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops further ticks and puts time back to 60, so a later tap counts
        // down from 60 again.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // After a stop the button shows phone_validation_text3, not the resend_msg text shown when
        // a countdown ends.
        getmsgBtn.setText(getString(R.string.phone_validation_text3));
        getmsgBtn.setEnabled(true);
        getmsgBtn.setClickable(true);
        time = 60;
    }

    /*发送短信*/
    private void sendMsg(String phone) {

        // Disabling the button and showing 60 right away covers the moment before the first tick's
        // message is handled.
        getmsgBtn.setEnabled(false);
        getmsgBtn.setText("60"+getString(R.string.resend_msg_tip));
        Request.sendMsg(mContext, phone, "3");

    }

    @OnClick(R.id.bank_name_liner)
    void bankNameClick(){

        Intent intent = new Intent(mContext, BankListActivity.class);
        intent.putExtra("type", "bank_name");
        intent.putExtra("centerTitle", "选择开户行");
        // The chosen bank name comes back in the "bank" extra.
        startActivityForResult(intent, 10);

    }

    @OnClick(R.id.opening_branch_liner)
    void branchLinerClick(){

        // The branch list needs the bank, province and city, so each must be filled first. They
        // are checked in that order and only the first empty one is reported. All three are then
        // passed as extras.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())){
            CommonUtils.showToast(context,"请先选择开户银行");
        }else if (TextUtils.isEmpty(bankProvince.getText().toString().trim())){
            CommonUtils.showToast(context,"请先选择开户省");
        }else if (TextUtils.isEmpty(bankCity.getText().toString().trim())){
            CommonUtils.showToast(context,"请先选择开户市");
        }else {
            Intent intent = new Intent(mContext, BankListActivity.class);
            intent.putExtra("type", "opening_branch");
            intent.putExtra("centerTitle", "选择开户支行");
            intent.putExtra("bankCity", bankCity.getText().toString().trim());
            intent.putExtra("bankProvince",bankProvince.getText().toString().trim());
            intent.putExtra("bankName",bankText.getText().toString().trim());
            startActivityForResult(intent, 20);
        }

    }

    @OnClick(R.id.opening_account_province)
    void provinceClick(){

        Intent intent = new Intent(mContext, OpeningAccountActivity.class);
        intent.putExtra("type", "opening_province");
        intent.putExtra("centerTitle", "选择开户省");
        // The province extra is sent empty here, while cityClick sends the chosen province.
        intent.putExtra("province","");
        startActivityForResult(intent, 30);

    }

    @OnClick(R.id.opening_account_city)
    void cityClick(){

        // The city picker is given the chosen province, so an empty province stops here with a
        // toast.
        if (TextUtils.isEmpty(bankProvince.getText().toString().trim())){
            CommonUtils.showToast(mContext,"请先选择开户省!");
        }else {
            Intent intent = new Intent(mContext, OpeningAccountActivity.class);
            intent.putExtra("type", "opening_city");
            intent.putExtra("centerTitle", "选择开户市");
            intent.putExtra("province",bankProvince.getText().toString().trim());
            startActivityForResult(intent, 40);
        }

    }

    @OnClick(R.id.bottom_btn)
    void confromClick(){

        // The checks run from top to bottom and stop at the first failure, so only one toast is
        // shown. For example, if every field is filled but the phone number fails
        // isPhoneLengthValid, only the wrong-number toast appears. The form is built only when
        // every check passes.
        if (TextUtils.isEmpty(bankText.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择银行！");
        }else if (TextUtils.isEmpty(bankBranch.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择开户支行！");
        }else if (TextUtils.isEmpty(bankProvince.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择开户省！");
        }else if (TextUtils.isEmpty(bankCity.getText().toString().trim())){
            CommonUtils.showToast(context,"请选择开户市！");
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
        }else if(!(VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim()))){
            CommonUtils.showToast(context,"请输入正确的手机号！");
        }else if (TextUtils.isEmpty(phoneValidation.getText().toString().trim())){
            CommonUtils.showToast(context,"请输入获取到的短信验证码！");
        }else {

            Intent intent = new Intent(context, EnterpriseQualificationCertificateActivity.class);
            // shopId comes from the first entry of the stored user's pay shop list, so that list
            // must not be empty or get(0) throws. id carries bankId, which is "" for a fragment
            // made without one. accountName takes the enterprise full name, and cardNumber takes
            // the enterprise account.
            intent.putExtra("FORM_DATA", new JsonParameter()
                    .add("id",bankId)
                    .add("shopId",AppState.getUserInfo(mContext).getPayShopList().get(0).getId()+"")
                    .add("type","2")
                    .add("provinceName",bankProvince.getText().toString().trim())
                    .add("cityName",bankCity.getText().toString().trim())
                    .add("bankName",bankText.getText().toString().trim())
                    .add("subBankName",bankBranch .getText().toString().trim())
                    .add("accountName",enterpriseName.getText().toString().trim())
                    .add("cardNumber",cardEdt.getText().toString().trim())
                    .add("legalName",legalPersonName.getText().toString().trim())
                    .add("licenceCard",businessNumber.getText().toString().trim())
                    .add("phone",phoneNumber.getText().toString().trim())
                    .add("smsCode",phoneValidation.getText().toString().trim())
                    .build());
            startActivity(intent);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null until the view is created and bound
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the four pickers above. A cancelled picker leaves the current
        // text unchanged. A new bank or city empties the branch; a new province empties the city
        // and the branch, as they were picked from it.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10) {
                bankText.setText(data.getStringExtra("bank"));
                bankBranch.setText("");
            }else if (requestCode == 20){
                bankBranch.setText(data.getStringExtra("bank"));
            }else if (requestCode == 30){
                bankProvince.setText(data.getStringExtra("province"));
                bankCity.setText("");
                bankBranch.setText("");
            }else if (requestCode == 40) {
                bankCity.setText(data.getStringExtra("city"));
                bankBranch.setText("");
            }

        }
    }

}
