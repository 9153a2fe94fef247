/*
 * Covers the personal-account path for fresh shops. photoScreen fills the personal form and
 * reaches the photo screen, optionally with a wrong SMS code that only the upload reveals. The
 * tests check a first card that uploads and is shown, the refusals for missing photos, a denied
 * permission and a wrong code, and replies from a local HTTP server that are not an object with a
 * status. After each such reply the button must return to its label.
 */
package com.jalmeren.activity.userInfo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;
import com.jalmeren.util.AppState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalQualificationCertificationActivityTest {

    /**
     * The four photo slots of the personal form, in the order the tests fill them.
     */
    private static final int[] SLOTS = {R.id.personal_IdCardForeground, R.id.personal_IdCardBackground,
            R.id.personal_IdCardWithPerson, R.id.personal_BankCardForeground};

    /** A fresh shop's personal form filled in; the code typed is the one sent, or a wrong one. */
    private static PersonalQualificationCertificationActivity photoScreen(String mobile, boolean rightCode) throws Exception {
        // The personal form is the page shown first, so unlike the company path no tap on
        // contrary_text is needed.
        CashAccountActivity cash = Cards.cashAccount(Cards.open(mobile), false);
        View form = Cards.form(cash, WithdrawalPersonFragment.class);
        Cards.chooseBank(cash, form, "招商银行", "广东省", "深圳市", "招商银行深圳南山支行");
        Cards.type(form, R.id.card_edt, "6225880112345678");
        Cards.type(form, R.id.bank_number, "钱多");
        Cards.type(form, R.id.ic_card, "44030419900315123X");
        Cards.smsCode(form, mobile);
        if (!rightCode) {
            // "0" overwrites the code that Cards.smsCode typed; the form accepts it, and the code
            // is only checked at upload.
            Cards.type(form, R.id.phone_validation, "0");
        }
        Cards.click(form.findViewById(R.id.bottom_btn));
        return Host.follow(PersonalQualificationCertificationActivity.class);
    }

    @Test
    public void firstCardOfAShopIsUploadedAndShown() throws Exception {
        String mobile = Cards.freshShop();
        PersonalQualificationCertificationActivity photos = photoScreen(mobile, true);
        for (int i = 0; i < SLOTS.length; i++) {
            Cards.addPhoto(photos, SLOTS[i], i == 0, true, Color.rgb(200, 60 * i, 0));
        }
        Cards.click(photos.findViewById(R.id.comfrim_btn));
        // The button changes to the uploading label at once, before any reply comes back.
        assertEquals("上传中", Cards.text(photos, R.id.comfrim_btn));
        SubmittedSuccessfullyActivity done = Host.follow(SubmittedSuccessfullyActivity.class);
        Cards.click(done.findViewById(R.id.back_btn));
        MyBankCardActivity shown = Host.follow(MyBankCardActivity.class);
        Cards.idle();
        assertEquals("招商银行", Cards.text(shown, R.id.bank_name));
        // The 16-digit card number gives 12 stars followed by its last four digits.
        assertEquals("************5678", Cards.text(shown, R.id.card_number));
        // The shop id comes from the user info stored after login; the first shop in that list is
        // the fresh one.
        JsonObject card = Cards.storedCards(AppState.getUserInfo(shown).getPayShopList().get(0).getId())
                .get(0).getAsJsonObject();
        assertEquals("1", card.get("type").getAsString());
        assertEquals("招商银行深圳南山支行", card.get("subBankName").getAsString());
        assertEquals("钱多", card.get("accountName").getAsString());
    }

    @Test
    public void missingPhotosRefusedPermissionAndRefusedUpload() throws Exception {
        String mobile = Cards.freshShop();
        PersonalQualificationCertificationActivity photos = photoScreen(mobile, false);
        Cards.click(photos.findViewById(R.id.comfrim_btn));
        assertEquals("请添加完图片再上传", ShadowToast.getTextOfLatestToast());

        // The image shown before any photo is added, kept so the refused attempt can be shown to
        // leave it in place.
        Drawable empty = ((ImageView) photos.findViewById(SLOTS[0])).getDrawable();
        // With the permission refused, a toast appears and the slot keeps its empty image.
        Cards.addPhoto(photos, SLOTS[0], false, false, Color.RED);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertSame(empty, ((ImageView) photos.findViewById(SLOTS[0])).getDrawable());

        for (int slot : SLOTS) {
            Cards.addPhoto(photos, slot, false, true, Color.GREEN);
        }
        Cards.click(photos.findViewById(R.id.comfrim_btn));
        Host.awaitToast("验证码错误");
        // The wrong code stopped the upload, so no card is stored for the shop.
        assertEquals(0, Cards.storedCards(AppState.getUserInfo(photos).getPayShopList().get(0).getId()).size());
    }

    @Test
    public void uploadAnswerThatIsNoObjectWithStatusGivesTheButtonBack() throws Exception {
        PersonalQualificationCertificationActivity photos = photoScreen(Cards.freshShop(), true);
        for (int slot : SLOTS) {
            Cards.addPhoto(photos, slot, false, true, Color.GREEN);
        }
        // answer holds the body the handler sends next. The array lets the lambda read a value
        // that the loop changes.
        String[] answer = new String[1];
        // The semaphore starts with no permits, so each handler blocks until the test has seen the
        // uploading label. Without this, the reply could restore the label before the assertion
        // runs.
        Semaphore reply = new Semaphore(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            reply.acquireUninterruptibly();
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            // For an empty body, -1 tells HttpServer there is no body at all, while 0 would mean a
            // chunked body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's API base is pointed at this server for the taps below.
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Three bodies that are not an object with a status: an empty body, an array, and an
            // object with only msg.
            for (String body : new String[]{"", "[]", "{\"msg\":\"x\"}"}) {
                answer[0] = body;
                Cards.click(photos.findViewById(R.id.comfrim_btn));
                assertEquals("上传中", Cards.text(photos, R.id.comfrim_btn));
                reply.release();
                Host.await(() -> "提交".equals(Cards.text(photos, R.id.comfrim_btn)));
            }
        } finally {
            // Spare permits unblock any handler still waiting, so no handler thread is left stuck
            // when the server stops.
            reply.release(3);
            server.stop(0);
            Host.backend();
        }
    }
}
