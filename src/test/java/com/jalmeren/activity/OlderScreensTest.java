package com.jalmeren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.activity.cashierPosters.PostersActivity;
import com.jalmeren.activity.homePage.AccountingRecordsActivity;
import com.jalmeren.activity.homePage.AccountingRecordsDetailActivity;
import com.jalmeren.config.StringConfig;
import com.jalmeren.entity.DataAnalysisEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.service.CountMsgCDService;
import com.jalmeren.util.AppState;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.wxapi.WXEntryActivity;
import com.jalmeren.wxapi.WXLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older versions' screens, opened directly with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * Request body naming the demo shop, sent to the calls that work per shop.
     */
    private static final String SHOP = "{\"shopId\":\"1001\"}";

    /** Signs the demo account in through the splash screen; returns the intent it opens the tabs with. */
    private static Intent signIn() {
        // Points the app's API setting at the backend before anything sends a request.
        Host.backend();
        UserInfo stored = new UserInfo();
        stored.setUserName("13800138000");
        stored.setUserPassword("123456");
        stored.setLogin(true);
        AppState.setLoginInfo(RuntimeEnvironment.getApplication(), stored);
        // The splash logs in with the stored account; the intent it starts afterwards carries the
        // login answer, which the home page test passes on.
        Robolectric.buildActivity(StartActivity.class).setup();
        // Lets the splash's delayed step run so that it starts its next screen.
        Host.idleFor(1000);
        return Host.nextStarted();
    }

    /** The backend's data for this request. */
    private static JsonElement api(String path, String json) throws IOException {
        // Posts the JSON as the form field named data, on a client of its own rather than the
        // app's, so the app's dispatcher sees none of these calls.
        Request request = new Request.Builder().url(Host.backend().baseUrl() + path)
                .post(new FormBody.Builder().add("data", json).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer is an object whose data member holds the payload; the try block closes
            // the response once the body is read.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Today moved by amount in the given Calendar field, as yyyy-MM-dd. day(Calendar.MONTH, -1) is
     * the same day last month, and day(Calendar.DAY_OF_MONTH, 0) is today.
     */
    private static String day(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void homePageShowsShopAndTodaysTakingsAndOpensThePoster() throws Exception {
        Intent login = signIn();
        // The home page reads the login answer from the loginInfo extra that the splash put on the
        // tabs' intent.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent()
                .putExtra(StringConfig.LOGIN_INFO, (Parcelable) login.getParcelableExtra("loginInfo"))).setup().get();
        assertEquals("好味道餐厅", text(home, R.id.text_center));
        // Appending an empty string formats the double as Java does, for example 1280.0 or 35.5,
        // and that is the text the shop count view must show.
        String takings = api("/shopOrder/incomeCount", SHOP).getAsJsonObject().get("totalMoney").getAsDouble() + "";
        // The takings arrive later from the screen's own request, so the view is polled.
        Host.await(() -> takings.equals(text(home, R.id.shop_count)));

        home.findViewById(R.id.pay_cashier_liner).performClick();
        assertEquals("好味道餐厅", text(Host.follow(PostersActivity.class), R.id.poster_shop_name));

        // Without the login parcel the stored account names the shop.
        assertEquals("好味道餐厅", text(Robolectric.buildActivity(HomePageActivity.class).setup().get(), R.id.text_center));
    }

    @Test
    public void orderStatisticsListsTheRangesOrdersWithTheirTotals() throws Exception {
        signIn();
        OrderStatisticsActivity screen = Robolectric.buildActivity(OrderStatisticsActivity.class).setup().get();
        // Last month through today for platform 0. The string is left open so that the list
        // request can add paging members and the totals request only closes it.
        String range = "{\"shopId\":\"1001\",\"payId\":\"0\",\"startTime\":\"" + day(Calendar.MONTH, -1)
                + "\",\"endTime\":\"" + day(Calendar.DAY_OF_MONTH, 0) + "\"";
        JsonArray orders = api("/shopOrder/searchList", range + ",\"start\":\"0\",\"pageSize\":\"20\"}")
                .getAsJsonObject().getAsJsonArray("orderList");
        JsonObject totals = api("/shopOrder/incomeCount", range + "}").getAsJsonObject();
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        // Waits for both the rows and the order count, which come from separate requests.
        Host.await(() -> list.getAdapter().getItemCount() == orders.size()
                && text(screen, R.id.order_num).equals(totals.get("orderCount").getAsString()));
        assertTrue(orders.size() > 4);
        assertEquals(totals.get("totalMoney").getAsDouble() + "", text(screen, R.id.total_money));
        TextView firstAmount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemOrder_totalAmount);
        // Row amounts go through FormateUtil.formateString2Point, unlike the total, which is
        // compared as plain double text.
        assertEquals(FormateUtil.formateString2Point(orders.get(0).getAsJsonObject().get("totalAmount").getAsDouble()),
                firstAmount.getText().toString());
    }

    @Test
    public void orderStatisticsStartsAgainAtTheFirstPageOnANewPlatformOrDateAndRetriesAFailedPage() throws Exception {
        signIn();
        OrderStatisticsActivity screen = Robolectric.buildActivity(OrderStatisticsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.order_statistics_recycler);
        // A start date three months back yields more than one page of orders, and the first page
        // holds 20.
        LoginActivityTest.click(screen, R.id.start_date);
        Calendar early = Calendar.getInstance();
        early.add(Calendar.MONTH, -3);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_pick)).updateDate(
                early.get(Calendar.YEAR), early.get(Calendar.MONTH), early.get(Calendar.DAY_OF_MONTH));
        ShadowDialog.getLatestDialog().findViewById(R.id.submint_btn).performClick();
        Host.await(() -> list.getAdapter().getItemCount() == 20);

        // The next page cannot be fetched; the next scroll fetches it.
        System.setProperty("api.base", "http://127.0.0.1:1/core-api");
        list.scrollBy(0, 200);
        // settle waits until the failed request is over, and backend() then points the setting
        // back at the live backend.
        Host.settle();
        Host.backend();
        // Scrolling again retries the page that failed.
        list.scrollBy(0, 200);
        Host.await(() -> list.getAdapter().getItemCount() > 20);

        LoginActivityTest.click(screen, R.id.platform_textview);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.title_listview)).performItemClick(null, 0, 0);
        Host.await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollBy(0, 200);
        Host.await(() -> list.getAdapter().getItemCount() > 20);
        LoginActivityTest.click(screen, R.id.end_date);
        // Confirming the end date dialog, even with the date unchanged, also starts again at the
        // first page.
        ShadowDialog.getLatestDialog().findViewById(R.id.submint_btn).performClick();
        Host.await(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void dataAnalysisChartsTodaysSharesAndRecentMonths() throws Exception {
        signIn();
        // Today's shares by platform, handed to the screen as its extra, as its caller would hand
        // them.
        ArrayList<DataAnalysisEntity> shares = new Gson().fromJson(api("/shopRepor/dayIncome", SHOP),
                new TypeToken<ArrayList<DataAnalysisEntity>>() { }.getType());
        DataAnalysisActivity screen = Robolectric.buildActivity(DataAnalysisActivity.class, new Intent()
                .putParcelableArrayListExtra(StringConfig.DATA_ANALYSIS_ENTITY_LIST, shares)).setup().get();
        List<String> platforms = new ArrayList<>();
        for (DataAnalysisEntity share : shares) {
            platforms.add(share.getPlatformName());
        }
        // The pie's labels follow the order of the shares.
        assertEquals(platforms, ((PieChart) screen.findViewById(R.id.chart2)).getData().getXVals());

        // A TreeSet sorts the month labels and drops duplicates, and the bar chart's x values must
        // match that order.
        TreeSet<String> months = new TreeSet<>();
        float count = 0;
        for (JsonElement row : api("/shopRepor/recentIncome", SHOP).getAsJsonArray()) {
            months.add(row.getAsJsonObject().get("month").getAsString() + "月");
            // count sums the order counts of every row, which must equal the sum of the bars' y
            // values.
            count += row.getAsJsonObject().get("orderCount").getAsInt();
        }
        BarChart bars = screen.findViewById(R.id.chart1);
        // The screen fetches the recent months itself, so the bars are waited for.
        Host.await(() -> bars.getData() != null);
        assertEquals(new ArrayList<>(months), bars.getData().getXVals());
        assertEquals(count, bars.getData().getYValueSum(), 0.001);
    }

    @Test
    public void orderDetailAndSubmittedScreensShowWhatTheyWereGiven() {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra(StringConfig.ORDER_DETAIL, 12.5)).setup().get();
        assertEquals("12.5", text(detail, R.id.money));

        SubmittedSuccessfullyActivity done = Robolectric.buildActivity(SubmittedSuccessfullyActivity.class).setup().get();
        done.findViewById(R.id.back_btn).performClick();
        // The back button finishes the screen.
        Host.await(done::isFinishing);
    }

    @Test
    public void bankAccountFormsShowInAHostActivity() throws Exception {
        Host.backend();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each form is built with the host activity, and the two pay forms also get an account and
        // password.
        Fragment[] forms = {new PayWithdrawalPersonFragment(host, "13800138000", "123456"),
                new PayWithdrawalPublicFragment(host, "13800138000", "123456"),
                new WithdrawalPersonFragment(host), new WithdrawalPublicFragment(host)};
        // The toast each empty form gives, in the order of forms.
        String[] firstFields = {"请输入银行名称！", "请输入银行名称！", "请选择银行！", "请选择银行！"};
        for (int i = 0; i < forms.length; i++) {
            // commitNow attaches the form at once, so its view exists for the checks that follow.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, forms[i]).commitNow();
            assertTrue(forms[i].getView().isShown());
            assertTrue(forms[i].getView().findViewById(R.id.bottom_btn).isShown());
            // An empty form only asks for its first field, and sends nothing.
            LoginActivityTest.click(host, R.id.bottom_btn);
            // Lets any request the tap might have made finish, so the toast read next is the last
            // one.
            Host.settle();
            assertEquals(firstFields[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bankFormsRecreatedByTheSystemDropTheBranchOfAnEarlierBankAndSave() throws Exception {
        signIn();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        for (Fragment form : new Fragment[] {new WithdrawalPersonFragment(host.get()), new WithdrawalPublicFragment(host.get())}) {
            host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, form).commitNow();
            // recreate destroys and rebuilds the activity, so the form comes back as a new
            // instance restored from saved state.
            host.recreate();
            Fragment restored = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            View view = restored.getView();
            // Fills whichever of these fields this form has, since the person and public forms
            // differ.
            for (int id : new int[] {R.id.bank_location, R.id.card_edt, R.id.bank_number, R.id.ic_card,
                    R.id.enterprise_name, R.id.legal_person_name, R.id.business_number}) {
                if (view.findViewById(id) != null) {
                    ((TextView) view.findViewById(id)).setText("110101900101123");
                }
            }
            ((TextView) view.findViewById(R.id.phone_number)).setText("13800138000");
            // Request code 10 brings a bank and 20 a branch; choosing another bank after a branch
            // must clear the branch.
            restored.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("bank", "中国工商银行").putExtra("bankId", 1));
            restored.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("bank", "工商银行天河支行").putExtra("bankId", 11));
            restored.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("bank", "中国银行").putExtra("bankId", 2));
            assertEquals("", ((TextView) view.findViewById(R.id.bank_branch)).getText().toString());

            // Saving reads the shop through the host activity that the recreated form now has.
            restored.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("bank", "中国银行广州分行").putExtra("bankId", 21));
            // The save tap goes through the recreated host activity, and settle lets its request
            // end before the next form.
            LoginActivityTest.click(host.get(), R.id.bottom_btn);
            Host.settle();
        }

        ActivityController<CashAccountActivity> cash = Robolectric.buildActivity(CashAccountActivity.class).setup();
        // Taking the cash account screen through to destroy must clear its static instance.
        cash.pause().stop().destroy();
        assertNull(CashAccountActivity.instance);
    }

    @Test
    public void accountingRecordsListItsRowsAndARowOpensTheDetail() {
        AccountingRecordsActivity records = Robolectric.buildActivity(AccountingRecordsActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.records_recycler);
        // The records screen has its 20 rows right after setup, with no waiting.
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AccountingRecordsDetailActivity detail = Host.follow(AccountingRecordsDetailActivity.class);
        assertEquals("账变明细记录", text(detail, R.id.title_center));
        // The detail screen opened from a row starts with an empty list.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void weChatScreensAndMessageCountdown() {
        Robolectric.buildActivity(WXLoginActivity.class).setup();
        // The host lacks the app this login screen needs, so the screen only shows a toast, and
        // the entry screen finishes at once.
        assertTrue(ShadowToast.showedToast("没有安装微信。"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

        Robolectric.buildService(CountMsgCDService.class).create();
        // One second of the countdown service's delayed messages is run before its broadcasts are
        // read.
        Host.idleFor(1000);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast has this action and carries 60 under MSG_CD.
        assertEquals("com.shouqianhui.msgcd", sent.get(sent.size() - 1).getAction());
        assertEquals(60, sent.get(sent.size() - 1).getIntExtra("MSG_CD", -1));
    }
}
