/*
 * Drives the change-password screen, reached from the profile tab's settings through Profile's
 * start-up path, and checks each result against the stored login and against later app starts.
 * openChange and save are the steps all three tests share: the first opens the screens in order,
 * and the second fills the three password boxes and taps save. The tests cover a successful
 * change, the local checks that run before any request, the backend's refusal of a wrong old
 * password, and the forgotten-password path through an SMS code.
 */
package com.jalmeren.activity.userInfo;

import android.app.Activity;
import android.widget.EditText;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.LoginActivity;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.activity.SetPasswordActivity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * Set anew by each openChange call. Following the change screen from it pauses and stops it,
     * as a screen below does on a phone.
     */
    private ActivityController<SettingActivity> setting;

    private ActivityController<ChangePasswordActivity> openChange(String phone, String password) throws Exception {
        // Logs in with these credentials, opens the profile tab and taps its settings entry.
        // Profile.main then holds the tab activity that the settings screen opens over.
        Profile.click(Profile.open(phone, password).getView().findViewById(R.id.comment_btn_setting_relat));
        setting = Profile.follow(Profile.main, SettingActivity.class);
        Profile.click(setting.get().findViewById(R.id.change_password));
        return Profile.follow(setting, ChangePasswordActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * All three boxes are set before each tap, so an empty string also clears what an earlier case
     * typed. The checks loop depends on this.
     */
    private static void save(ChangePasswordActivity change, String old, String new1, String new2) {
        type(change, R.id.old_password, old);
        type(change, R.id.new_password01, new1);
        type(change, R.id.new_password02, new2);
        Profile.click(change.findViewById(R.id.save_btn));
    }

    /** Starts the app with this stored login: the new password opens the tabs, the old one the login screen. */
    private static Activity launchStored(String phone, String password) throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserName(phone);
        stored.setUserPassword(password);
        stored.setLogin(true);
        // The login is written before the launch so that the app's start reads it, as Profile.open
        // also does.
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);
        return Host.launch();
    }

    @Test
    public void oldPasswordChangedAndOnlyNewOneLogsIn() throws Exception {
        String phone = Profile.freshAccount("111111");
        ChangePasswordActivity change = openChange(phone, "111111").get();
        save(change, "111111", "222222", "222222");
        // After the success toast, the screen is finishing and the stored login already holds the
        // new password.
        Host.awaitToast("密码重置成功！");
        assertTrue(change.isFinishing());
        assertEquals("222222", AppState.getLoginInfo(change).getUserPassword());

        // A plain launch uses the login the change stored, so it reaches MainActivity. Storing the
        // old password instead stops at LoginActivity with a wrong-password toast.
        assertTrue(Host.launch() instanceof MainActivity);
        assertTrue(launchStored(phone, "111111") instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("密码错误"));
    }

    @Test
    public void checksComeBeforeTheBackendWhichRefusesWrongOldPassword() throws Exception {
        ChangePasswordActivity change = openChange(Profile.DEMO, "123456").get();
        // Each row holds the old password, the new one, the repeat and the expected toast. Each
        // row passes the checks before it and fails exactly one: an empty old password, a new one
        // of a single space (treated as missing), an empty repeat, a repeat that differs, and a
        // new password equal to the old one.
        String[][] cases = {
                {"", "", "", "请输入旧密码！"},
                {"123456", " ", "", "请输入新密码!"},
                {"123456", "654321", "", "请重新输入新密码!"},
                {"123456", "654321", "654320", "两次输入密码不一致！"},
                {"123456", "123456", "123456", "新密码与旧密码不能一致"}};
        for (String[] c : cases) {
            save(change, c[0], c[1], c[2]);
            // The toast is read right after the tap with no wait, so each of these checks must
            // answer without a request.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // This old password passes every local check, so only the backend can refuse it. The
        // screen then stays open and the stored password stays 123456.
        save(change, "000000", "654321", "654321");
        Host.awaitToast("旧密码错误");
        assertFalse(change.isFinishing());
        assertEquals("123456", AppState.getLoginInfo(change).getUserPassword());
    }

    @Test
    public void forgottenPasswordIsSetBySmsCode() throws Exception {
        String phone = Profile.freshAccount("111111");
        ActivityController<ChangePasswordActivity> change = openChange(phone, "111111");
        Profile.click(change.get().findViewById(R.id.forget_psw));
        ActivityController<PhoneValidationActivity> validation = Profile.follow(change, PhoneValidationActivity.class);
        PhoneValidationActivity screen = validation.get();
        // The validation screen shows the number of the account that is logged in.
        assertEquals(phone, Profile.text(screen, R.id.user_phone));
        Profile.click(screen.findViewById(R.id.confrim_btn));
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        Profile.click(screen.findViewById(R.id.getmsg_btn));
        Host.awaitToast("发送成功");
        // Once the code has been sent, the send button stays disabled.
        assertFalse(screen.findViewById(R.id.getmsg_btn).isEnabled());
        String code = Host.backend().smsCode(phone, "1");

        // a wrong code is only refused when the new password is sent
        type(screen, R.id.verification_code, code.equals("000000") ? "000001" : "000000");
        // The wrong code passes this screen and is only refused later, on the set-password screen.
        Profile.click(screen.findViewById(R.id.confrim_btn));
        ActivityController<SetPasswordActivity> set = Profile.follow(validation, SetPasswordActivity.class);
        type(set.get(), R.id.registered_password, "333333");
        type(set.get(), R.id.registered_password02, "333333");
        Profile.click(set.get().findViewById(R.id.next_step_btn));
        Host.awaitToast("验证码错误");
        // The set-password screen is finished by hand and Profile.back brings the validation
        // screen back, so the right code goes into the same screen.
        set.get().finish();
        Profile.back(set, validation);

        type(screen, R.id.verification_code, code);
        Profile.click(screen.findViewById(R.id.confrim_btn));
        set = Profile.follow(validation, SetPasswordActivity.class);
        type(set.get(), R.id.registered_password, "333333");
        type(set.get(), R.id.registered_password02, "333333");
        Profile.click(set.get().findViewById(R.id.next_step_btn));
        Host.awaitToast("密码修改成功！");
        // On success the app starts SettingActivity. Following it pauses and stops the set screen,
        // which must already be finishing.
        Profile.follow(set, SettingActivity.class);
        assertTrue(set.get().isFinishing());

        // The stored login still holds the old password, so the launch stops at LoginActivity.
        // Logging in there by hand with the new password must reach MainActivity.
        Activity login = launchStored(phone, "111111");
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, "333333");
        Profile.click(login.findViewById(R.id.login_btn));
        Host.follow(MainActivity.class);
    }
}
