/*
 * Robolectric tests of the profile tab. One signs in as the demo shop and checks its name, phone
 * and the logo loaded from its address, then clicks each of the four rows to confirm the screen it
 * starts. The other signs in with a fresh shop that has no logo and expects the placeholder image.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;
import android.widget.ImageView;

import com.jalmeren.Host;
import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoFragmentTest {
    @Test
    public void showsSignedInShopWithItsLogoAndOpensEachRow() throws Exception {
        View tab = Profile.open(Profile.DEMO, "123456").getView();
        assertEquals("好味道餐厅", Profile.text(tab, R.id.shop_name));
        assertEquals(Profile.DEMO, Profile.text(tab, R.id.shop_phone));
        ImageView logo = tab.findViewById(R.id.logo_img);
        // the backend's logo for this shop is a disk of #E8603C, loaded by Glide from its address
        Host.await(() -> logo.getDrawable() != null && Profile.near(Profile.middle(logo), 0xE8603C, 12));

        // Each row click must start the named screen, checked by Host.follow before the next row
        // is clicked.
        Profile.click(tab.findViewById(R.id.user_info_card_id_relat));
        Host.follow(MyBankCardActivity.class);
        Profile.click(tab.findViewById(R.id.shop_info_relat));
        Host.follow(ShopInfomationActivity.class);
        Profile.click(tab.findViewById(R.id.user_info_shop_info_relat));
        Host.follow(ShopPrivilegeActivity.class);
        Profile.click(tab.findViewById(R.id.comment_btn_setting_relat));
        Host.follow(SettingActivity.class);
    }

    @Test
    public void shopWithoutLogoShowsPlaceholder() throws Exception {
        String phone = Profile.freshAccount("123456");
        View tab = Profile.open(phone, "123456").getView();
        assertEquals("新开小店", Profile.text(tab, R.id.shop_name));
        assertEquals(phone, Profile.text(tab, R.id.shop_phone));
        ImageView logo = tab.findViewById(R.id.logo_img);
        // The expected placeholder is built from R.mipmap.logo in a separate view, so the two
        // centre pixels can be compared.
        ImageView placeholder = new ImageView(RuntimeEnvironment.getApplication());
        placeholder.setImageResource(R.mipmap.logo);
        // A tolerance of 0 requires the centre pixels to match exactly.
        assertTrue(Profile.near(Profile.middle(logo), Profile.middle(placeholder), 0));
    }
}
