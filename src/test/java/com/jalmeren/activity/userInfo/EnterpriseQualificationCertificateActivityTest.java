/*
 * Runs the company-account path for the demo shop's bound card from start to end. The test
 * switches to the company form, fills it and verifies it by SMS, then adds six photos and uploads
 * them, with one refused tap and one tap that fails without a network. It then checks the new card
 * on the card screen and in the backend's storage. The After method restores the demo card, so
 * later tests that read it see the card they expect.
 */
package com.jalmeren.activity.userInfo;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.CashAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics mode, so the bitmaps drawn for the photos are really rendered rather than
 * stubbed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterpriseQualificationCertificateActivityTest {

    @After
    public void restore() throws Exception {
        Cards.restoreDemoCard();
    }

    @Test
    public void demoCardIsChangedToCompanyAccount() throws Exception {
        MyBankCardActivity cards = Cards.open(Cards.DEMO);
        assertEquals("中国工商银行", Cards.text(cards, R.id.bank_name));
        CashAccountActivity cash = Cards.cashAccount(cards, true);
        // Moves the pager to its second page, the company form.
        Cards.click(cash.findViewById(R.id.contrary_text));
        View form = Cards.form(cash, WithdrawalPublicFragment.class);
        Cards.chooseBank(cash, form, "中国建设银行", "浙江省", "杭州市", "中国建设银行杭州滨江支行");
        Cards.type(form, R.id.card_edt, "33001616781050001234");
        Cards.type(form, R.id.enterprise_name, "好味道餐饮有限公司");
        Cards.type(form, R.id.legal_person_name, "张伟");
        Cards.type(form, R.id.business_number, "91440101MA5CXXXX1");
        Cards.smsCode(form, Cards.DEMO);
        Cards.click(form.findViewById(R.id.bottom_btn));

        EnterpriseQualificationCertificateActivity photos = Host.follow(EnterpriseQualificationCertificateActivity.class);
        int[] slots = {R.id.business_license, R.id.public_IdCardForeground, R.id.public_IdCardBackground,
                R.id.permission_license, R.id.organization_code, R.id.tax_registration};
        // After the fifth photo (i == 4) the upload is refused because the set is incomplete; the
        // sixth photo then completes it.
        for (int i = 0; i < slots.length; i++) {
            Cards.addPhoto(photos, slots[i], i == 0, true, Color.rgb(40 * i, 100, 200));
            if (i == 4) {
                Cards.click(photos.findViewById(R.id.comfrim_btn));
                assertEquals("请添加完图片再上传", ShadowToast.getTextOfLatestToast());
            }
        }
        System.setProperty("api.base", "http://127.0.0.1:1/core-api"); // the first try finds no network
        // This tap goes to the unreachable address, and Host.settle lets that attempt end before
        // the next step.
        Cards.click(photos.findViewById(R.id.comfrim_btn));
        Host.settle();
        // Host.backend() is called before the second tap, and that tap is expected to upload all
        // six photos.
        Host.backend();
        Cards.click(photos.findViewById(R.id.comfrim_btn));
        assertEquals(slots.length, photos.fileUploadList.size());
        SubmittedSuccessfullyActivity done = Host.follow(SubmittedSuccessfullyActivity.class);
        Cards.click(done.findViewById(R.id.back_btn));
        MyBankCardActivity shown = Host.follow(MyBankCardActivity.class);
        Cards.idle();
        assertEquals("中国建设银行", Cards.text(shown, R.id.bank_name));
        // The masked number keeps the last four digits. The 20-digit card number gives 16 stars
        // followed by 1234.
        assertEquals("****************1234", Cards.text(shown, R.id.card_number));
        JsonArray stored = Cards.storedCards(1001);
        JsonObject card = stored.get(0).getAsJsonObject();
        // The four values are joined into one string so that a mismatch shows them all at once:
        // one stored card, with id 1, type 2 and the company name as its account name.
        assertEquals("1 1 2 好味道餐饮有限公司", stored.size() + " " + card.get("id").getAsString() + " "
                + card.get("type").getAsString() + " " + card.get("accountName").getAsString());
    }
}
