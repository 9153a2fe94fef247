/*
 * Shows a shop's orders for a date range and payment channel, with the order count and total
 * amount above a paged list. onCreate builds the channel popup and the date dialog, writes the
 * default range and sends the first request, then wires the list and pull-to-refresh. Every load
 * goes through getPlatformCooperation, which reads the range from the two date TextViews and the
 * channel from platform, then fetches the totals and one page of orders. The fields start,
 * isrefresh, isLoadingMore and canLoadMore carry the paging state between the scroll listener, the
 * refresh listener and the reply callbacks. Picking a channel, confirming a date or pulling to
 * refresh resets to page 0 and replaces the rows.
 */
package com.jalmeren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.adapter.OrderStatisticsRecycleAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;
import com.jalmeren.entity.OrderList;
import com.jalmeren.entity.TodayIncom;
import com.jalmeren.util.AppState;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class OrderStatisticsActivity extends BaseActivity {
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;                //标题
    @Bind(R.id.center_img)
    ImageView centerImg;                //标题点击按钮
    @Bind(R.id.cneter_liner)
    LinearLayout cneterLiner;           //可点击的标头
    @Bind(R.id.message_layout)
    RelativeLayout messageLayout;

    @Bind(R.id.toolbar_goodsDetail)
    RelativeLayout toolbarGoodsDetail;

    @Bind(R.id.start_date)
    TextView startDate;//开始日期

    @Bind(R.id.end_date)
    TextView endDate;//截止日期

    @Bind(R.id.order_num)
    TextView orderNum;//订单数量

    @Bind(R.id.order_statistics)
    LinearLayout orderStatistics;

    @Bind(R.id.data_analysis)
    LinearLayout dataAnalysis;

    @Bind(R.id.total_money)
    TextView totalMoney;//总金额

    @Bind(R.id.platform_textview)
    TextView platformTextview;//选择平台类型

    @Bind(R.id.platform_cooperation)
    LinearLayout platformCooperation;

    @Bind(R.id.order_statistics_recycler)
    RecyclerView orderStatisticsRecycler;//订单详情
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = "OrderStatisticsActivity";
    private Context context = this;
    private PopupWindow platformPop;
    private View titleView;
    private ListView titleListView;
    private OrderStatisticsRecycleAdapter recycleAdapter;
    private ArrayAdapter titleListViewAdapter;
    /**
     * Which date TextView a confirmed date goes to: 1 means start, and showDate treats any other
     * value, including the initial 0, as end.
     */
    private int tag = 0;

    /**
     * Order matters: the popup's click position picks a label from here, and that label's text
     * then decides platform.
     */
    private String[] titleListContent = {"全部", "支付宝", "微信"};

    /**
     * payId sent with both requests: "0" for 全部, "1" for 微信, and "2" for any other label, which
     * here is 支付宝.
     */
    private String platform = "0";

    /**
     * 日期选择
     **/
    private DatePicker datePicker;//日期选择器
    /**
     * Pending date for the dialog. initDate stores a 0-based month here, but each opening of the
     * dialog calls initDatePicker first, which overwrites it with a 1-based month before submit
     * can read it.
     */
    private int year;
    private int month;
    private int day;
    private Button cancelBtn;
    private Button submitBtn;
    private android.support.v7.app.AlertDialog dialog;
    private View dialogView;

    /**
     * The adapter is built on this same list, so rows are changed in place and the list object is
     * never replaced.
     */
    private List<OrderStatisticsRecycleAdapter.Item> orderLists = new ArrayList<>();

    private int pageSize = 20;

    /**
     * Offset of the page to request; each load-more adds pageSize, giving 0, 20, 40 and so on.
     */
    private int start = 0;

    /**
     * Set before a load-more request and cleared by either callback, so scroll events in between
     * do not send another request.
     */
    boolean isLoadingMore;//是否加载更多中

    boolean isrefresh;//是否是刷新状态

    /**
     * True only when the last reply held a full page.
     */
    boolean canLoadMore;//是否可以加载

    private String shopId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.order_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // shopId comes from the stored user info rather than from the intent's extras, and it
            // stays empty when there is no intent.
            shopId = AppState.getUserInfo(activity).getShopId();
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3);
        // Order matters: initDate must fill the date TextViews before getPlatformCooperation reads
        // them, and initRefresh creates recycleAdapter, which the reply callback then uses.
        initPlatformPop();
        initDialogView();
        initDate();
        getPlatformCooperation();
        initRefresh();

    }

    private void initRefresh() {
        final DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize((int) activity.getResources().getDimension(R.dimen.line_width));
        dividerLine.setColor(getResources().getColor(R.color.line));
        // The adapter keeps orderLists itself, so later changes only need notifyDataSetChanged.
        recycleAdapter = new OrderStatisticsRecycleAdapter(context, orderLists);
        final LinearLayoutManager layoutMamager = new LinearLayoutManager(context);
        orderStatisticsRecycler.setLayoutManager(layoutMamager);
        orderStatisticsRecycler.addItemDecoration(dividerLine);
        orderStatisticsRecycler.setAdapter(recycleAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 and marks the load as a refresh so the reply
                // replaces the rows.
                isrefresh = true;
                start = 0;
                getPlatformCooperation();
            }
        });
        orderStatisticsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutMamager.findLastVisibleItemPosition();
                // Loading more needs a downward scroll (dy > 0), a full previous page and at least
                // one visible row, since lastVisibleItem is negative when nothing is shown.
                if (canLoadMore && lastVisibleItem >= 0 && dy > 0 ) {
                    if(isLoadingMore){ //已经发起网络请求,未返回结果前忽略onScrolled消息
                        Log.d(TAG, "ignore manually update!");
                    }
                    else {
                        isrefresh = false;
                        // The offset advances before the request, for example from 0 to 20, and
                        // onFailure steps it back.
                        start = start + pageSize;
                        isLoadingMore = true;
                        getPlatformCooperation();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 订单统计请求
     */
    private void getPlatformCooperation() {
        // Totals are fetched again with every page, including load-more pages, for the same range
        // and channel.
        getTotals(startDate.getText().toString().trim(), endDate.getText().toString().trim());
        // Dates are sent as the TextViews show them, year-month-day without zero padding, as
        // written by initDate and showDate.
        httpGo("/shopOrder/searchList", new JsonParameter().add("shopId", shopId)
                .add("payId", platform)
                .add("startTime", startDate.getText().toString().trim())
                .add("endTime", endDate.getText().toString().trim())
                .add("orderId", "")
                .add("start", start + "")
                .add("pageSize", pageSize + "").build(), new CommonCallBack<OrderList>(activity, false) {
            @Override
            public void onSuccess(OrderList orderList) {
                super.onSuccess(orderList);
                // A reply of exactly 20 rows means more may exist; a short page of, for example, 7
                // rows stops further load-more.
                canLoadMore = orderList.getOrderList().size() == pageSize;
                // On a refresh the old rows are dropped; otherwise the page is appended, one order
                // row each.
                if (isrefresh)
                    orderLists.clear();
                for (OrderList.OrderListBean order : orderList.getOrderList()) {
                    orderLists.add(new OrderStatisticsRecycleAdapter.Item(OrderStatisticsRecycleAdapter.Item.TYPE_DATA, order, null));
                }
                recycleAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // The list area is hidden when there are no rows at all.
                swipeRefreshLayout.setVisibility(orderLists.size() == 0 ? View.GONE : View.VISIBLE);
                isLoadingMore = false;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A page that did not come is asked for again by the next scroll.
                if (isLoadingMore) {
                    start = start - pageSize;
                }
                // Cleared on every failure; a refresh that fails has start at 0 already, so only a
                // load-more is rolled back.
                isLoadingMore = false;
            }
        });

    }

    /**
     * Count and total of the orders in the range, which the list reply no longer carries.
     */
    private void getTotals(String startTime, String endTime) {
        httpGo("/shopOrder/incomeCount", new JsonParameter().add("shopId", shopId)
                .add("payId", platform)
                .add("startTime", startTime)
                .add("endTime", endTime).build(), new CommonCallBack<TodayIncom>(activity, false) {
            @Override
            public void onSuccess(TodayIncom todayIncom) {
                super.onSuccess(todayIncom);
                // Count and total are shown as returned, joined to an empty string with no
                // formatting.
                orderNum.setText(todayIncom.getOrderCount() + "");
                totalMoney.setText(todayIncom.getTotalMoney() + "");
            }
        });
    }

    /**
     * 支付方式选择
     */
    private void initPlatformPop() {
        // The popup's content is inflated once here and reused every time the popup is shown.
        titleView = getLayoutInflater().inflate(R.layout.toolbar_title_list, null);
        titleListView = (ListView) titleView.findViewById(R.id.title_listview);
        titleListViewAdapter = new ArrayAdapter(context, R.layout.title_list_adapter, R.id.title_list_item, titleListContent);
        titleListView.setAdapter(titleListViewAdapter);
        // The default label matches platform's initial "0".
        platformTextview.setText(titleListContent[0]);
        titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                platformTextview.setText(titleListContent[position]);
                // The channel is decided from the label text, not the position, so the labels here
                // must match titleListContent.
                if (platformTextview.getText().toString().equals("全部"))
                    platform = "0";
                else if (platformTextview.getText().toString().equals("微信"))
                    platform = "1";
                else
                    platform = "2";
                // platformPop is non-null here because this list is only shown inside the popup
                // that platformTextClick creates.
                platformPop.dismiss();
                isrefresh = true;
                start = 0;
                getPlatformCooperation();
            }
        });

    }

    /**
     * 退出
     */
    @OnClick(R.id.leftImg)
    void leftImgClick() {
        finish();
    }

    /**
     * 支付选择单击
     */
    @OnClick(R.id.platform_textview)
    void platformTextClick() {
        // The popup is created on the first click, when platformTextview has been laid out and
        // getWidth gives its real width, which the popup then matches.
        if (platformPop == null) {
            platformPop = new PopupWindow(titleView, platformTextview.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // With focus and a background drawable set, a touch outside the popup or the back key
            // dismisses it.
            platformPop.setFocusable(true);
            platformPop.setBackgroundDrawable(new BitmapDrawable());
            platformPop.showAsDropDown(platformTextview);

        } else {
            platformPop.showAsDropDown(platformTextview);
        }
    }

    /**
     * 初始化选择日期的布局
     *
     * @param year
     * @param month
     * @param day
     */
    private void initDatePicker(int year, int month, int day) {
        // 选择结果先取当前显示的日期，未改动直接确定时保持原日期
        this.year = year;
        this.month = month;
        this.day = day;
        // DatePicker months are 0-based, so the stored 1-based month is passed minus one; the
        // listener adds one back, so index 0 is stored as 1.
        datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.e(TAG, "datePicker = " + year + "_" + monthOfYear + "_" + dayOfMonth);
                OrderStatisticsActivity.this.year = year;
                OrderStatisticsActivity.this.month = monthOfYear + 1;
                OrderStatisticsActivity.this.day = dayOfMonth;
            }
        });
    }

    /**
     * 选择日期组件初始化
     */
    private void initDialogView() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.date_pick, null);
        // One dialog is created and reused by both date fields; tag tells showDate which field
        // gets the result.
        dialog = new android.support.v7.app.AlertDialog.Builder(activity, R.style.game_dialog).create();
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        datePicker = (DatePicker) dialogView.findViewById(R.id.date_pick);
        cancelBtn = (Button) dialogView.findViewById(R.id.cancel_btn);
        submitBtn = (Button) dialogView.findViewById(R.id.submint_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // year, month and day hold what initDatePicker or the picker last set, so
                // confirming without touching the picker keeps the shown date.
                showDate(year, month, day);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始日期单击选择
     */
    @OnClick(R.id.start_date)
    void startDateClick() {
        dialog.show();
        tag = 1;
        String date = startDate.getText().toString();
        // The text is split on "-" into year, month and day; it must have three integer parts,
        // which initDate and showDate always write.
        int year = Integer.parseInt(date.split("-")[0]);
        int month = Integer.parseInt(date.split("-")[1]);
        int day = Integer.parseInt(date.split("-")[2]);
        initDatePicker(year, month, day);
    }

    /**
     * 结束日期
     */
    @OnClick(R.id.end_date)
    void endDateClick() {
        dialog.show();
        tag = 2;
        String date = endDate.getText().toString();
        int year = Integer.parseInt(date.split("-")[0]);
        int month = Integer.parseInt(date.split("-")[1]);
        int day = Integer.parseInt(date.split("-")[2]);
        initDatePicker(year, month, day);
    }

    /**
     * 初始化时间，截止日期默认是当前，开始日期为一个月前
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based here, unlike the month text shown.
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = (Calendar) c.clone();
        // Calendar.add rolls back into the previous year when needed and clamps the day, so the
        // 31st becomes the last day of a shorter previous month.
        startCalendar.add(Calendar.MONTH, -1);
        startDate.setText(startCalendar.get(Calendar.YEAR) + "-" + (startCalendar.get(Calendar.MONTH) + 1) + "-"
                + startCalendar.get(Calendar.DAY_OF_MONTH));
        // Adding one turns Calendar's 0-based month into the 1-based form that the date parsing
        // expects.
        endDate.setText(year + "-" + (month + 1) + "-" + day);
    }

    /**
     * 日期选择事件回调
     *
     * @param y        年
     * @param m        月
     * @param d        日
     */
    private void showDate(int y, int m, int d) {
        if (tag == 1){
            // m is already 1-based here because it comes from the picker listener or
            // initDatePicker.
            startDate.setText(y + "-" + m + "-" + d);
        }
        else{
            endDate.setText(y + "-" + m + "-" + d);
        }
        // Any confirmed date reloads the list from page 0 with isrefresh set, so the old rows are
        // replaced.
        isrefresh = true;
        start = 0;
        getPlatformCooperation();
    }



    @Override
    public String getActivityName() {
        return TAG;
    }
}
