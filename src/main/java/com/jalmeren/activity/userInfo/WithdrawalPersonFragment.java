/*
 * A form for a personal withdrawal account. The user picks a bank, province, city and branch
 * through picker activities, then types a card number, account name, ID number, phone number and
 * SMS code. On confirm, the values are checked and packed as FORM_DATA for
 * PersonalQualificationCertificationActivity. Picker results return through onActivityResult,
 * keyed by request codes, and some picks need earlier ones (the city needs a province; the branch
 * needs bank, province and city). The code button sends an SMS request and starts a one-second
 * Timer that counts time down from 60, posting to mHandler, which updates the button on the main
 * thread.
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
 * @see 提现 - 个人 Fragment
 **/
public class WithdrawalPersonFragment extends BaseFragment {

	/**
	 * These fields are set by ButterKnife.bind in onCreateView and cleared in onDestroyView. They
	 * are not private, so the binder class in this package can assign them directly.
	 */
	@Bind(R.id.bank_text)
	AppCompatTextView bankText; //选择银行
	@Bind(R.id.bank_name_content_relative)
	RelativeLayout bankNameContentRelative;
	@Bind(R.id.bank_name_liner)
	LinearLayout bankNameLiner;
	@Bind(R.id.bank_province)
	AppCompatTextView bankProvince; //开户省
	@Bind(R.id.opening_account_province)
	RelativeLayout openingAccountProvince;
	@Bind(R.id.bank_city)
	AppCompatTextView bankCity; //开户市
	@Bind(R.id.opening_account_city)
	RelativeLayout openingAccountCity;
	@Bind(R.id.opening_account_liner)
	LinearLayout openingAccountLiner;
	@Bind(R.id.bank_branch)
	AppCompatTextView bankBranch; //开户支行
	@Bind(R.id.opening_branch_content_relative)
	RelativeLayout openingBranchContentRelative;
	@Bind(R.id.opening_branch_liner)
	LinearLayout openingBranchLiner;
	@Bind(R.id.card_edt)
	AppCompatEditText cardEdt; //银行卡输入框
	@Bind(R.id.bank_card_number_liner)
	LinearLayout bankCardNumberLiner;
	@Bind(R.id.bank_number)
	AppCompatEditText bankNumber; //账户名
	@Bind(R.id.user_name_liner)
	LinearLayout userNameLiner;
	@Bind(R.id.ic_card)
	AppCompatEditText icCard; //身份证号
	@Bind(R.id.ic_card_number_liner)
	LinearLayout icCardNumberLiner;
	@Bind(R.id.phone_number)
	AppCompatEditText phoneNumber; //手机号输入框
	@Bind(R.id.phone_number_liner)
	LinearLayout phoneNumberLiner;
	@Bind(R.id.phone_validation)
	AppCompatEditText phoneValidation; //手机验证码输入框
	@Bind(R.id.getmsg_btn)
	TextView getmsgBtn; //获取验证码按钮
	@Bind(R.id.bottom_btn)
	Button bottomBtn; //确认按钮
	@Bind(R.id.bottom_btn_liner)
	LinearLayout bottomBtnLiner;
	/**
	 * Used as the log tag and returned as the fragment name.
	 */
	private String TAG = "WithdrawalPersonFragment";
	/**
	 * The constructor sets this, and onViewCreated then replaces it with mContext, so a recreated
	 * instance has one too. The toasts in branchLinerClick and confromClick use it.
	 */
	private Context context;

	/**
	 * Sent as "id" in the confirm form data. It stays empty when the fragment has no arguments.
	 */
	private String bankId = ""; // 银行id

	/**
	 * This constructor also keeps bankId in the arguments, which the system hands back to a
	 * fragment it recreates through the empty constructor; onViewCreated takes bankId from there
	 * and context from the host activity.
	 */
	@SuppressLint("ValidFragment")
	public WithdrawalPersonFragment(Context context, String bankId) {
		this.context = context;
		this.bankId = bankId;
		Bundle arguments = new Bundle();
		arguments.putString("bankId", bankId);
		// setArguments must run before the fragment is added, so it is done here in the
		// constructor.
		setArguments(arguments);
		LogUtils.e(TAG, "WithdrawalPersonFragment");
	}

	/**
	 * The system recreates the fragment through this constructor. bankId then comes from the saved
	 * arguments and context from mContext.
	 */
	public WithdrawalPersonFragment() {
	}

