/*
 * Checks that the partner screen, opened from the demo account's home grid, lists three partners
 * in a fixed order, each cell with its name and an icon.
 */
package com.jalmeren.activity;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.R;
import com.jalmeren.activity.homePage.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PlatformCooperationActivityTest {

    @Test
    public void gridShowsTheThreePartners() throws Exception {
        PlatformCooperationActivity screen = Home.open(Home.DEMO, "平台合作", PlatformCooperationActivity.class);
        GridView grid = screen.findViewById(R.id.platform_cooperation_gridview);
        String[] partners = {"微信", "支付宝", "惠买单"};
        assertEquals(partners.length, grid.getCount());
        for (int i = 0; i < partners.length; i++) {
            // Each cell is built through the grid's own adapter with no view to reuse, so the
            // check does not depend on which cells the grid has laid out.
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(partners[i], ((TextView) cell.findViewById(R.id.home_item_name)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.home_item_img)).getDrawable());
        }
    }
}
