/*
 * Shows two MPAndroidChart charts of a shop's takings. A pie chart shows today's share per
 * platform, read from a parcelable list in the launching intent, and a grouped bar chart shows
 * order counts per pay id and month, fetched from the server. onCreate draws the pie, or hides it
 * behind the empty view, and then starts the request. The request's callback keeps the largest
 * order count in temp and sizes the bar chart's left axis from it with initBarChart. Only after
 * that does setBarChartData fill the bars, because it reads mChart.
 */
package com.jalmeren.activity.homePage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.MyMarkerView;
import com.jalmeren.entity.DataAnalysisEntity;
import com.jalmeren.entity.NearData;
import com.jalmeren.util.AppState;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 数据分析
 */

public class DataAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener {
    private String TAG = "DataAnalysisActivity";

    @Bind(R.id.empty_view)
    TextView emptyView;
    private BarChart mChart;
    private PieChart mPieChart;
    private Typeface tf;
    private String shopId;

    /**
     * setData reads each element as a platform name plus a proportion string such as "35.5%",
     * giving one slice per element.
     */
    private List<DataAnalysisEntity> todayDataList;//pie chart数据
    private List<NearData> nearDataLists;//bar chart数据
    /**
     * Running maximum of the parsed order counts; because it starts at 0, the axis top is at least
     * 5.
     */
    private float temp = 0f;

