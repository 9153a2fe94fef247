package com.jalmeren.activity.userInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.BankListActivity;
import com.jalmeren.activity.CashAccountActivity;
import com.jalmeren.activity.MainActivity;
import com.jalmeren.util.okhttp.OkHttpHelper;
import com.jalmeren.util.permission.PermissionActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank card screens as a user reaches them, and the host's parts (system, camera, gallery). */
public final class Cards {
    public static final String DEMO = "13800138000";
    private static int next = (int) (System.currentTimeMillis() / 1000 % 90000);

    /** Logs in on the login screen, opens "我的" and its bank card row, and waits for the card. */
    public static MyBankCardActivity open(String mobile) throws Exception {
        Activity login = Host.launch();
        type(login, R.id.login_username, mobile);
        type(login, R.id.login_password, "123456");
        click(login.findViewById(R.id.login_btn));
        MainActivity main = Host.follow(MainActivity.class);
        Host.settle();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildAt(2));
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null
                && main.getSupportFragmentManager().findFragmentByTag("我的").isResumed());
        click(main.getSupportFragmentManager().findFragmentByTag("我的").getView()
                .findViewById(R.id.user_info_card_id_relat));
        MyBankCardActivity cards = Host.follow(MyBankCardActivity.class);
        idle();
        return cards;
    }

    /** "添加银行卡" or "更换银行卡", the account's SMS code typed in; returns the two-tab form. */
    public static CashAccountActivity cashAccount(MyBankCardActivity cards, boolean change) {
        click(cards.findViewById(change ? R.id.change_bank_btn : R.id.add_bank_btn));
        PhoneValidationActivity validation = Host.follow(PhoneValidationActivity.class);
        type(validation, R.id.verification_code, newCode(text(validation, R.id.user_phone), change ? "4" : "3",
                validation.findViewById(R.id.getmsg_btn)));
        click(validation.findViewById(R.id.confrim_btn));
        return Host.follow(CashAccountActivity.class);
    }

    /** Taps a form row that opens a picker, then the picker's row with this text; returns the picker. */
    public static <T extends Activity> T choose(Activity host, View row, Class<T> pickerType, String text) {
        click(row);
        T picker = Host.follow(pickerType);
        tapRow(picker, pickerType == BankListActivity.class ? R.id.location_recycler : R.id.open_account, text);
        returnResult(host, picker);
        return picker;
    }

    /** Fills a form's bank, province, city and branch through the pickers. */
    public static void chooseBank(Activity host, View form, String bank, String province, String city, String branch) {
        choose(host, form.findViewById(R.id.bank_name_liner), BankListActivity.class, bank);
        choose(host, form.findViewById(R.id.opening_account_province), OpeningAccountActivity.class, province);
        choose(host, form.findViewById(R.id.opening_account_city), OpeningAccountActivity.class, city);
        choose(host, form.findViewById(R.id.opening_branch_liner), BankListActivity.class, branch);
    }

    /** Taps the button that sends an SMS code and returns the new code the phone receives. */
    public static String newCode(String phone, String type, View send) {
        String before = String.valueOf(Host.backend().smsCode(phone, type));
        click(send);
        Host.await(() -> !before.equals(String.valueOf(Host.backend().smsCode(phone, type))));
        return Host.backend().smsCode(phone, type);
    }

    /** Types the phone into a form and the SMS code it receives. */
    public static void smsCode(View form, String phone) {
        type(form, R.id.phone_number, phone);
        type(form, R.id.phone_validation, newCode(phone, "3", form.findViewById(R.id.getmsg_btn)));
    }

    /** A user's tap: time passes first (ButterKnife ignores a tap while its last one is pending). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Types into a form field, taps a button and expects this toast. */
    public static void expect(View form, int field, String text, int button, String toast) {
        if (field != 0) {
            type(form, field, text);
        }
        click(form.findViewById(button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the app's requests are answered and their callbacks have run. */
    public static void idle() {
        OkHttpClient client = ReflectionHelpers.getField(OkHttpHelper.getmInstance(), "mHttpClient");
        Host.await(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** A new account whose shop has its details but no card yet; returns its mobile. */
    public static String freshShop() throws IOException {
        String mobile = String.format("136%08d", next++ * 1000 + 7);
        post("/bus/getSmsCode", "phone", mobile, "type", "2");
        post("/shopUser/regCheckPhone", "telephone", mobile, "msgCode", Host.backend().smsCode(mobile, "2"));
        String userId = post("/shopUser/reg", "telephone", mobile, "passWord", "123456")
                .getAsJsonObject("data").get("userId").getAsString();
        post("/payShop/addShopAndAddress", "userId", userId, "shopName", "新开小店", "provinceName", "广东省",
                "cityName", "广州市", "addressDetail", "体育西路1号", "linkman", "钱多", "phone", mobile);
        return mobile;
    }

    /** Puts the demo card back as seeded, as the shop's own form would. */
    public static void restoreDemoCard() throws IOException {
        post("/bus/getSmsCode", "phone", DEMO, "type", "3");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", data("id", "1", "shopId", "1001", "type", "1", "provinceName", "广东省",
                        "cityName", "广州市", "bankName", "中国工商银行", "subBankName", "中国工商银行广州天河支行",
                        "cardNumber", "6222021001123456789", "accountName", "张伟", "idCard", "440106198501012345",
                        "phone", DEMO, "smsCode", Host.backend().smsCode(DEMO, "3")));
        for (String part : new String[]{"1", "2", "3", "4"}) {
            body.addFormDataPart(part, part + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}));
        }
        call("/bus/savePayUserInfo", body.build());
    }

    /** The cards the backend holds for this shop, newest first. */
    public static JsonArray storedCards(int shopId) throws IOException {
        return post("/bus/getBankByShopId", "shopId", String.valueOf(shopId)).getAsJsonObject("data").getAsJsonArray("banks");
    }

    private static JsonObject post(String path, String... keysAndValues) throws IOException {
        return call(path, new FormBody.Builder().add("data", data(keysAndValues)).build());
    }

    private static String data(String... keysAndValues) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root.toString();
    }

    private static JsonObject call(String path, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(Host.backend().baseUrl() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertEquals(answer.toString(), "0", answer.get("status").getAsString());
            return answer;
        }
    }

    /** The view of the form tab of this class. */
    public static View form(CashAccountActivity cash, Class<? extends Fragment> type) {
        for (Fragment f : cash.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /** The form's data that a submitted card form hands on to the photo screen it opens. */
    public static JsonObject formData(Class<? extends Activity> photos) {
        return new Gson().fromJson(Host.follow(photos).getIntent().getStringExtra("FORM_DATA"), JsonObject.class)
                .getAsJsonObject("data");
    }

    /** The texts of a picker list's rows as shown. */
    public static List<String> rows(Activity picker, int listId) {
        RecyclerView list = picker.findViewById(listId);
        Host.await(() -> list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of a picker list that shows this text. */
    public static void tapRow(Activity picker, int listId, String text) {
        int row = rows(picker, listId).indexOf(text);
        assertTrue("no row " + text, row >= 0);
        click(((RecyclerView) picker.findViewById(listId)).getChildAt(row));
    }

    /** The system hands a finished picker's result back to the activity that asked for it. */
    public static void returnResult(Activity caller, Activity picker) {
        ShadowActivity finished = shadowOf(picker);
        shadowOf(caller).receiveResult(picker.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    /**
     * Taps a photo slot and picks "拍照" or "从手机中选择"; the system asks for the permissions (granted,
     * or refused and the "去设置" dialog cancelled) and the camera or gallery returns a picture.
     */
    public static void addPhoto(Activity screen, int slot, boolean camera, boolean grant, int color) throws IOException {
        click(screen.findViewById(slot));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, camera ? 0 : 1, 0);
        PermissionActivity permission = Host.follow(PermissionActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Host.nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = permission.checkSelfPermission(asked.requestedPermissions[i]);
        }
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        if (!grant) {
            android.app.AlertDialog reAsk = ShadowAlertDialog.getLatestAlertDialog();
            click(reAsk.getButton(DialogInterface.BUTTON_NEGATIVE));
            return;
        }
        Intent pick = Host.nextStarted();
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        if (camera) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT), () -> new ByteArrayInputStream(png.toByteArray()));
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        } else {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + color + ".png");
            Files.write(file.toPath(), png.toByteArray());
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }
}
