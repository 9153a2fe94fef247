/*
 * Checks the data-analysis screen for the two seeded accounts. A pie of today's takings split by
 * payment platform is shown, or an empty view on a day without takings. A bar chart of recent
 * months' order counts has one data set per payment type. One test taps a bar by computing its
 * position from the chart's plot rectangle, read by reflection after a draw, and reads the marker
 * shown. Another swaps the shared HTTP client for one whose interceptor answers the monthly
 * request, to check month order across a year's end.
 */
package com.jalmeren.activity.homePage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.jalmeren.Host;
import com.jalmeren.R;
import com.jalmeren.util.okhttp.OkHttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataAnalysisActivityTest {

    private static String month(Calendar day) {
        // Calendar months count from zero, hence the +1; March gives "03月", the form the bar
        // chart's x labels take.
        return String.format(Locale.ROOT, "%02d月", day.get(Calendar.MONTH) + 1);
    }

    /** The chart's own field, read as its drawing code reads it. */
    private static Object chartField(Chart<?> chart, String name) throws Exception {
        // Both fields read here are declared on Chart itself, so the lookup is on Chart.class and
        // not the chart's subclass.
        Field field = Chart.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(chart);
    }

    @Test
    public void pieShowsTodaysPlatformSharesAndBarsTheRecentMonths() throws Exception {
        DataAnalysisActivity screen = Home.open(Home.DEMO, "数据分析", DataAnalysisActivity.class);
        PieChart pie = screen.findViewById(R.id.chart2);
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        // Today: 158.00 by WeChat, 103.50 by Alipay.
        PieData shares = pie.getData();
        assertEquals(Arrays.asList("微信", "支付宝"), shares.getXVals());
        // The values are percentages: 158.00 of 261.50 is 60.42, and 103.50 of 261.50 is 39.58.
        assertEquals(60.4f, shares.getDataSet().getEntryForIndex(0).getVal(), 0.001f);
        assertEquals(39.6f, shares.getDataSet().getEntryForIndex(1).getVal(), 0.001f);

        BarChart bars = screen.findViewById(R.id.chart1);
        // The bars fill after their own answer arrives, so the data is polled for.
        Host.await(() -> bars.getData() != null);
        assertEquals(3, bars.getData().getXValCount());
        // Three months are shown, the last of them, at index 2, being the current month.
        assertEquals(month(Calendar.getInstance()), bars.getData().getXVals().get(2));
        assertEquals(2, bars.getData().getDataSetCount());
    }

    @Test
    public void withoutTakingsTodayShowsEmptyViewAndTappedBarShowsItsCount() throws Exception {
        // PAGED has no orders today, so the pie is hidden and the empty view shown.
        DataAnalysisActivity screen = Home.open(Home.PAGED, "数据分析", DataAnalysisActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.chart2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());

        // The shop's orders: 13 by WeChat (payId 1) and 12 by Alipay, all 40 days ago.
        BarChart bars = screen.findViewById(R.id.chart1);
        Host.await(() -> bars.getData() != null);
        BarData data = bars.getData();
        Calendar paid = Calendar.getInstance();
        paid.add(Calendar.DAY_OF_MONTH, -40);
        // The month 40 days back is found by its label, whichever month today is.
        int index = data.getXVals().indexOf(month(paid));
        // The first data set's label is the payId.
        assertEquals("1", data.getDataSetByIndex(0).getLabel());
        assertEquals(13f, data.getDataSetByIndex(0).getEntryForXIndex(index).getVal(), 0f);
        assertEquals(12f, data.getDataSetByIndex(1).getEntryForXIndex(index).getVal(), 0f);

        // A first draw lays out the chart, so the plot rectangle holds real bounds.
        bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF plot = (RectF) chartField(bars, "mPlotRect");
        // Each x value owns an equal slice of the plot's width.
        float group = plot.width() / data.getXValCount();
        // The first bar of the month's group: groups are two bars with 0.4 of a bar either side.
        Home.touch(bars, plot.left + (index + 0.3f) * group, plot.centerY());
        // Drawing again after the tap lets the chart fill its marker view for the highlighted bar.
        bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)));
        View marker = (View) chartField(bars, "mMarkerView");
        assertEquals("13", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void monthsAcrossTheYearsEndStayInTheAnswersOrder() throws Exception {
        // What the backend answers in January: November, December, then January.
        String months = "{\"status\":\"0\",\"data\":[{\"month\":\"11\",\"payId\":\"1\",\"orderCount\":\"3\"},"
                + "{\"month\":\"12\",\"payId\":\"1\",\"orderCount\":\"5\"},{\"month\":\"01\",\"payId\":\"1\",\"orderCount\":\"2\"}]}";
        // The helper's client is replaced by one whose interceptor answers only the monthly
        // request with the JSON above and passes every other request on.
        Field field = OkHttpHelper.class.getDeclaredField("mHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(OkHttpHelper.getmInstance());
        field.set(OkHttpHelper.getmInstance(), client.newBuilder().addInterceptor(chain ->
                !chain.request().url().encodedPath().endsWith("/recentIncome") ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), months)).build()).build());
        // The original client is put back in finally, because the helper instance is shared by
        // later tests.
        try {
            BarChart bars = Home.open(Home.DEMO, "数据分析", DataAnalysisActivity.class).findViewById(R.id.chart1);
            Host.await(() -> bars.getData() != null);
            // Labels keep the answer's order; sorting by month number would put 01月 first.
            assertEquals(Arrays.asList("11月", "12月", "01月"), bars.getData().getXVals());
        } finally {
            field.set(OkHttpHelper.getmInstance(), client);
        }
    }
}
