/*
 * Tests resetting a password with an SMS code. The first test walks from the login screen through
 * the code request and the new password back to login, then checks that only the new password logs
 * in. The second test checks the phone checks made before any request, then the server's refusal
 * of a code that was never requested. post and restoreDemoPassword call the backend directly, so
 * that the demo account gets its first password back whatever the test did.
 */
package com.jalmeren.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalmeren.Host;
import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.jalmeren.activity.LoginActivityTest.click;
import static com.jalmeren.activity.LoginActivityTest.logIn;
import static com.jalmeren.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FindPswByPhoneActivityTest {

    /**
     * Sends one form field named data holding {"data":{...}} wrapped around the given members; the
     * response is closed unread.
     */
    private static void post(String path, String data) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(Host.backend().baseUrl() + path)
                .post(new FormBody.Builder().add("data", "{\"data\":{" + data + "}}").build()).build()).execute().close();
    }

    /** Puts the demo account's password back for the other tests of this JVM. */
    private static void restoreDemoPassword() throws Exception {
        // The reset accepts only a code that was issued, so one is requested first, and smsCode
        // then reads what the backend issued for this phone and type.
        post("/bus/getSmsCode", "\"phone\":\"13800138000\",\"type\":\"1\"");
        post("/shopUser/resetPswByPhone", "\"telephone\":\"13800138000\",\"newPsw\":\"123456\",\"msgCode\":\""
                + Host.backend().smsCode("13800138000", "1") + "\"");
    }

    @Test
    public void resetFromLoginThenOnlyTheNewPasswordLogsIn() throws Exception {
        String phone = "13800138000";
        Activity login = Host.launch();
        click(login, R.id.forget_psw_tv);
        FindPswByPhoneActivity find = Host.follow(FindPswByPhoneActivity.class);
        type(find, R.id.find_by_phone_phone_edit, phone);
        click(find, R.id.find_by_phone_btn);
        // The button is disabled straight after the tap, before the backend's answer has come in.
        assertFalse(find.findViewById(R.id.find_by_phone_btn).isEnabled());
        Host.awaitToast("发送成功");
        // The code is read from the backend itself, as the user would read it from the SMS.
        type(find, R.id.find_by_phone_msg_edite, Host.backend().smsCode(phone, "1"));
        click(find, R.id.find_by_phone_next_step_btn);

        SetPasswordActivity set = Host.follow(SetPasswordActivity.class);
        type(set, R.id.registered_password, "654321");
        type(set, R.id.registered_password02, "654321");
        // The password is restored in finally, so it happens even when a step fails and later
        // tests can still log in with the old password.
        try {
            click(set, R.id.next_step_btn);
            LoginActivity back = Host.follow(LoginActivity.class);
            Host.awaitToast("密码重置成功！\n可用新密码登陆账户");
            // The old password must now be refused, and only the new one may reach the main
            // screen.
            logIn(back, phone, "123456");
            Host.awaitToast("密码错误");
            logIn(back, phone, "654321");
            Host.follow(MainActivity.class);
        } finally {
            restoreDemoPassword();
        }
    }

    @Test
    public void codeRequestChecksThePhoneAndTheServerChecksTheCode() {
        Host.backend();
        FindPswByPhoneActivity find = Robolectric.buildActivity(FindPswByPhoneActivity.class).setup().get();
        click(find, R.id.find_by_phone_btn);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, fails the local format check.
        type(find, R.id.find_by_phone_phone_edit, "1380013800");
        click(find, R.id.find_by_phone_btn);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        // A well-formed number the backend does not know passes the local checks, and the
        // backend's refusal comes back as a toast.
        type(find, R.id.find_by_phone_phone_edit, "13555500009");
        click(find, R.id.find_by_phone_btn);
        Host.awaitToast("该手机号未注册");

        // Opens the set-password screen directly, with extras claiming a code for a phone that
        // never requested one.
        Intent wrongCode = new Intent().putExtra("findPswBackByPhone", "findPswBackByPhoneContent")
                .putExtra("phone", "13900139000").putExtra("msgCode", "000000");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, wrongCode).setup().get();
        type(set, R.id.registered_password, "654321");
        type(set, R.id.registered_password02, "654321");
        click(set, R.id.next_step_btn);
        Host.awaitToast("请先获取短信验证码");
        // A refused reset leaves the screen open.
        assertFalse(set.isFinishing());
    }
}
