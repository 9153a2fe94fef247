/*
 * Checks the member list for the two seeded accounts: the member counts, the order of rows, paging
 * of 20 rows with the rest loaded on scroll, and a pull that reloads page one. The last test
 * points the API base at a closed port so the next-page request fails, then checks that a later
 * scroll loads it.
 */
package com.jalmeren.activity.homePage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.jalmeren.Host;
import com.jalmeren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jalmeren.activity.homePage.Home.row;
import static com.jalmeren.activity.homePage.Home.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberManagementActivityTest {

    @Test
    public void showsCountsAndMembersNewestFirst() throws Exception {
        MemberManagementActivity screen = Home.open(Home.DEMO, "会员管理", MemberManagementActivity.class);
        RecyclerView list = screen.findViewById(R.id.member_management_recycler);
        // The demo shop's 8 members fit on one page, and the total shows 8.
        Host.await(() -> list.getAdapter().getItemCount() == 8 && text(screen, R.id.total_members).equals("8"));
        assertEquals("1", text(screen, R.id.tody_members));
        // The newest member joined today, so the first row carries today's date.
        assertEquals("吴芳", row(list, 0, R.id.member_name));
        assertEquals("13288889999", row(list, 0, R.id.member_phone));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row(list, 0, R.id.member_date));
        assertEquals("王小明", row(list, 7, R.id.member_name));
    }

    @Test
    public void moreThanAPageLoadsTheRestOnScrollAndRefreshesToPageOne() throws Exception {
        MemberManagementActivity screen = Home.open(Home.PAGED, "会员管理", MemberManagementActivity.class);
        RecyclerView list = screen.findViewById(R.id.member_management_recycler);
        // The list holds one page of 20 while the total already counts all 25.
        Host.await(() -> list.getAdapter().getItemCount() == 20 && text(screen, R.id.total_members).equals("25"));
        assertEquals("0", text(screen, R.id.tody_members));

        // Scrolling toward the end requests the remaining 5.
        list.scrollBy(0, 300);
        Host.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("孔五", row(list, 24, R.id.member_name));

        // The pull calls the layout's refresh listener, which reloads only page one.
        Home.pull((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout));
        Host.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("郑一", row(list, 0, R.id.member_name));
    }

    @Test
    public void nextPageThatFailedLoadsOnTheNextScroll() throws Exception {
        MemberManagementActivity screen = Home.open(Home.PAGED, "会员管理", MemberManagementActivity.class);
        RecyclerView list = screen.findViewById(R.id.member_management_recycler);
        Host.await(() -> list.getAdapter().getItemCount() == 20);
        // Nothing listens on port 1, so the next-page request fails.
        System.setProperty("api.base", "http://127.0.0.1:1/core-api"); // the network is down
        list.scrollBy(0, 100);
        // The failed request is allowed to finish before the backend address is set up again.
        Host.settle();
        Host.backend();
        list.scrollBy(0, 100);
        // The page that failed is requested again by the next scroll and brings the count to 25.
        Host.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("孔五", row(list, 24, R.id.member_name));
    }
}
