/*
 * One Robolectric test signs in as the demo shop, opens the privileges screen from its profile-tab
 * row, and checks that the list shows exactly two ways of payment in order, each with its name,
 * its rate and an icon.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ShopPrivilegeActivityTest {
    @Test
    public void listsRateOfEachWayOfPayment() throws Exception {
        Profile.click(Profile.open(Profile.DEMO, "123456").getView().findViewById(R.id.user_info_shop_info_relat));
        ShopPrivilegeActivity privileges = Profile.follow(Profile.main, ShopPrivilegeActivity.class).get();
        RecyclerView list = privileges.findViewById(R.id.shop_privilege);
        // Exactly two rows are expected, with WeChat first and Alipay second, each at 0.6%.
        assertEquals(2, list.getChildCount());
        String[][] rows = {{"微信收款", "0.6%"}, {"支付宝收款", "0.6%"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], Profile.text(row, R.id.privilege_name));
            assertEquals(rows[i][1], Profile.text(row, R.id.privilege_rate));
            // Each row's icon view must hold a drawable.
            assertNotNull(((ImageView) row.findViewById(R.id.privilege_img)).getDrawable());
        }
    }
}
