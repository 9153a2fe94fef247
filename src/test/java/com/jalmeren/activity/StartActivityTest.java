/*
 * Checks where the app's start lands, depending on the stored login. With none it shows login. A
 * stored login that the backend accepts opens MainActivity's three tabs and fills the user's shop
 * list. One it refuses clears the stored flag and shows login again.
 */
package com.jalmeren.activity;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;

import com.jalmeren.Host;
import com.jalmeren.activity.homePage.HomePageFragment;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void withoutStoredLoginStartShowsLogin() throws Exception {
        // A fresh test run has no stored login, so start goes to login.
        assertTrue(Host.launch() instanceof LoginActivity);
    }

    @Test
    public void storedLoginThatBackendAcceptsOpensMainTabs() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserName("13800138000");
        stored.setUserPassword("123456");
        stored.setLogin(true);
        // The login is stored on the application before launch, so the start screen reads it as a
        // returning user.
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);

        Activity shown = Host.launch();

        assertTrue(shown instanceof MainActivity);
        FragmentTabHost tabs = shown.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // The home fragment, tagged "首页", is attached after launch, so it is polled for rather
        // than read at once.
        Host.await(() -> ((MainActivity) shown).getSupportFragmentManager()
                .findFragmentByTag("首页") instanceof HomePageFragment);
        // The shop name comes from the backend's answer to the stored login.
        assertEquals("好味道餐厅", AppState.getUserInfo(shown).getPayShopList().get(0).getName());
    }

    @Test
    public void storedLoginThatBackendRefusesClearsTheFlagAndShowsLogin() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserName("13800138000");
        // A wrong password for the seeded number makes the backend refuse.
        stored.setUserPassword("wrong1");
        stored.setLogin(true);
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);

        Activity shown = Host.launch();

        assertTrue(shown instanceof LoginActivity);
        // The refused login leaves the stored flag false and no shop list.
        assertFalse(AppState.getLoginInfo(shown).isLogin());
        assertNull(AppState.getUserInfo(shown).getPayShopList());
    }
}
