/*
 * Robolectric tests of the personal withdrawal form inside the cash-account screen, built on the
 * Cards helpers. One test clicks the submit button after each step and expects the toast for the
 * first check still failing, which pins down the order of the checks. It then runs the SMS
 * countdown and compares the exact JSON handed to the next screen. The other rebuilds the
 * cash-account screen after recreation and checks that the card id survives.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.BankListActivity;
import com.jalmeren.activity.CashAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalPersonFragmentTest {

    @Test
    public void checksInOrderThenSmsCountdownAndFormData() throws Exception {
        CashAccountActivity cash = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        View form = Cards.form(cash, WithdrawalPersonFragment.class);
        int ok = R.id.bottom_btn;
        // In Cards.expect, a field id of 0 with null text means the button is only clicked;
        // otherwise the text is typed into that field first.
        Cards.expect(form, 0, null, ok, "请选择银行！");
        Cards.choose(cash, form.findViewById(R.id.bank_name_liner), BankListActivity.class, "中国银行");
        Cards.expect(form, 0, null, ok, "请选择开户支行！");
        Cards.choose(cash, form.findViewById(R.id.opening_account_province), OpeningAccountActivity.class, "北京市");
        Cards.choose(cash, form.findViewById(R.id.opening_account_city), OpeningAccountActivity.class, "北京市");
        // Province and city alone do not satisfy the branch check; a branch must also be chosen.
        Cards.expect(form, 0, null, ok, "请选择开户支行！");
        Cards.choose(cash, form.findViewById(R.id.opening_branch_liner), BankListActivity.class, "中国银行北京海淀支行");
        Cards.expect(form, 0, null, ok, "请输入银行卡号！");
        Cards.expect(form, R.id.card_edt, "6216610100001234567", ok, "请输入您的账户名！");
        Cards.expect(form, R.id.bank_number, "张伟", ok, "请输入开户身份证号！");
        Cards.expect(form, R.id.ic_card, "440106198501012345", ok, "请输入开户手机号！");
        // The phone is already wrong here, yet the toast is about the ID number, so the ID check
        // runs before the phone format check.
        Cards.expect(form, R.id.phone_number, "1380013800", ok, "请输入正确的身份证号！");
        // Changing the last digit from 5 to 4 makes the ID accepted.
        Cards.expect(form, R.id.ic_card, "440106198501012344", ok, "请输入正确的手机号！");
        Cards.expect(form, R.id.phone_number, Cards.DEMO, ok, "请输入获取到的短信验证码！");

        int sms = R.id.getmsg_btn;
        // The SMS button checks the phone on its own: first for empty input, then for format.
        Cards.expect(form, R.id.phone_number, "", sms, "请输入手机号！");
        Cards.expect(form, R.id.phone_number, "1380013800", sms, "请输入正确的手机号！");
        Cards.smsCode(form, Cards.DEMO);
        TextView button = form.findViewById(sms);
        assertFalse(button.isEnabled());
        // After sending, the button stays disabled while its text counts down, and "58秒后重新发送"
        // appears.
        Host.await(() -> "58秒后重新发送".equals(button.getText().toString()));
        assertFalse(button.isEnabled());

        Cards.click(form.findViewById(ok));
        // The form data is read from the started personal-certification screen.
        JsonObject data = Cards.formData(PersonalQualificationCertificationActivity.class);
        // The comparison is on the whole JSON string, so key order matters as well. Type is "1"
        // for a personal account, and the SMS code is whatever the backend issued for the demo
        // phone.
        assertEquals("{\"id\":\"1\",\"shopId\":\"1001\",\"type\":\"1\",\"provinceName\":\"北京市\",\"cityName\":\"北京市\","
                + "\"bankName\":\"中国银行\",\"subBankName\":\"中国银行北京海淀支行\",\"cardNumber\":\"6216610100001234567\","
                + "\"accountName\":\"张伟\",\"idCard\":\"440106198501012344\",\"phone\":\"13800138000\",\"smsCode\":\""
                + Host.backend().smsCode(Cards.DEMO, "3") + "\"}", data.toString());
    }

    @Test
    public void formRecreatedBySystemKeepsCardId() throws Exception {
        CashAccountActivity first = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        // A second cash-account screen is built from the first one's intent and then recreated.
        ActivityController<CashAccountActivity> cash = Robolectric.buildActivity(CashAccountActivity.class, first.getIntent()).setup();
        cash.recreate(); // as after a rotation
        View form = Cards.form(cash.get(), WithdrawalPersonFragment.class);
        Cards.chooseBank(cash.get(), form, "中国银行", "北京市", "北京市", "中国银行北京海淀支行");
        Cards.type(form, R.id.card_edt, "6216610100001234567");
        Cards.type(form, R.id.bank_number, "张伟");
        Cards.type(form, R.id.ic_card, "440106198501012344");
        Cards.smsCode(form, Cards.DEMO);
        Cards.click(form.findViewById(R.id.bottom_btn));
        JsonObject data = Cards.formData(PersonalQualificationCertificationActivity.class);
        // The card id "1" must still be submitted after recreation.
        assertEquals("1", data.get("id").getAsString());
    }
}
