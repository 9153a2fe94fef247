/*
 * Logs in through LoginActivityTest's helpers and opens settings from the profile tab. It then
 * confirms logout in the dialog and checks that the login screen opens. The stored login and user
 * info must be cleared, both screens must be finishing, and a new launch must show the login
 * screen again.
 */
package com.jalmeren.activity.userInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.LoginActivity;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jalmeren.activity.LoginActivityTest.click;
import static com.jalmeren.activity.LoginActivityTest.logIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    @Test
    public void logoutClearsTheStoredLoginAndTheNextStartShowsLogin() throws Exception {
        logIn(Host.launch(), "13800138000", "123456");
        MainActivity main = Host.follow(MainActivity.class);
        // Host.settle lets the home tab finish loading before the tab switch, as Profile.open also
        // does.
        Host.settle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
        // Running the looper lets the switch to the third tab complete before its settings entry
        // is looked up in main.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.comment_btn_setting_relat);
        SettingActivity setting = Host.follow(SettingActivity.class);

        // The exit entry only shows a confirmation dialog; logout happens on its positive button.
        click(setting, R.id.exit_text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Host.follow(LoginActivity.class);
        assertFalse(AppState.getLoginInfo(setting).isLogin());
        assertNull(AppState.getLoginInfo(setting).getUserName());
        assertNull(AppState.getUserInfo(setting).getPayShopList());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());

        // With the login cleared, a fresh start stops at LoginActivity.
        Activity next = Host.launch();
        assertTrue(next instanceof LoginActivity);
    }
}
