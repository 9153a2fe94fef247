/*
 * Checks the home tab of the demo account: today's order count, takings and shop name, and that
 * each of the five grid items starts its screen. A second test switches tabs while today's takings
 * are still being fetched, and checks that the answer still shows once the home tab is back.
 */
package com.jalmeren.activity.homePage;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;

import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.PlatformCooperationActivity;
import com.jalmeren.entity.HomePageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Test
    public void showsTodaysTakingsAndOpensEachGridItem() throws Exception {
        HomePageFragment home = Home.login(Home.DEMO);
        android.view.View view = home.getView();
        // Today's seed orders: 26.00 + 58.50 + 132.00 + 45.00.
        Host.await(() -> Home.text(home.getActivity(), R.id.shop_order).equals("4"));
        assertEquals("261.50", Home.text(home.getActivity(), R.id.shop_count));
        assertEquals("好味道餐厅", Home.text(home.getActivity(), R.id.text_center));

        GridView grid = view.findViewById(R.id.home_page_my_gridview);
        List<String> labels = Arrays.asList("一键看账", "门店钱袋", "会员管理", "数据分析", "平台合作");
        List<Class<?>> screens = Arrays.asList(OrderStatisticsActivity.class, StoresPurseActivity.class,
                MemberManagementActivity.class, DataAnalysisActivity.class, PlatformCooperationActivity.class);
        assertEquals(labels.size(), grid.getCount());
        for (int i = 0; i < labels.size(); i++) {
            assertEquals(labels.get(i), ((HomePageItem) grid.getItemAtPosition(i)).getItemName());
            Home.tap(home, labels.get(i));
            // Each tap is checked only by the intent it starts; the screens themselves are not
            // created.
            assertEquals(screens.get(i).getName(), Host.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void takingsAnsweredAfterTheTabIsLeftWaitForItsReturn() throws Exception {
        HomePageFragment home = Home.login(Home.DEMO);
        // The first takings request is allowed to finish before tabs change.
        Host.settle();
        FragmentTabHost tabs = home.getActivity().findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        // Idling the main looper completes the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        // back on the home tab, which asks for today's takings, and off it before the answer
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(2);
        // The answer is allowed to arrive while the home tab is not shown.
        Host.settle();
        tabs.setCurrentTab(0);
        // The fragment's view may be recreated on return, so it is checked for null before its
        // text is read.
        Host.await(() -> home.getView() != null && Home.text(home.getActivity(), R.id.shop_order).equals("4"));
    }
}