	/**
	 * Created in onViewCreated on the main thread, so handleMessage runs there and can touch
	 * views. The timer thread only posts messages to it.
	 */
	private Handler mHandler;
	/**
	 * Null when no countdown is running. The code click creates it; the last tick or onStop sets
	 * it back to null.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;

	@Override
	protected int getLayoutResource() {
		return R.layout.withdrawal_person_fragment_view;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Binding has to happen before any click handler or onStop reads the bound fields.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// 初始化ButterKnife
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		context = mContext;
		// Arguments are null only for an instance built through the empty constructor without
		// setArguments, and then bankId keeps its current value.
		if (getArguments() != null) {
			bankId = getArguments().getString("bankId");
		}
		// what 0 shows the seconds left and what 1 restores the button. For example, after three
		// ticks time is 57, so the button reads 57 followed by the resend_msg_tip text.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0: // 显示倒数秒
						getmsgBtn.setText(time + getString(R.string.resend_msg_tip));
						break;
					case 1: // 重置倒数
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

	// 获取短信
	@OnClick(R.id.getmsg_btn)
	void getMsgKeyClick() {
		//判断手机号
		if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
			CommonUtils.showToast(mContext, "请输入手机号！");
		} else if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim())) {
			CommonUtils.showToast(mContext, "请输入正确的手机号！");
		} else {
			// Reuses a running timer. A new one is made only after the countdown ended or onStop
			// cleared it.
			if (mTimer == null) {
				mTimer = new Timer();
			}

			if (mTimerTask == null) {
				// The task keeps its own timer in a local, so it cancels the timer it was
				// scheduled on even after mTimer has been set to null.
				final Timer timer = mTimer;
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// Runs on the timer thread, first at once and then every 1000 ms, so the
						// first tick shows 59. After 60 ticks time reaches 0: message 1 follows
						// that tick's message 0, so the reset text replaces the countdown, and
						// time goes back to 60.
						time--;
						LogUtils.e(TAG, "time = " + time);
						mHandler.sendEmptyMessage(0);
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

			mTimer.schedule(mTimerTask, 0, 1000);
			// sendMsg immediately shows 60 with the tip and disables the button. The ticks then
			// overwrite that text.
			checkSendMsg();
		}
	}

	/**
	 * The phone number was already checked for emptiness and length in getMsgKeyClick.
	 */
	private void checkSendMsg() {
		String phone = phoneNumber.getText().toString().trim();
		sendMsg(phone);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Seconds left in the countdown, where 60 means idle. It is written by both the timer thread
	 * and the main thread (onStop), hence volatile.
	 */
	private volatile int time = 60;

	private void sendMsg(String phone) {
		// The button stays disabled until message 1 or onStop enables it again.
		getmsgBtn.setEnabled(false);
		getmsgBtn.setText("60" + getString(R.string.resend_msg_tip));
		Request.sendMsg(mContext, phone, "3");
	}

	//选择银行名称
	@OnClick(R.id.bank_name_liner)
	void bankNameClick() {
		Intent intent = new Intent(mContext, BankListActivity.class);
		intent.putExtra("type", "bank_name");
		intent.putExtra("centerTitle", "选择开户银行");
		// Request code 10 makes onActivityResult store the result as the bank and clear the
		// branch.
		startActivityForResult(intent, 10);
	}

	//选择支行
	@OnClick(R.id.opening_branch_liner)
	void branchLinerClick() {
		// The checks run in the order bank, province, city, and only the first empty one is shown.
		// All three are passed so the picker can list branches for them.
		if (TextUtils.isEmpty(bankText.getText().toString().trim())) {
			CommonUtils.showToast(context, "请先选择银行名称");
		} else if (TextUtils.isEmpty(bankProvince.getText().toString().trim())) {
			CommonUtils.showToast(context, "请先选择开户省");
		} else if (TextUtils.isEmpty(bankCity.getText().toString().trim())) {
			CommonUtils.showToast(context, "请先选择开户市");
		} else {
			Intent intent = new Intent(mContext, BankListActivity.class);
			intent.putExtra("type", "opening_branch");
			intent.putExtra("centerTitle", "选择开户支行");
			intent.putExtra("bankCity", bankCity.getText().toString().trim());
			intent.putExtra("bankProvince", bankProvince.getText().toString().trim());
			intent.putExtra("bankName", bankText.getText().toString().trim());
			startActivityForResult(intent, 20);
		}
	}

	//选择省
	@OnClick(R.id.opening_account_province)
	void provinceClick() {
		// The province picker gets an empty province. Its result comes back under code 30.
		Intent intent = new Intent(mContext, OpeningAccountActivity.class);
		intent.putExtra("type", "opening_province");
		intent.putExtra("centerTitle", "选择开户省");
		intent.putExtra("province", "");
		startActivityForResult(intent, 30);
	}

	//选择市
	@OnClick(R.id.opening_account_city)
	void cityClick() {
		// Passes the chosen province so the picker can list its cities, with the result coming
		// back under code 40.
		if (TextUtils.isEmpty(bankProvince.getText().toString().trim())) {
			CommonUtils.showToast(mContext, "请先选择开户省!");
		} else {
			Intent intent = new Intent(mContext, OpeningAccountActivity.class);
			intent.putExtra("type", "opening_city");
			intent.putExtra("centerTitle", "选择开户市");
			intent.putExtra("province", bankProvince.getText().toString().trim());
			startActivityForResult(intent, 40);
		}
	}

	private SparseArray<City.CitysEntity> areaArray = new SparseArray<>();

	//点击确认按钮
	@OnClick(R.id.bottom_btn)
	void confromClick() {
		// Only the first failing check shows a toast. The ID and phone formats are checked only
		// after every field is non-empty, and the SMS code is checked only for emptiness.
		if (TextUtils.isEmpty(bankText.getText().toString().trim())) {
			CommonUtils.showToast(context, "请选择银行！");
		} else if (TextUtils.isEmpty(bankBranch.getText().toString().trim())) {
			CommonUtils.showToast(context, "请选择开户支行！");
		} else if (TextUtils.isEmpty(bankProvince.getText().toString().trim())) {
			CommonUtils.showToast(context, "请选择开户省！");
		} else if (TextUtils.isEmpty(bankCity.getText().toString().trim())) {
			CommonUtils.showToast(context, "请选择开户市！");
		} else if (TextUtils.isEmpty(cardEdt.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入银行卡号！");
		} else if (TextUtils.isEmpty(bankNumber.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入您的账户名！");
		} else if (TextUtils.isEmpty(icCard.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入开户身份证号！");
		} else if (TextUtils.isEmpty(phoneNumber.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入开户手机号！");
		} else if (!VerifyUtils.isIDCardValid(icCard.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入正确的身份证号！");
		} else if (!VerifyUtils.isPhoneLengthValid(phoneNumber.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入正确的手机号！");
		} else if (TextUtils.isEmpty(phoneValidation.getText().toString().trim())) {
			CommonUtils.showToast(context, "请输入获取到的短信验证码！");
		} else {
			LogUtils.e("withdrawal", "bankId = " + bankId);
			Intent intent = new Intent(context, PersonalQualificationCertificationActivity.class);
			// shopId is the id of the first entry in the user's pay shop list, so that list must
			// hold at least one entry.
			intent.putExtra("FORM_DATA", new JsonParameter()
					.add("id", bankId)
					.add("shopId", "" + AppState.getUserInfo(mContext).getPayShopList().get(0).getId())
					.add("type", "1")
					.add("provinceName", bankProvince.getText().toString().trim())
					.add("cityName", bankCity.getText().toString().trim())
					.add("bankName", bankText.getText().toString().trim())
					.add("subBankName", bankBranch.getText().toString().trim())
					.add("cardNumber", cardEdt.getText().toString().trim())
					.add("accountName", bankNumber.getText().toString().trim())
					.add("idCard", icCard.getText().toString().trim())
					.add("phone", phoneNumber.getText().toString().trim())
					.add("smsCode", phoneValidation.getText().toString().trim())
					.build());
			startActivity(intent);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The fields are null after this call. onStop runs before onDestroyView, so its use of
		// getmsgBtn still sees a bound view.
		ButterKnife.unbind(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling both task and timer stops any further tick from reaching the handler.
		// Resetting time to 60 makes the next click start a full countdown, and the button text
		// becomes phone_validation_text3 rather than resend_msg.
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		getmsgBtn.setText(getString(R.string.phone_validation_text3));
		getmsgBtn.setEnabled(true);
		getmsgBtn.setClickable(true);
		time = 60;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored. Codes 10, 20, 30 and 40 are the bank, branch, province
		// and city pickers. Each result fills in its own text field and empties the fields picked
		// from it: the branch for a bank or city, the city and branch for a province.
		if (resultCode == Activity.RESULT_OK) {
			// A RESULT_OK result must carry data with the named extra. For example, a province
			// result under code 30 empties both city and branch.
			if (requestCode == 10) {
				bankText.setText(data.getStringExtra("bank"));
				bankBranch.setText("");
			} else if (requestCode == 20) {
				bankBranch.setText(data.getStringExtra("bank"));
			} else if (requestCode == 30) {
				bankProvince.setText(data.getStringExtra("province"));
				bankCity.setText("");
				bankBranch.setText("");
			} else if (requestCode == 40) {
				bankCity.setText(data.getStringExtra("city"));
				bankBranch.setText("");
			}
		}
	}

}
