/*
 * Robolectric tests of the order statistics screen, opened from the home page's "一键看账" entry. They
 * check that the header's order count and total (order_num, total_money) agree with the list's
 * data rows after each change of platform, day or month. List loads are asynchronous, so each
 * check polls through Host.await, mostly with totalsMatchRows. The platform and pick helpers work
 * the platform popup and the date dialog. One test starts its own backend from an edited seed
 * file, so that all of a shop's orders fall on the last day of the previous month.
 */
package com.jalmeren.activity.homePage;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.adapter.OrderStatisticsRecycleAdapter.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import backend.BackendServer;

import static com.jalmeren.activity.homePage.Home.row;
import static com.jalmeren.activity.homePage.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderStatisticsActivityTest {

    /** The order rows' amounts; true when the totals shown count exactly these rows. */
    private static boolean totalsMatchRows(OrderStatisticsActivity screen, String onlyType) {
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        // Scale 2 makes the sum print like the header total. With rows "88" and "216" the adds
        // keep scale 2 and give "304.00", not "304".
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        int orders = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Section header rows are skipped, so only order rows count.
            if (list.getAdapter().getItemViewType(i) == Item.TYPE_DATA) {
                // With a platform filter, one row of another pay type fails the check at once,
                // which means the list still shows an earlier, unfiltered load.
                if (onlyType != null && !row(list, i, R.id.itemOrder_payTypeDes).equals(onlyType + "收款成功")) {
                    return false;
                }
                sum = sum.add(new BigDecimal(row(list, i, R.id.itemOrder_totalAmount)));
                orders++;
            }
        }
        // Requiring at least one row keeps the check from passing on an empty list before the
        // first load.
        return orders > 0 && text(screen, R.id.order_num).equals(orders + "")
                && text(screen, R.id.total_money).equals(sum.toString());
    }

    /**
     * Opens the platform popup and clicks the entry whose text equals label. If no entry matches,
     * nothing is clicked and the closing assertion fails.
     */
    private static void platform(OrderStatisticsActivity screen, String label) {
        screen.findViewById(R.id.platform_textview).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = pop.getContentView().findViewById(R.id.title_listview);
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).equals(label)) {
                items.performItemClick(null, i, i);
            }
        }
        assertEquals(label, text(screen, R.id.platform_textview));
    }

    /** Picks the day in the date dialog, then its day (submint_btn) or month (wholeMonth_btn) button. */
    private static void pick(OrderStatisticsActivity screen, Calendar day, int button) {
        screen.findViewById(R.id.start_date).performClick();
        Dialog dialog = null;
        // Dialogs from earlier picks stay in the shown list, so the last one still showing that
        // holds a date_pick is used. If none is found, dialog stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.isShowing() && shown.findViewById(R.id.date_pick) != null ? shown : dialog;
        }
        ((DatePicker) dialog.findViewById(R.id.date_pick))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Tests also pass cancel_btn here, which closes the dialog without choosing the date.
        dialog.findViewById(button).performClick();
    }

    @Test
    public void monthListHeadsEachDayTotalsItsOrdersAndOpensAnOrder() throws Exception {
        OrderStatisticsActivity screen = Home.open(Home.DEMO, "一键看账", OrderStatisticsActivity.class);
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        // Blocks until the first load has filled the list and the header agrees with it.
        Host.await(() -> totalsMatchRows(screen, null));
        Calendar now = Calendar.getInstance();
        // By default the current month is queried. Calendar.MONTH is zero-based, so +1 turns
        // March's 2 into "3月".
        assertEquals(now.get(Calendar.YEAR) + "年-" + (now.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.start_date));
        // Position 0 is today's section header, with the seed's 4 orders totalling ￥261.50.
        assertEquals(Item.TYPE_SECTION, list.getAdapter().getItemViewType(0));
        assertTrue(row(list, 0, R.id.section_date).startsWith("今天"));
        assertEquals("4", row(list, 0, R.id.section_orderCount));
        assertEquals("￥261.50", row(list, 0, R.id.section_money));

        String amount = row(list, 1, R.id.itemOrder_totalAmount);
        String payType = row(list, 1, R.id.itemOrder_payTypeDes).replace("收款成功", "");
        // getChildAt(1) is the view at adapter position 1 only while the list is unscrolled, which
        // holds right after loading.
        View first = list.getChildAt(1);
        Home.touch(list, first.getX() + first.getWidth() / 2f, first.getY() + first.getHeight() / 2f);
        OrderDetailActivity detail = Host.follow(OrderDetailActivity.class);
        assertEquals("+" + amount, text(detail, R.id.transaction_amount));
        assertEquals(payType, text(detail, R.id.pay_type));
        assertEquals(payType + "账户", text(detail, R.id.pay_menber));
        assertEquals("手续费(0.6%)", text(detail, R.id.poundage));
        // The fee and the settlement amount together must equal the paid amount shown in the list.
        assertEquals(new BigDecimal(amount), new BigDecimal(text(detail, R.id.poundage_text))
                .add(new BigDecimal(text(detail, R.id.settlement_amount))));
        assertEquals("+" + text(detail, R.id.settlement_amount), text(detail, R.id.shop_amount));
        View feeRow = detail.findViewById(R.id.poundage_relat);
        // The fee breakdown row starts hidden, and each click on the settlement row toggles it.
        assertEquals(View.GONE, feeRow.getVisibility());
        detail.findViewById(R.id.settlement_amount_relat).performClick();
        assertEquals(View.VISIBLE, feeRow.getVisibility());
        Host.idleFor(0); // ButterKnife takes the next click once the main looper has run
        detail.findViewById(R.id.settlement_amount_relat).performClick();
        assertEquals(View.GONE, feeRow.getVisibility());
    }

    @Test
    public void platformAndDayChoicesReloadListAndTotals() throws Exception {
        OrderStatisticsActivity screen = Home.open(Home.DEMO, "一键看账", OrderStatisticsActivity.class);
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        Host.await(() -> totalsMatchRows(screen, null));
        // The count for all platforms, kept so the WeChat filter can be shown to reduce it.
        int all = Integer.parseInt(text(screen, R.id.order_num));

        platform(screen, "微信");
        Host.await(() -> totalsMatchRows(screen, "微信"));
        assertTrue(Integer.parseInt(text(screen, R.id.order_num)) < all);

        // Yesterday's seed orders: 88.00 by WeChat, 216.00 by Alipay.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // submint_btn switches to a single day while keeping the WeChat filter.
        pick(screen, yesterday, R.id.submint_btn);
        // Day mode labels the date as year-month-day with no zero padding, unlike the month mode's
        // "年-…月".
        assertEquals(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-"
                + yesterday.get(Calendar.DAY_OF_MONTH), text(screen, R.id.start_date));
        // 88.00 is yesterday's one WeChat order. Pairing it with totalsMatchRows also ensures the
        // rows shown come from this reload.
        Host.await(() -> text(screen, R.id.total_money).equals("88.00") && totalsMatchRows(screen, "微信"));
        assertTrue(row(list, 0, R.id.section_date).startsWith("昨天"));

        platform(screen, "全部");
        // Back to all platforms on the same day: 88.00 + 216.00 = 304.00, and 3 items are one
        // section header plus two orders.
        Host.await(() -> text(screen, R.id.total_money).equals("304.00") && totalsMatchRows(screen, null));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelledDateIsNotQueriedByTheNextRefresh() throws Exception {
        OrderStatisticsActivity screen = Home.open(Home.DEMO, "一键看账", OrderStatisticsActivity.class);
        Host.await(() -> totalsMatchRows(screen, null));
        // The label and total before a month is dialled in and then cancelled.
        String shown = text(screen, R.id.start_date) + " " + text(screen, R.id.total_money);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pick(screen, lastMonth, R.id.cancel_btn);
        // A pull-to-refresh after the cancel must still query the previous choice, so label and
        // total stay as they were.
        Home.pull((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout));
        Host.settle();
        assertEquals(shown, text(screen, R.id.start_date) + " " + text(screen, R.id.total_money));
    }

    @Test
    public void monthOfMoreThanAPageLoadsTheRestOnScrollAndRefreshesToPageOne() throws Exception {
        OrderStatisticsActivity screen = Home.open(Home.PAGED, "一键看账", OrderStatisticsActivity.class);
        // The paged shop has no orders this month, so the empty view shows and the count reads 0.
        Host.await(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("0", text(screen, R.id.order_num));

        // The shop's 25 orders, 2105.20 in all, were paid on one day 40 days ago.
        Calendar day = Calendar.getInstance();
        // Forty days back is always before the 1st of the current month, so the whole-month query
        // below covers an earlier month.
        day.add(Calendar.DAY_OF_MONTH, -40);
        pick(screen, day, R.id.wholeMonth_btn);
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        // 21 items are one section header and a first page of 20 orders, while the header already
        // counts all 25 in the month.
        Host.await(() -> list.getAdapter().getItemCount() == 21 && text(screen, R.id.order_num).equals("25"));
        assertEquals("2105.20", text(screen, R.id.total_money));
        assertEquals("25", row(list, 0, R.id.section_orderCount));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        list.scrollBy(0, 300);
        // Scrolling loads the second page: one header plus 25 orders gives 26.
        Host.await(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(Item.TYPE_DATA, list.getAdapter().getItemViewType(25));

        Home.pull((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout));
        // Refreshing goes back to page one, dropping the second page's rows.
        Host.await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void pastMonthCountsTheOrdersOfItsLastDay() throws Exception {
        // A backend whose paged shop took its 25 orders (2105.20) on the last day of last month.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Calendar lastDay = Calendar.getInstance();
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("mobile").getAsString().equals(Home.PAGED)) {
                for (JsonElement order : account.getAsJsonObject().getAsJsonObject("shop").getAsJsonArray("orders")) {
                    // Each order's daysAgo becomes today's day of the month. On the 15th, 15 days
                    // back is the previous month's last day.
                    order.getAsJsonObject().addProperty("daysAgo", lastDay.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        // Day 0 rolls, through Calendar's lenient handling, to the last day of the previous month.
        lastDay.set(Calendar.DAY_OF_MONTH, 0);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property points BackendServer.start at the edited seed and is cleared right after
        // the server starts.
        System.setProperty("backend.seed", file.getPath());
        BackendServer monthEnd = BackendServer.start(0);
        System.clearProperty("backend.seed");
        try {
            HomePageFragment home = Home.login(Home.PAGED);
            // api.base is set after login, so the login goes to the usual backend and only the
            // statistics screen opened next is meant to reach monthEnd.
            System.setProperty("api.base", monthEnd.baseUrl());
            Home.tap(home, "一键看账");
            OrderStatisticsActivity screen = Host.follow(OrderStatisticsActivity.class);
            pick(screen, lastDay, R.id.wholeMonth_btn);
            RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
            // The single day shows one header and a first page of 20 of its 25 orders.
            Host.await(() -> text(screen, R.id.order_num).equals("25") && list.getAdapter().getItemCount() == 21);
            assertEquals("2105.20", text(screen, R.id.total_money));
            assertEquals("25", row(list, 0, R.id.section_orderCount));
        } finally {
            // Runs whether or not the assertions pass, so the extra server is stopped before the
            // next test.
            monthEnd.stop();
            Host.backend();
        }
    }
}
