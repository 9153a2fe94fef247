/*
 * Shows two charts for the current shop. The first is a pie chart of today's share per platform,
 * built from a list handed over in the launching Intent. The second is a grouped bar chart of
 * recent order counts per pay id and month, fetched from the server. onCreate reads the list and
 * the shop id, builds the pie only when the list has entries, then sends the bar request. The
 * callback finds the largest order count, sets up the bar chart's axes with it, and only then
 * fills the chart from the category, month and entry collections held in fields.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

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
import com.jalmeren.config.StringConfig;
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
 * 数据分析界面：今日各平台占比饼状图与近期订单数柱状图
 */
public class DataAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Returned by getActivityName as the name this screen reports to the base class.
     */
    private String TAG = "DataAnalysisActivity";
    private BarChart mChart;
    private PieChart mPieChart;

    private List<NearData> nearDataLists;

    private String shopId;

    private Typeface tf;

    /**
     * Largest order count seen in the bar response. It starts at 0, so an empty response leaves
     * the y axis maximum at 0 + 5 = 5.
     */
    private float temp = 0;

    /**
     * Filled from the Intent extra. Each element gives one pie slice: a percentage string and a
     * platform name.
     */
    private List<DataAnalysisEntity> todayDataList;
    private List<String> categoryList = new ArrayList<>();
    /**
     * Removes duplicate pay ids. HashSet iteration order is unspecified, so series order, and
     * therefore which series gets which colour, follows hash order rather than response order.
     */
    private HashSet<String> categorySet = new HashSet<>();
    private List<String> monthList = new ArrayList<>();

    private LinkedHashSet<String> monthSet = new LinkedHashSet<>();

    /**
     * One BarEntry list per category. Index ii here matches index ii in categoryList, which is the
     * pairing setBarChartData relies on when it names data sets.
     */
    private List<ArrayList<BarEntry>> yValsList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.data_analysis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Intent intent = getIntent();
        if (intent != null) {
            todayDataList = intent.getParcelableArrayListExtra(StringConfig.DATA_ANALYSIS_ENTITY_LIST);
            shopId = AppState.getUserInfo(activity).getShopId();

        }

        // With an empty list the pie chart is never looked up or configured, and mPieChart stays
        // null.
        if (todayDataList.size() > 0) {
            initPieChart();
        }

        // The bar request is sent whether or not the pie was drawn.
        getBarData();

    }

    private void getBarData() {
        String url = "/shopRepor/recentIncome\n";
        // The request body is a JSON object carrying only the shop id.
        String param = new JsonParameter().add("shopId", shopId).build();
        httpGo(url, param, new CommonCallBack<List<NearData>>(activity) {
            @Override
            public void onSuccess(List<NearData> nearDataList) {
                super.onSuccess(nearDataList);
                nearDataLists = nearDataList;

                // Scans every row for the maximum. For counts "3", "12" and "7", temp ends at 12,
                // and initBarChart later sets the axis maximum to 17.
                for (int i = 0; i < nearDataList.size(); i++) {
                    float orderCount = Float.parseFloat(nearDataList.get(i).getOrderCount());
                    if (orderCount > temp) {
                        temp = orderCount;
                    }
                }

                // initBarChart must run first because setBarChartData reads and fills mChart,
                // which is assigned only there.
                initBarChart(temp);
                setBarChartData(nearDataLists, 100);
            }
        });
    }


    private void initPieChart() {

        mPieChart = (PieChart) findViewById(R.id.chart2);
        //显示百分比
        mPieChart.setUsePercentValues(true);
        //去掉描述标签
        mPieChart.setDescription("");
        //设置饼状图的padding
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        //摩擦系数0.95
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        mPieChart.setCenterText(generateCenterSpannableText());
        //是否设置饼状图中空
        mPieChart.setDrawHoleEnabled(true);
        //设置中空颜色
        mPieChart.setHoleColor(Color.WHITE);
        //设置透明圈颜色
        mPieChart.setTransparentCircleColor(Color.WHITE);
        //设置透明圈的透明度
        mPieChart.setTransparentCircleAlpha(110);
        //设置中空半径
        mPieChart.setHoleRadius(58f);
        //设置透明圈半径
        mPieChart.setTransparentCircleRadius(61f);
        //是否设置中心文本
        mPieChart.setDrawCenterText(true);
        //旋转角度
        mPieChart.setRotationAngle(0);
        // 设置可旋转
        mPieChart.setRotationEnabled(true);
        //设置是否是点击高亮
        mPieChart.setHighlightPerTapEnabled(true);
        //设置选中值的监听
        mPieChart.setOnChartValueSelectedListener(this);
        //设置饼状图的数据
        setData(todayDataList, 100);
        //设置动画曲线和时间
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        //设置图例位置
        Legend l = mPieChart.getLegend();
        //图例位于图表右侧
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        //设置图例项之间的水平间距
        l.setXEntrySpace(7f);
        //设置图例项之间的垂直间距
        l.setYEntrySpace(0f);
        //图例距离图表y的距离
        l.setYOffset(0f);

    }

    private void setData(List<DataAnalysisEntity> dataAnalysisEntityList, float range) {
        //设置数值
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < dataAnalysisEntityList.size(); i++) {
            String shareRate = dataAnalysisEntityList.get(i).getPlatformProportion();
            // Cuts the percent sign off the proportion string. "35.5%" splits to ["35.5"], giving
            // 35.5. A string with no "%" is parsed whole.
            String[] rates = shareRate.split("%");
            String rate = rates[0];
            // The second argument is the x index, which pairs this value with the platform name at
            // the same position in xVals.
            yVals1.add(new Entry(Float.parseFloat(rate), i));
        }
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dataAnalysisEntityList.size(); i++) {
            xVals.add(dataAnalysisEntityList.get(i).getPlatformName());
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        //设置颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Joins several library palettes into one list. When there are more slices than colours,
        // the chart reuses the list from the start.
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

        PieData data = new PieData(xVals, dataSet);
        // With setUsePercentValues(true) the chart shows each slice as a share of the sum of all
        // values. Parsed values 30 and 10 are therefore labelled 75% and 25%, whatever their own
        // totals.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        mPieChart.setData(data);
        //撤销所有的亮点
        mPieChart.highlightValues(null);
        mPieChart.invalidate();

    }

    //设置中空的内容
    private SpannableString generateCenterSpannableText() {

        SpannableString spanText = new SpannableString("示例商家");
        // The colour and size spans both cover the whole centre text.
        spanText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.pie_chart_size), true),
                0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanText;
    }


    /**
     * The parameter hides the field of the same name. The value passed is the maximum computed in
     * getBarData.
     */
    private void initBarChart(float temp) {
        mChart = (BarChart) findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        //设置描述标签的文本
        mChart.setDescription("月份");
        //设置是否可以捏合缩放
        mChart.setPinchZoom(false);
        //设置是否在条形图下添加阴影
        mChart.setDrawBarShadow(false);
        //绘制网格背景
        mChart.setDrawGridBackground(false);


        //自定义的markerView
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Taps on a bar show this marker, because numbers are not drawn on the bars.
        mChart.setMarkerView(mv);
        //获取x轴
        XAxis xAxis = mChart.getXAxis();
        //设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴的字体
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);
        //设置x文字的间隔的个数
        xAxis.setSpaceBetweenLabels(1);
        //设置图例
        Legend l = mChart.getLegend();
        //设置图例在表中的位置 居图表右侧中间
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        //设置字体
        l.setTypeface(tf);
        //设置文字距离图表的垂直距离
        l.setYOffset(0f);
        //图例项之间的垂直间距
        l.setYEntrySpace(0f);
        //相对文本的大小
        l.setTextSize(8f);

        //获取左边Y轴
        YAxis leftAxis = mChart.getAxisLeft();
        //设置字体
        leftAxis.setTypeface(tf);
        //设置Y轴数值的格式
        leftAxis.setValueFormatter(new LargeValueFormatter());
        //绘制横向网格
        leftAxis.setDrawGridLines(false);
        //设置y轴的最小值
        leftAxis.setAxisMinValue(0);
        //设置y轴的最大值
        leftAxis.setAxisMaxValue(temp + 5);

        //设置右边Y轴不可见
        mChart.getAxisRight().setEnabled(false);

    }

    private void setBarChartData(List<NearData> nearDataList, int range) {

        // Collects the distinct pay ids. Each one becomes its own bar series.
        for (int i = 0; i < nearDataList.size(); i++) {
            categorySet.add(nearDataList.get(i).getPayId());
        }

        // LinkedHashSet keeps the months in the answer's order, also across a year's end. That
        // order fixes the x index of every bar and label.
        for (int i = 0; i < nearDataList.size(); i++) {
            monthSet.add(nearDataList.get(i).getMonth());
        }

        // Copies the months into a list so the loops below can use a position as the x index.
        Iterator<String> monthIt = monthSet.iterator();
        while (monthIt.hasNext()) {
            String month = monthIt.next();
            monthList.add(month);
        }

        Iterator<String> categoryIt = categorySet.iterator();
        while (categoryIt.hasNext()) {
            String category = categoryIt.next();
            categoryList.add(category);
        }

        // Creates one empty entry list per category, in the same order as categoryList.
        for (int j = 0; j < categoryList.size(); j++) {
            ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
            yValsList.add(yVals);
        }

        //添加x轴数据
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < monthList.size(); i++) {
            xVals.add(monthList.get(i) + "月");
        }


        // For each category and month, scans every row and adds BarEntry(count, monthIndex) when
        // both match. With rows (3,A,5), (3,B,2), (4,A,7) and months [3,4], A gets (5,0) and (7,1)
        // and B gets only (2,0). A month with no row leaves no bar there, and duplicate rows add
        // two entries at the same x.
        for (int ii = 0; ii < categoryList.size(); ii++) {
            for (int i = 0; i < monthList.size(); i++) {
                for (int j = 0; j < nearDataList.size(); j++) {
                    if (nearDataList.get(j).getMonth().equals(monthList.get(i))) {
                        if (nearDataList.get(j).getPayId().equals(categoryList.get(ii))) {
                            // Parsed as an integer here, although getBarData parsed the same field
                            // as a float. A decimal string throws at this point.
                            int orderCount = Integer.parseInt(nearDataList.get(j).getOrderCount());
                            yValsList.get(ii).add(new BarEntry(orderCount, i));
                        }
                    }
                }
            }
        }

        List<BarDataSet> barDataSetList = new ArrayList<BarDataSet>();
        // Taken when the chart already holds data, so the existing data object is refreshed rather
        // than rebuilt.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < barDataSetList.size(); i++) {
                barDataSetList.get(i).setYVals(yValsList.get(i));
            }
            mChart.getData().setXVals(xVals);
            // Both the data and the chart must be notified so the cached ranges and axis labels
            // are recomputed.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            for (int i = 0; i < yValsList.size(); i++) {
                barDataSetList.add(new BarDataSet(yValsList.get(i), categoryList.get(i)));
                // Only the first two series get their own colours. Every series from the third
                // onward uses the same yellowish colour.
                if (i == 0) {
                    barDataSetList.get(i).setColor(Color.rgb(104, 241, 175));
                } else if (i == 1) {
                    barDataSetList.get(i).setColor(Color.rgb(164, 228, 251));
                } else {
                    barDataSetList.get(i).setColor(Color.rgb(242, 247, 158));
                }
                // Values are hidden on the bars and read through the marker view instead.
                barDataSetList.get(i).setDrawValues(false);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < barDataSetList.size(); i++) {
                dataSets.add(barDataSetList.get(i));
            }
            BarData data = new BarData(xVals, dataSets);
            // Sets the spacing between the bar groups of neighbouring months.
            data.setGroupSpace(80f);
            data.setValueTypeface(tf);
            mChart.setData(data);
        }
        // Forces a redraw in both branches.
        mChart.invalidate();
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
