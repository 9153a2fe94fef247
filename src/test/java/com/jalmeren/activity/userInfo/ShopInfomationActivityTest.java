/*
 * Robolectric tests that drive the shop-information screen against a backend, signing in through
 * Profile and opening the screen from the profile tab. Each test first calls openShop, which sets
 * the shared `shop` controller that change, pick, changeLogo and answer all act on. stored() reads
 * the shop record back from "/shopRepor/shopInfo", so the tests can compare it with what the
 * screen shows or has just saved. The tests cover name edits, logo changes by gallery or camera
 * followed by a crop, field validation, and refused permissions.
 */
package com.jalmeren.activity.userInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.util.AppState;
import com.jalmeren.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopInfomationActivityTest {
    /**
     * Controller of the shop screen under test, assigned in openShop and reassigned when the logo
     * test reopens the screen.
     */
    private ActivityController<ShopInfomationActivity> shop;

    /**
     * Signs in with a fixed password and clicks the shop row in the profile tab. It then waits for
     * the shop number, because the details arrive asynchronously and checking earlier would read
     * empty views.
     */
    private void openShop(String phone) throws Exception {
        Profile.click(Profile.open(phone, "123456").getView().findViewById(R.id.shop_info_relat));
        shop = Profile.follow(Profile.main, ShopInfomationActivity.class);
        Host.await(() -> text(R.id.shop_sn).length() > 0);
        // Each call removes one queued for-result intent, so later getNextStartedActivityForResult
        // calls see only intents the test itself triggers.
        while (shadowOf(shop.get()).getNextStartedActivityForResult() != null) {
            // what was started before this screen
        }
    }

    private String text(int id) {
        return Profile.text(shop.get(), id);
    }

    private JsonObject stored() throws Exception {
        // The id of the signed-in user's first pay shop, turned into a string by the "" +
        // concatenation, selects the record to fetch.
        String shopId = "" + AppState.getUserInfo(RuntimeEnvironment.getApplication()).getPayShopList().get(0).getId();
        // Returns the first element of the response's "data" array.
        return Profile.post("/shopRepor/shopInfo", "shopId", shopId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private ActivityController<InfomationChangeActivity> change(int row) {
        // Clicks a row of the shop screen and returns the edit screen that the click starts.
        Profile.click(shop.get().findViewById(row));
        return Profile.follow(shop, InfomationChangeActivity.class);
    }

    /** Picks a row of the "拍照" / "从手机中选择" dialog. */
    private void pick(int item) {
        // Clicking the logo opens the choice dialog, where item 0 is the camera and item 1 is the
        // gallery.
        Profile.click(shop.get().findViewById(R.id.shop_logo));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position and id passed are both the item index.
        list.performItemClick(list.getChildAt(item), item, item);
    }

    @Test
    public void showsShopAndSavesEditedName() throws Exception {
        String phone = Profile.freshAccount("123456");
        openShop(phone);
        JsonObject backend = stored();
        assertEquals(backend.get("shopSn").getAsString(), text(R.id.shop_sn));
        assertEquals("新开小店", text(R.id.shop_names));
        assertEquals("浙江省 杭州市 西湖区", text(R.id.shop_addresss));
        assertEquals("文三路1号", text(R.id.shop_address_details));
        assertEquals("王五", text(R.id.linkman));
        assertEquals(phone, text(R.id.phone));

        // The name row opens the edit screen with its title and the current name filled in.
        ActivityController<InfomationChangeActivity> change = change(R.id.shop_name);
        EditText content = change.get().findViewById(R.id.content);
        assertEquals("修改店铺名", Profile.text(change.get(), R.id.text_center));
        assertEquals("新开小店", content.getText().toString());
        content.setText("湖畔小馆");
        Profile.click(change.get().findViewById(R.id.textview_right));
        // Waiting for the success toast comes first, so the finishing state and the backend value
        // are checked only after the save has completed.
        Host.awaitToast("修改成功！");
        assertTrue(change.get().isFinishing());
        assertEquals("湖畔小馆", stored().get("name").getAsString());
        Profile.back(change, shop);
        // The shop screen shows the new name after it is resumed, without being reopened.
        Host.await(() -> text(R.id.shop_names).equals("湖畔小馆"));

        // Finishing the shop screen and going back shows the saved name in the profile tab as
        // well.
        shop.get().finish();
        Profile.back(shop, Profile.main);
        assertEquals("湖畔小馆", Profile.text(Profile.tab().getView(), R.id.shop_name));
    }

    @Test
    public void nameWithQuotesBackslashAndNullIsSavedAndShownAsTyped() throws Exception {
        openShop(Profile.freshAccount("123456"));
        // The name mixes a double quote, a backslash and Chinese text, and must come back
        // unchanged both from the backend and on screen.
        String name = "Annulla \"小馆\" \\1";
        ActivityController<InfomationChangeActivity> change = change(R.id.shop_name);
        ((EditText) change.get().findViewById(R.id.content)).setText(name);
        Profile.click(change.get().findViewById(R.id.textview_right));
        Host.awaitToast("修改成功！");
        assertEquals(name, stored().get("name").getAsString());
        Profile.back(change, shop);
        Host.await(() -> text(R.id.shop_names).equals(name));
    }

    /** Picks a gallery picture as the logo, crops it and waits for the upload. */
    private void changeLogo(byte[] photo) throws Exception {
        pick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(shop.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // the gallery app hands back a picture of the phone's; the crop app later writes its square where it is told
        File picture = new File(shop.get().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(photo);
        }
        shadowOf(shop.get()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the gallery result, the screen asks for a crop of that same picked file.
        ShadowActivity.IntentForResult crop = shadowOf(shop.get()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picture), crop.intent.getData());
        // Reading the crop's EXTRA_OUTPUT Uri yields the photo bytes, which stands in for the crop
        // app writing its output.
        shadowOf(shop.get().getContentResolver()).registerInputStreamSupplier(
                crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), () -> new ByteArrayInputStream(photo));
        // The crop result carries no data, so the screen must read the picture from the output Uri
        // it passed.
        shadowOf(shop.get()).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Host.awaitToast("logo修改成功！");
    }

    @Test
    public void galleryPictureIsCroppedShrunkUploadedAndShown() throws Exception {
        String phone = Profile.freshAccount("123456");
        openShop(phone);
        // Both permissions are granted in advance, so no permission request interrupts the picking
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        changeLogo(noisyGreen(599));
        // Clearing toasts makes the second awaitToast wait for a new success toast instead of
        // matching the first one.
        ShadowToast.reset();
        changeLogo(noisyGreen(600));
        // After two successful uploads, fileUploadList holds a single entry.
        assertEquals(1, shop.get().fileUploadList.size());

        String logoUrl = AppState.getUserInfo(shop.get()).getPayShopList().get(0).getLogo();
        assertEquals(stored().get("logo").getAsString(), logoUrl);
        Bitmap uploaded;
        try (InputStream in = new URL(logoUrl).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // Inputs of 599 and 600 pixels both end up as a 100x100 image at the logo URL.
        assertEquals("100x100", uploaded.getWidth() + "x" + uploaded.getHeight());
        // The centre pixel must lie within 40 of the base green, which the noise of 0 to 19 per
        // channel keeps it inside.
        assertTrue(Profile.near(Profile.middle(shop.get().findViewById(R.id.logo_img)), 0x2E7D32, 40));

        shop.get().finish();
        Profile.back(shop, Profile.main);
        ImageView tabLogo = Profile.tab().getView().findViewById(R.id.logo_img);
        // Returning to the profile tab loads the new logo there, and reopening the shop screen
        // shows it too.
        Host.await(() -> tabLogo.getDrawable() != null && Profile.near(Profile.middle(tabLogo), 0x2E7D32, 40));
        Profile.click(Profile.tab().getView().findViewById(R.id.shop_info_relat));
        shop = Profile.follow(Profile.main, ShopInfomationActivity.class);
        ImageView shopLogo = shop.get().findViewById(R.id.logo_img);
        Host.await(() -> shopLogo.getDrawable() != null && Profile.near(Profile.middle(shopLogo), 0x2E7D32, 40));
    }

    /** A JPEG of side x side green pixels with noise, far over 100 KB. */
    private static byte[] noisyGreen(int side) {
        // Seeding with the side length makes each size produce the same bytes on every run.
        Random random = new Random(side);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) {
            // Each channel is its base plus 0 to 19, so red ranges 0x2E to 0x41, green 0x7D to
            // 0x90 and blue 0x32 to 0x45, with alpha fixed at 0xFF.
            pixels[i] = 0xFF000000 | (0x2E + random.nextInt(20)) << 16 | (0x7D + random.nextInt(20)) << 8
                    | (0x32 + random.nextInt(20));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 combined with per-pixel noise keeps the JPEG large.
        Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void rowsOpenTheirFieldsAndSaveChecksAndRefusals() throws Exception {
        openShop(Profile.DEMO);
        ActivityController<InfomationChangeActivity> change = change(R.id.shop_contact_people);
        assertEquals("修改联系人", Profile.text(change.get(), R.id.text_center));
        EditText content = change.get().findViewById(R.id.content);
        assertEquals("张伟", content.getText().toString());
        // A single space counts as empty and is refused.
        content.setText(" ");
        Profile.click(change.get().findViewById(R.id.textview_right));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The back arrow closes the edit screen without saving.
        Profile.click(change.get().findViewById(R.id.leftImg));
        assertTrue(change.get().isFinishing());
        Profile.back(change, shop);

        change = change(R.id.shop_contact);
        assertEquals("修改联系电话", Profile.text(change.get(), R.id.text_center));
        content = change.get().findViewById(R.id.content);
        assertEquals(Profile.DEMO, content.getText().toString());
        // Ten digits are refused at once with the toast that ends in "！".
        content.setText("1380013800");
        Profile.click(change.get().findViewById(R.id.textview_right));
        assertEquals("请输入有效手机号码！", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting with 2 pass that first check. A different toast, without "！",
        // appears only after waiting, the screen stays open, and the stored phone is unchanged.
        content.setText("23800138000");
        Profile.click(change.get().findViewById(R.id.textview_right));
        Host.awaitToast("请输入有效手机号码");
        assertFalse(change.get().isFinishing());
        assertEquals(Profile.DEMO, stored().get("phone").getAsString());
    }

    /** The system's answer to the screen's last permission request. */
    private String[] answer(int result) {
        // The screen's next for-result intent must be a permission request; its names are returned
        // so the caller can check which permission was asked.
        ShadowActivity.IntentForResult asked = shadowOf(shop.get()).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Only one result value is sent back, and it applies to the first name.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // The result is dispatched under the "@android:requestPermissions:" key, which routes it
        // to the screen's permission callback.
        shadowOf(shop.get()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, data);
        return names;
    }

    @Test
    public void cameraPathAndRefusedPermissions() throws Exception {
        openShop(Profile.DEMO);
        pick(0);
        // Picking the camera first asks for write permission, and refusing it shows the
        // write-failure toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(PackageManager.PERMISSION_DENIED)[0]);
        assertEquals("获取文件写入权限失败", ShadowToast.getTextOfLatestToast());
        pick(0);
        // Once write permission is granted, camera permission is requested next; refusing it shows
        // its toast and starts nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(PackageManager.PERMISSION_GRANTED)[0]);
        assertEquals(Manifest.permission.CAMERA, answer(PackageManager.PERMISSION_DENIED)[0]);
        assertEquals("获取裁剪图片权限失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop.get()).getNextStartedActivityForResult());

        pick(0);
        // Write permission is already held, so this time the first request is for the camera.
        assertEquals(Manifest.permission.CAMERA, answer(PackageManager.PERMISSION_GRANTED)[0]);
        ShadowActivity.IntentForResult shot = shadowOf(shop.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A cancelled shot starts no crop.
        shadowOf(shop.get()).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(shop.get()).getNextStartedActivityForResult());
        // the camera app has written its photo to the place it was given
        shadowOf(shop.get()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(shop.get()).getNextStartedActivityForResult();
        // An accepted shot starts a crop of the Uri that was given to the camera.
        assertEquals(photo, crop.intent.getData());
        shadowOf(shop.get()).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        Host.await(() -> true);
        // The toast still shows the camera-permission message, so a cancelled crop adds no toast
        // of its own.
        assertEquals("获取裁剪图片权限失败", ShadowToast.getTextOfLatestToast());

        // a shot that returns once the process was started anew, which forgot where it was put
        ImageUtils.imageUriFromCamera = null;
        shadowOf(shop.get()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(shop.get()).getNextStartedActivityForResult());
    }
}
