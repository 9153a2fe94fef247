/*
 * Robolectric tests of the company withdrawal form, which is reached by switching tabs in the
 * cash-account screen. One test steps through the checks in order and compares the exact JSON
 * handed to the enterprise-certification screen. The other rebuilds the screen after recreation
 * and checks that the card id is kept.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;

import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalPublicFragmentTest {

    @Test
    public void companyChecksInOrderThenFormData() throws Exception {
        CashAccountActivity cash = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        // This click switches from the personal form to the company form.
        Cards.click(cash.findViewById(R.id.contrary_text));
        View form = Cards.form(cash, WithdrawalPublicFragment.class);
        int ok = R.id.bottom_btn;
        // Tapping the branch row before choosing a bank is refused with a toast.
        Cards.expect(form, 0, null, R.id.opening_branch_liner, "请先选择开户银行");
        Cards.expect(form, 0, null, ok, "请选择银行！");
        Cards.chooseBank(cash, form, "交通银行", "上海市", "上海市", "交通银行上海浦东支行");
        Cards.expect(form, 0, null, ok, "请输入企业账号！");
        Cards.expect(form, R.id.card_edt, "310066726018800001234", ok, "请输入企业全称！");
        Cards.expect(form, R.id.enterprise_name, "好味道餐饮有限公司", ok, "请输入法人姓名！");
        Cards.expect(form, R.id.legal_person_name, "张伟", ok, "请输入营业执照编号！");
        Cards.expect(form, R.id.business_number, "91310115MA1K000001", ok, "请输入开户手机号！");
        // A twelve-digit phone fails the format check.
        Cards.expect(form, R.id.phone_number, "138001380000", ok, "请输入正确的手机号！");
        Cards.expect(form, R.id.phone_number, Cards.DEMO, ok, "请输入获取到的短信验证码！");
        Cards.smsCode(form, Cards.DEMO);
        Cards.click(form.findViewById(ok));
        JsonObject data = Cards.formData(EnterpriseQualificationCertificateActivity.class);
        // Type is "2" for a company account. The account name is the company name, and the
        // legal-person name and licence number use their own keys, in exactly this order.
        assertEquals("{\"id\":\"1\",\"shopId\":\"1001\",\"type\":\"2\",\"provinceName\":\"上海市\",\"cityName\":\"上海市\","
                + "\"bankName\":\"交通银行\",\"subBankName\":\"交通银行上海浦东支行\",\"accountName\":\"好味道餐饮有限公司\","
                + "\"cardNumber\":\"310066726018800001234\",\"legalName\":\"张伟\",\"licenceCard\":\"91310115MA1K000001\","
                + "\"phone\":\"13800138000\",\"smsCode\":\"" + Host.backend().smsCode(Cards.DEMO, "3") + "\"}", data.toString());
    }

    @Test
    public void companyFormRecreatedBySystemKeepsCardId() throws Exception {
        CashAccountActivity first = Cards.cashAccount(Cards.open(Cards.DEMO), true);
        ActivityController<CashAccountActivity> cash = Robolectric.buildActivity(CashAccountActivity.class, first.getIntent()).setup();
        cash.recreate(); // as after a rotation
        // The switch to the company form happens after recreation, so that form is created on the
        // rebuilt screen.
        Cards.click(cash.get().findViewById(R.id.contrary_text));
        View form = Cards.form(cash.get(), WithdrawalPublicFragment.class);
        Cards.chooseBank(cash.get(), form, "交通银行", "上海市", "上海市", "交通银行上海浦东支行");
        Cards.type(form, R.id.card_edt, "310066726018800001234");
        Cards.type(form, R.id.enterprise_name, "好味道餐饮有限公司");
        Cards.type(form, R.id.legal_person_name, "张伟");
        Cards.type(form, R.id.business_number, "91310115MA1K000001");
        Cards.smsCode(form, Cards.DEMO);
        Cards.click(form.findViewById(R.id.bottom_btn));
        JsonObject data = Cards.formData(EnterpriseQualificationCertificateActivity.class);
        assertEquals("1", data.get("id").getAsString());
    }
}
