package com.jalmeren.activity.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.app.FragmentTabHost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.Host;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * The way to the profile tab from the app's start: a stored login, the launcher activity, the splash's
 * delay and MainActivity's third tab ("我的"). Screens are kept as controllers so that the one below
 * stops and comes back as on a phone.
 */
final class Profile {
    static final String DEMO = "13800138000";
    static ActivityController<MainActivity> main;

    private Profile() {
    }

    static UserInfoFragment open(String mobile, String password) throws Exception {
        UserInfo stored = new UserInfo();
        stored.setUserName(mobile);
        stored.setUserPassword(password);
        stored.setLogin(true);
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);
        Host.backend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup();
        Host.idleFor(1000);
        main = open(Host.nextStarted(), MainActivity.class);
        Host.settle(); // the home tab has shown its figures, as a user sees before switching tabs
        FragmentTabHost tabs = main.get().findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildAt(2));
        Host.await(() -> tab() != null && tab().isResumed());
        return tab();
    }

    static UserInfoFragment tab() {
        return (UserInfoFragment) main.get().getSupportFragmentManager().findFragmentByTag("我的");
    }

    private static <T extends Activity> ActivityController<T> open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The next screen the app started, over the one below, which pauses and stops. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<?> below, Class<T> expected) {
        Intent intent = Host.nextStarted();
        below.pause();
        ActivityController<T> next = open(intent, expected);
        below.stop();
        return next;
    }

    /** The top screen has finished: it goes away and the one below comes back. */
    static void back(ActivityController<?> top, ActivityController<?> below) {
        top.pause();
        below.restart().resume();
        top.stop().destroy();
        Host.await(() -> true);
    }

    /** A tap; the looper then runs, as ButterKnife's click guard waits for it before it lets the next tap through. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The colour in the middle of the picture an ImageView shows. */
    static int middle(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static boolean near(int color, int rgb, int tolerance) {
        return Math.abs(Color.red(color) - Color.red(rgb)) <= tolerance
                && Math.abs(Color.green(color) - Color.green(rgb)) <= tolerance
                && Math.abs(Color.blue(color) - Color.blue(rgb)) <= tolerance;
    }

    /** A new account registered and completed through the backend's API, with its shop. */
    static String freshAccount(String password) throws Exception {
        Random random = new Random();
        while (true) {
            String phone = "1766" + String.format("%07d", random.nextInt(10000000));
            if (!"0".equals(post("/bus/getSmsCode", "phone", phone, "type", "2").get("status").getAsString())) {
                continue;
            }
            post("/shopUser/regCheckPhone", "telephone", phone, "type", "2",
                    "msgCode", Host.backend().smsCode(phone, "2"));
            String userId = post("/shopUser/reg", "telephone", phone, "passWord", password)
                    .getAsJsonObject("data").get("userId").getAsString();
            JsonObject done = post("/payShop/addShopAndAddress", "userId", userId, "shopName", "新开小店",
                    "provinceName", "浙江省", "cityName", "杭州市", "areaName", "西湖区",
                    "addressDetail", "文三路1号", "linkman", "王五", "phone", phone);
            assertEquals("0", done.get("status").getAsString());
            return phone;
        }
    }

    static JsonObject post(String path, String... pairs) throws Exception {
        JsonObject data = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            data.addProperty(pairs[i], pairs[i + 1]);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        Request request = new Request.Builder().url(Host.backend().baseUrl() + path)
                .post(new FormBody.Builder().add("data", body.toString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
