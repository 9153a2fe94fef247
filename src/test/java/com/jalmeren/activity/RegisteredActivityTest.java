/*
 * Drives the sign-up flow end to end under Robolectric: the phone and SMS-code step, the password
 * step, the shop-details step with its area picker, the success screen and then MainActivity. A
 * second launch then confirms that the new account logs in. Other tests start single steps
 * directly from an Intent and check each validation toast in the order the screen raises them.
 * Helpers tap a picker row by its centre and pass the picker's result back by hand. The located
 * area comes from system properties, which are cleared afterwards.
 */
package com.jalmeren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalmeren.activity.LoginActivityTest.click;
import static com.jalmeren.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the picker's row showing this name, once the backend's list shows it. */
    static void tapRow(PickAreaActivity pick, String name) {
        RecyclerView list = pick.findViewById(R.id.pickArea_recycler);
        // A one-element array holds the found row because the polling lambda can only capture an
        // effectively final local.
        View[] row = new View[1];
        Host.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (name.equals(((TextView) child.findViewById(R.id.item_cityPick_name)).getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        // getLeft and getTop are relative to the list, so this centre is in the list's own
        // coordinates, which is what its dispatchTouchEvent expects.
        float x = row[0].getLeft() + row[0].getWidth() / 2f;
        float y = row[0].getTop() + row[0].getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are taken by the list as a tap on that
        // row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Hands the picker's result back to the screen that asked for it, as the system does. */
    static void returnResult(Activity to, Activity from) {
        // Robolectric does not route a finished activity's result on its own, so the picker's
        // starting intent, result code and data are handed to the receiving screen here.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void signUpFromLoginThroughShopDetailsToMainAndTheAccountLogsIn() throws Exception {
        // This number differs from the seeded 13800138000, which the phone-step test shows is
        // already registered; each test here uses its own number ending 0001, 0002 or 0003.
        String phone = "13555500001";
        Activity login = Host.launch();
        click(login, R.id.register_btn);
        RegisteredActivity reg = Host.follow(RegisteredActivity.class);
        type(reg, R.id.registered_phone, phone);
        click(reg, R.id.registered_getMsgKey);
        Button getKey = reg.findViewById(R.id.registered_getMsgKey);
        assertFalse(getKey.isEnabled());
        // The countdown may already have ticked once by the time the text is read, so either 60 or
        // 59 is accepted.
        assertTrue(getKey.getText().toString().matches("(59|60)秒后重新发送"));
        Host.awaitToast("发送成功");
        // Waiting for 58 shows that the countdown keeps running after the send succeeds.
        Host.await(() -> getKey.getText().toString().equals("58秒后重新发送"));
        // The code is taken from the backend's record for this phone, so the check step passes
        // without reading an SMS.
        type(reg, R.id.registered_msgKey, Host.backend().smsCode(phone, "2"));
        click(reg, R.id.phone_number_registered_btn);

        SetPasswordActivity setPassword = Host.follow(SetPasswordActivity.class);
        type(setPassword, R.id.registered_password, "abc123");
        type(setPassword, R.id.registered_password02, "abc123");
        click(setPassword, R.id.next_step_btn);

        RegistredInfoActivity info = Host.follow(RegistredInfoActivity.class);
        click(info, R.id.pickarea_relat);
        PickAreaActivity pick = Host.follow(PickAreaActivity.class);
        // Tapping a province and then a city keeps the picker open and shows the chosen path in
        // its header, as checked next.
        tapRow(pick, "广东省");
        tapRow(pick, "广州市");
        assertEquals("广东省 广州市", text(pick, R.id.pickArea_gpsArea));
        // The third level, the district, is the choice that finishes the picker.
        tapRow(pick, "天河区");
        assertTrue(pick.isFinishing());
        returnResult(info, pick);
        // The trim allows for surrounding spaces in the field's text.
        assertEquals("广东省 广州市 天河区", text(info, R.id.bank_location).trim());
        type(info, R.id.shop_name, "新开小馆");
        type(info, R.id.shop_address, "体育西路1号");
        type(info, R.id.contact, "陈明");
        type(info, R.id.contact_phone, phone);
        click(info, R.id.submit_btn);

        RegisterdSuccessActivity done = Host.follow(RegisterdSuccessActivity.class);
        String shopId = text(done, R.id.shopid);
        // The id on the success screen must equal the first shop of the stored user info;
        // appending "" turns the number into text for the comparison.
        assertEquals(AppState.getUserInfo(done).getPayShopList().get(0).getId() + "", shopId);
        click(done, R.id.submit_btn);
        Host.follow(MainActivity.class);

        // A fresh launch that lands on MainActivity shows that the new login was stored and
        // accepted, with the shop name entered above.
        Activity again = Host.launch();
        assertTrue(again instanceof MainActivity);
        assertEquals(shopId, AppState.getUserInfo(again).getPayShopList().get(0).getId() + "");
        assertEquals("新开小馆", AppState.getUserInfo(again).getPayShopList().get(0).getName());
    }

    @Test
    public void phoneStepChecksNumberAndCode() {
        Host.backend();
        // The phone step is built directly rather than reached from login.
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        click(reg, R.id.registered_getMsgKey);
        // With no number typed, the code request is refused locally, so the toast is read at once
        // rather than awaited.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Seven digits are rejected as malformed.
        type(reg, R.id.registered_phone, "1355550");
        click(reg, R.id.registered_getMsgKey);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.registered_phone, "13800138000");
        click(reg, R.id.registered_getMsgKey);
        // Only the backend knows the number is registered, so this toast is awaited.
        Host.awaitToast("该手机号已注册");

        type(reg, R.id.registered_phone, "");
        click(reg, R.id.phone_number_registered_btn);
        assertEquals("请输入您的注册手机号！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.registered_phone, "1355550");
        click(reg, R.id.phone_number_registered_btn);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.registered_phone, "13555500002");
        click(reg, R.id.phone_number_registered_btn);
        assertEquals("短信验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.registered_msgKey, "000000");
        click(reg, R.id.phone_number_registered_btn);
        // A code typed without first requesting one is refused, and no next screen is started.
        Host.awaitToast("请先获取短信验证码");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void passwordStepChecksBothFieldsAndNeedsACheckedPhone() {
        Host.backend();
        // The extras the password step reads; this phone was never verified by SMS, so the final
        // toast comes from the refused check.
        Intent intent = new Intent().putExtra("set_password", "set_password_content").putExtra("phone", "13555500003");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        click(set, R.id.next_step_btn);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.registered_password, "abc123");
        click(set, R.id.next_step_btn);
        assertEquals("请重新输入密码！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.registered_password02, "abc124");
        click(set, R.id.next_step_btn);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.registered_password02, "abc123");
        click(set, R.id.next_step_btn);
        // Passwords pass the local checks in turn (empty, missing repeat, mismatch), so only the
        // phone check is left.
        Host.awaitToast("请先验证手机号");
    }

    @Test
    public void shopDetailsStepChecksEveryField() {
        // No backend is set up here, since each toast is read at once after its click.
        Intent intent = new Intent().putExtra("shopId", "").putExtra("userId", "2");
        RegistredInfoActivity info = Robolectric.buildActivity(RegistredInfoActivity.class, intent).setup().get();
        String[] toasts = {"店铺名称不能为空!", "店铺所在地不能为空!", "店铺详细地址不能为空!", "联系人不能为空!", "联系电话不能为空!"};
        int[] fields = {R.id.shop_name, R.id.bank_location, R.id.shop_address, R.id.contact, R.id.contact_phone};
        // Each pass clicks submit, expects the toast for the first empty field, then fills that
        // field with "x", so the next click reaches the following field.
        for (int i = 0; i < fields.length; i++) {
            click(info, R.id.submit_btn);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((TextView) info.findViewById(fields[i])).setText("x");
        }
    }

    @Test
    public void pickerTakesTheLocatedAreaWhenItsHeaderIsTapped() {
        Host.backend();
        // The located area is read from these properties; the header then shows the three parts
        // joined with no spaces.
        System.setProperty("location.province", "浙江省");
        System.setProperty("location.city", "杭州市");
        System.setProperty("location.district", "西湖区");
        try {
            RegistredInfoActivity info = Robolectric.buildActivity(RegistredInfoActivity.class).setup().get();
            click(info, R.id.pickarea_relat);
            PickAreaActivity pick = Host.follow(PickAreaActivity.class);
            // The header joins province, city and district with no separator, while the returned
            // location below joins them with spaces.
            assertEquals("浙江省杭州市西湖区", text(pick, R.id.pickArea_gpsArea));
            click(pick, R.id.pickArea_gpsArea);
            assertTrue(pick.isFinishing());
            returnResult(info, pick);
            assertEquals("浙江省 杭州市 西湖区", text(info, R.id.bank_location).trim());
        } finally {
            System.clearProperty("location.province");
            System.clearProperty("location.city");
            System.clearProperty("location.district");
        }
    }
}
