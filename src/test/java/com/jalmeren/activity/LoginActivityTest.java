package com.jalmeren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * setText goes through the EditText, so any text watchers on the field run as they would for
     * typed input.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes no second tap before it does). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the account and password on the login screen and taps login. */
    public static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
    }

    public static void pressBack(Activity activity) {
        // Only the down event is dispatched, so the activity sees the back key through onKeyDown
        // and no up event follows.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() throws Exception {
        Activity login = Host.launch();
        logIn(login, "13800138000", "123456");

        MainActivity main = Host.follow(MainActivity.class);
        UserInfo stored = AppState.getLoginInfo(main);
        // The account and password are kept as typed, and the login answer's first shop is stored
        // with them.
        assertTrue(stored.isLogin());
        assertEquals("13800138000", stored.getUserName());
        assertEquals("123456", stored.getUserPassword());
        assertEquals(1001, AppState.getUserInfo(main).getPayShopList().get(0).getId());
    }

    @Test
    public void loginChecksInputAndShowsBackendRefusal() throws Exception {
        Activity login = Host.launch();
        // Empty and short fields are refused locally, so each toast is there right after the click
        // with no waiting.
        click(login, R.id.login_btn);
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, "1380013800");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, "13800138000");
        click(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // These go to the backend, whose answers arrive on OkHttp's threads, so the toasts are
        // awaited instead of read at once.
        logIn(login, "13800138000", "wrong1");
        Host.awaitToast("密码错误");
        logIn(login, "13600136099", "123456");
        Host.awaitToast("该账号未注册");
        // No refused login leaves a stored account behind.
        assertNull(AppState.getLoginInfo(login));
    }

    @Test
    public void accountWhoseShopNeedsDetailsIsSentToShopDetails() throws Exception {
        Activity login = Host.launch();
        logIn(login, "13900139000", "123456");

        RegistredInfoActivity info = Host.follow(RegistredInfoActivity.class);
        Intent extras = info.getIntent();
        // The shop, the user id and the credentials travel as extras, and nothing is stored as
        // logged in yet.
        assertEquals("1002", extras.getStringExtra("shopId"));
        assertEquals("2", extras.getStringExtra("userId"));
        assertEquals("13900139000", extras.getStringExtra("userName"));
        assertEquals("123456", extras.getStringExtra("userPassword"));
        assertNull(AppState.getLoginInfo(info));
    }

    @Test
    public void storedLoginLogsInByItself() {
        Host.backend();
        UserInfo stored = new UserInfo();
        stored.setUserName("13800138000");
        stored.setUserPassword("123456");
        stored.setLogin(true);
        // Stores a logged-in account and an empty login entity before the screen starts, so the
        // shop name checked below can only come from a fresh login.
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);
        AppState.setUserInfo(RuntimeEnvironment.getApplication(), new LoginEntity());

        // There is no typing and no tap: creating the screen is enough for it to log in with the
        // stored account.
        Robolectric.buildActivity(LoginActivity.class).setup();

        MainActivity main = Host.follow(MainActivity.class);
        assertEquals("好味道餐厅", AppState.getUserInfo(main).getPayShopList().get(0).getName());
    }

    @Test
    public void backTwiceLeavesFromLoginAndFromMain() throws Exception {
        Activity login = Host.launch();
        // The first back press only warns, and the second finishes the screen.
        pressBack(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        pressBack(login);
        assertTrue(login.isFinishing());

        login = Host.launch();
        logIn(login, "13800138000", "123456");
        MainActivity main = Host.follow(MainActivity.class);
        // Clears earlier toasts, so the check below can pass only on a warning from the main
        // screen.
        ShadowToast.reset();
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        // Leaving the main screen also finishes the login screen that opened it.
        assertTrue(login.isFinishing());
    }
}