    private List<String> categoryList = new ArrayList<String>();//种类集合
    /**
     * A HashSet has no defined iteration order, so the order of categories is not fixed, and with
     * it the colour each category gets.
     */
    private HashSet<String> categorySet = new HashSet<String>();//种类集合
    private List<String> monthList = new ArrayList<String>();//月份集合
    /**
     * LinkedHashSet keeps the months in the order of the response, which lists them oldest first,
     * also across a year's end.
     */
    private LinkedHashSet<String> monthSet = new LinkedHashSet<String>();//月份集合
    /**
     * Holds one entry list per category, at the same index as that category in categoryList.
     */
    private List<ArrayList<BarEntry>> yValsList = new ArrayList<ArrayList<BarEntry>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        Intent intent = getIntent();
        if (intent != null) {
            // The pie data comes from the "dataanaly_sisentity_list" extra. The shop id is the id
            // of the first shop in the user's pay shop list, turned into a string.
            todayDataList = intent.getParcelableArrayListExtra("dataanaly_sisentity_list");
            //获取shopId
            shopId = AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "";
        }
        // A non-empty list draws the pie chart; an empty one hides the chart and shows the empty
        // view in its place.
        if (todayDataList.size() > 0) {
            //初始化pie chart
            initPieChart();
        } else {
            hidePieChart();
        }
        //初始化数据bar chart
        getBarData();

    }

    private void getBarData() {
        // Sends the shop id to "/shopRepor/recentIncome", and onSuccess receives the parsed
        // NearData rows.
        httpGo("/shopRepor/recentIncome", new JsonParameter().add("shopId", shopId).build(), new CommonCallBack<List<NearData>>(activity) {
            @Override
            public void onSuccess(List<NearData> nearDataList) {
                super.onSuccess(nearDataList);
                nearDataLists = nearDataList;
                // The null check in the loop condition ends the loop at once for a null list.
                // Example: counts "3", "12" and "7" leave temp at 12, so the axis top becomes 17.
                for (int i = 0; nearDataList != null && i < nearDataList.size(); i++) {
                    String s = nearDataList.get(i).getOrderCount();
                    float count = Float.parseFloat(s);
                    if (count > temp) {
                        temp = count;
                    }
                }
                //初始化bar chart
                if (nearDataList != null && nearDataList.size() > 0) {
                    // initBarChart runs first because it assigns mChart, which setBarChartData
                    // reads. A null or empty list draws no bars.
                    initBarChart(temp);
                    setBarChartData(nearDataLists, 100);
                }
            }
        });
    }

    /**
     * 隐藏饼状图
     */
    private void hidePieChart() {
        mPieChart = (PieChart) findViewById(R.id.chart2);
        mPieChart.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 饼状图
     */
    private void initPieChart() {

        mPieChart = (PieChart) findViewById(R.id.chart2);
        // Slices show their share of the sum of all entries rather than the raw values.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        mPieChart.setCenterText(generateCenterSpannableText());
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring around the hole
        // is 3 percent wide.
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setOnChartValueSelectedListener(this);

        // Data is set before animateY so the animation has values to run on.
        setData(todayDataList, 100);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    private void setData(List<DataAnalysisEntity> list, float range) {

        // 图表的每一块的内容及所占比重
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++) {
            // Takes the text before the first "%" as the slice value, so "35.5%" becomes 35.5f.
            // Text that is not a number makes parseFloat throw. Entry index i matches the platform
            // name added at the same index below.
            String platformProportion = list.get(i).getPlatformProportion().split("%")[0];
            yVals1.add(new Entry(Float.parseFloat(platformProportion), i));
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            xVals.add(list.get(i).getPlatformName());
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // 设置饼图颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The palettes are chained to give many distinct colours, and slices beyond that count
        // reuse colours from the start.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        // 设置饼图数据
        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter appends "%" to the percentages produced by setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {

        // The fixed centre title is coloured green over its full length and sized from the
        // pie_chart_size dimension.
        SpannableString s = new SpannableString("收钱汇");
        //中间内容颜色
        s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.pie_chart_size), true), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Both charts register this listener, but selecting a value triggers nothing beyond the
     * chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }


    /**
     * 柱状图
     */
    private void initBarChart(float maxCount) {
        mChart = (BarChart) findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setPinchZoom(false);
        // 不画柱状图下面的阴影
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        // The custom_marker_view layout is shown for a selected bar.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        mChart.setMarkerView(mv);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);
        // 控制x轴间距的方法
        xAxis.setSpaceBetweenLabels(1);

        //图例
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setTypeface(tf);
        l.setYOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tf);
        // LargeValueFormatter shortens large axis values with suffixes such as k for thousands.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinValue(0f);
        // The axis runs from 0 to 5 above the largest order count, which leaves headroom over the
        // tallest bar.
        leftAxis.setAxisMaxValue(maxCount + 5f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void setBarChartData(List<NearData> nearDataList, int y) {

        // Duplicate pay ids and months collapse in the sets.
        for (int i = 0; i < nearDataList.size(); i++) {
            categorySet.add(nearDataList.get(i).getPayId());//初始化种类集合
        }

        for (int i = 0; i < nearDataList.size(); i++) {
            monthSet.add(nearDataList.get(i).getMonth());//初始化月份集合
        }

        // Copies the sets into lists so that months and categories can be addressed by index.
        Iterator monthIterator = monthSet.iterator();
        while (monthIterator.hasNext()) {
            Object month = monthIterator.next();
            monthList.add(month.toString());
        }

        Iterator categoryIterator = categorySet.iterator();
        while (categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            categoryList.add(category.toString());
        }

        for (int i = 0; i < categoryList.size(); i++) {
            yValsList.add(new ArrayList<BarEntry>());
        }

        // 表示有多少条柱状图 ,X坐标
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < monthList.size(); i++) {
            xVals.add(monthList.get(i) + "月");
        }

        // Example: rows (11, A, 4), (11, B, 2) and (12, A, 6) give months ["11", "12"]. If A comes
        // first, A gets 4 at x 0 and 6 at x 1, and B gets 2 at x 0. A month without a row for a
        // category gets no bar, and two rows with the same month and pay id both become entries at
        // one x index.
        for (int i = 0; i < categoryList.size(); i++) {
            for (int j = 0; j < monthList.size(); j++) {
                for (int k = 0; k < nearDataList.size(); k++) {
                    if (nearDataList.get(k).getMonth().equals(monthList.get(j)) && nearDataList.get(k).getPayId().equals(categoryList.get(i))) {
                        // Here the count must parse as an int, whereas getBarData parsed it as a
                        // float.
                        int count = Integer.parseInt(nearDataList.get(k).getOrderCount());
                        yValsList.get(i).add(new BarEntry(count, j));
                    }
                }
            }
        }

        // 每个种类一个柱状图数据集
        List<BarDataSet> barDataSetList = new ArrayList<BarDataSet>();

        ArrayList<IBarDataSet> dataSets = null;
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            for (int i = 0; i < barDataSetList.size(); i++) {
                barDataSetList.get(i).setYVals(yValsList.get(i));
            }
            // Replaces the month labels, then makes the data and the chart recompute from their
            // contents.
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // On a chart without data, each category becomes one data set labelled with its pay
            // id, with value text turned off. The first two categories get their own colours, and
            // every further one shares a third.
            for (int i = 0; i < yValsList.size(); i++) {
                barDataSetList.add(new BarDataSet(yValsList.get(i), categoryList.get(i)));

                if (i == 0) {
                    barDataSetList.get(i).setColor(Color.rgb(104, 241, 175));

                } else if (i == 1) {
                    barDataSetList.get(i).setColor(Color.rgb(164, 228, 251));

                } else {
                    barDataSetList.get(i).setColor(Color.rgb(242, 247, 158));
                }
                //数字
                barDataSetList.get(i).setDrawValues(false);
            }

            dataSets = new ArrayList<IBarDataSet>();
            for (int i = 0; i < barDataSetList.size(); i++) {
                dataSets.add(barDataSetList.get(i));
            }

            BarData data = new BarData(xVals, dataSets);
            // Widens the gap between the bar groups of different months.
            data.setGroupSpace(80f);
            data.setValueTypeface(tf);
            mChart.setData(data);
        }
        mChart.invalidate();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.data_analysis;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

}
