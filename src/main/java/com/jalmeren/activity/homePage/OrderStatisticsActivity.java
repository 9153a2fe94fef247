/*
 * Shows a shop's orders for a picked day or month, filtered by payment platform, as a paged list
 * grouped under per-date section rows, with income totals above it. onCreate builds the platform
 * popup and the date dialog, sets the date to now (whole-month mode), sends the first request and
 * then sets up the list. Every filter change, pull-to-refresh and downward scroll ends in
 * getPlatformCooperation, which turns calendarPick and timeType into a range and asks for a page.
 * The response callbacks then rebuild or extend mItems. Paging state (isrefresh, start,
 * isLoadingMore, canLoadMore) and grouping state (recordMap, duringTime) are shared between those
 * requests and their callbacks.
 */
package com.jalmeren.activity.homePage;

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
import com.jalmeren.common.widget.PinnedHeaderItemDecoration;
import com.jalmeren.common.widget.RecyclerItemClickListener;
import com.jalmeren.entity.OrderList;
import com.jalmeren.entity.TodayIncom;
import com.jalmeren.util.AppState;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 收银统计
 */

public class OrderStatisticsActivity extends BaseActivity {


    /**
     * Used both as the activity name returned by getActivityName and as a log tag.
     */
    private String TAG = "OrderStatisticsActivity";
    private Context context = this;
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;
    @Bind(R.id.center_img)
    ImageView centerImg;
    @Bind(R.id.cneter_liner)
    LinearLayout cneterLiner;
    @Bind(R.id.message_layout)
    RelativeLayout messageLayout;
    @Bind(R.id.toolbar_goodsDetail)
    RelativeLayout toolbarGoodsDetail;
    @Bind(R.id.start_date)
    TextView startDate;
    @Bind(R.id.platform_textview)
    TextView platformTextview;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.order_statistics)
    LinearLayout orderStatistics;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.platform_cooperation)
    LinearLayout platformCooperation;
    @Bind(R.id.order_statistics_recycler)
    RecyclerView orderStatisticsRecycler;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty_view)
    View emptyView;

    private View titleView;
    private ListView titleListView;
    private ArrayAdapter titleListViewAdapter;
    private PopupWindow platformPop;
    /**
     * Popup rows are shown in this order, and the item handler maps the chosen text back to a
     * payId, so entries here and the text checks there must match.
     */
    private String[] titleListContent = {
            "全部",
            "支付宝",
            "微信"
    };
    /**
     * payId sent with both the page and the totals request; "0" matches the first popup entry
     * shown at start.
     */
    private String platform = "0";
    /**
     * The latest page response; buildItems reads its rows and per-date counts.
     */
    OrderList orderListEnety = new OrderList();
    /**
     * 0 means whole month and is the default, so the first load covers the current month; 1 means
     * a single day. Set only by the dialog buttons.
     */
    private int timeType;

    private OrderStatisticsRecycleAdapter recycleAdapter;
    /**
     * Shared with the adapter: section rows and data rows in display order. It is cleared on
     * refresh and appended on load-more.
     */
    private List<OrderStatisticsRecycleAdapter.Item> mItems = new ArrayList<>();
    /**
     * Dates (yyyy-MM-dd) that already have a section row since the last refresh; only presence is
     * checked, and the stored value is the row's index within its page.
     */
    Map<String, Integer> recordMap = new HashMap<String, Integer>();

    private DatePicker datePicker;
    private Button cancelBtn;
    private Button wholeMonthBtn;
    private Button submitBtn;
    private AlertDialog dialog;
    private Calendar calendarPick;
    /** The date turned to in the open picker; calendarPick takes it only from its two buttons. */
    private Calendar pickerDate;
    private View dialogView;

    /**
     * On refresh this is today's date; after each page it becomes the date of that page's last
     * row. It is sent with the next page request.
     */
    private String duringTime;
    String startTime;
    String endTime;

    /**
     * true means the next response replaces the list from offset 0, and false means it is
     * appended.
     */
    boolean isrefresh = true;
    private int pageSize = 20;
    /**
     * Row offset of the requested page; advanced by pageSize on load-more and reset to 0 on
     * refresh.
     */
    private int start = 0;
    /**
     * true only when the last page came back full, meaning more rows may exist.
     */
    boolean canLoadMore;

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        initPlatformPop();
        initDialogView();
        // Must precede getPlatformCooperation, which reads calendarPick.
        initDate();
        // Sent before initRefresh creates the adapter; the response takes the refresh branch,
        // which sets a fresh adapter itself.
        getPlatformCooperation();
        initRefresh();
    }

    private void initRefresh() {
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize((int) activity.getResources().getDimension(R.dimen.line_width));
        dividerLine.setColor(getResources().getColor(R.color.line));
        // Kept final so the scroll listener can ask it for the last visible position.
        final LinearLayoutManager layoutMamager = new LinearLayoutManager(context);
        // The adapter shares mItems, so rows appended by buildItems appear once
        // notifyDataSetChanged runs.
        recycleAdapter = new OrderStatisticsRecycleAdapter(activity, mItems);
        orderStatisticsRecycler.setLayoutManager(layoutMamager);
        orderStatisticsRecycler.addItemDecoration(new PinnedHeaderItemDecoration());
        orderStatisticsRecycler.setAdapter(recycleAdapter);

        //为控件设置一个下拉刷新的事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page one; getPlatformCooperation zeroes start and refetches
                // totals when isrefresh is set.
                isrefresh = true;
                getPlatformCooperation();
            }
        });
        orderStatisticsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutMamager.findLastVisibleItemPosition();
                // This fires on any downward scroll while the last page was full, not only at the
                // end of the list. isLoadingMore keeps it to one page request in flight until
                // onSuccess or pageFailed clears it.
                if (canLoadMore && lastVisibleItem >= 0 && dy > 0) {
                    if (!isLoadingMore) {
                        isrefresh = false;
                        // The offset moves before the request; pageFailed moves it back if the
                        // page does not arrive.
                        start += pageSize;
                        isLoadingMore = true;
                        getPlatformCooperation();
                    } else {
                        Log.d(TAG, "ignore manually update!");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        orderStatisticsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, orderStatisticsRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Section rows carry no order, so only data rows open the detail screen, with that
                // row's order passed as "data".
                if (mItems.get(position).getType() == OrderStatisticsRecycleAdapter.Item.TYPE_DATA) {
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("data", mItems.get(position).getOrderListBean());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Lock for load-more: set before a scroll-triggered request, and cleared in onSuccess and
     * pageFailed.
     */
    boolean isLoadingMore;

    private void getPlatformCooperation() {
        // Works on a copy so the set/add below leave calendarPick itself unchanged.
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.setTime(calendarPick.getTime());
        LogUtils.e("data", "data = " + new SimpleDateFormat("yyyy-MM-dd").format(calendarTemp.getTime()));
        // endTime is not part of the range. timeType 0 means the whole month: day 1 to day 1 of the
        // next month. The range is the picked day to the next day otherwise; picking the last day of
        // a month rolls endTime into day 1 of the next month.
        if (timeType == 0) {
            // Example: day 20 of month 3 in whole-month mode gives startTime day 1 of month 3 and
            // endTime day 1 of month 4; a pick in month 12 rolls endTime into month 1 of the next
            // year.
            calendarTemp.set(Calendar.DAY_OF_MONTH, 1);
            startTime = new SimpleDateFormat("yyyy-MM-dd").format(calendarTemp.getTime());
            calendarTemp.add(Calendar.MONTH, 1);
            endTime = new SimpleDateFormat("yyyy-MM-dd").format(calendarTemp.getTime());
        } else {
            startTime = new SimpleDateFormat("yyyy-MM-dd").format(calendarTemp.getTime());
            calendarTemp.add(Calendar.DAY_OF_MONTH, 1);
            endTime = new SimpleDateFormat("yyyy-MM-dd").format(calendarTemp.getTime());
        }
        // Only a refresh resets grouping and paging and refetches totals; load-more pages reuse
        // the range and the running duringTime.
        if (isrefresh) {
            duringTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            recordMap.clear();
            start = 0;
            getTodayIncom();
        }

        // Uses the first shop in the user's pay shop list, with an empty orderId so no single
        // order is asked for.
        httpGo("/shopOrder/searchList", new JsonParameter().
                add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "").
                add("payId", platform).
                add("startTime", startTime).
                add("endTime", endTime).
                add("duringTime", duringTime).
                add("orderId", "").
                add("start", start + "").
                add("pageSize", pageSize + "").

                build(), new CommonCallBack<OrderList>(activity, false) {

            @Override
            public void onSuccess(OrderList orderList) {
                super.onSuccess(orderList);
                LogUtils.e("onsucess", orderList.toString());
                // Example: 20 rows gives true and 13 gives false. When the total is an exact
                // multiple of 20, one more scroll returns 0 rows and then turns it off.
                canLoadMore = orderList.getOrderList().size() == pageSize;
                orderListEnety = orderList;
                if (isrefresh) {
                    // Cleared here rather than before the request, so the old list stays on screen
                    // until new data arrives.
                    mItems.clear();
                }
                if (orderList.getOrderList().size() > 0) {
                    // buildItems is skipped for an empty page, so duringTime keeps its previous
                    // value.
                    buildItems();
                }

                if(isrefresh){
                    // A refresh sets a new adapter on the same mItems and toggles the empty view
                    // against the list from this response.
                    recycleAdapter = new OrderStatisticsRecycleAdapter(activity, mItems);
                    orderStatisticsRecycler.setAdapter(recycleAdapter);
                    swipeRefreshLayout.setVisibility(orderListEnety.getOrderList().size() == 0 ? View.GONE : View.VISIBLE);
                    emptyView.setVisibility(swipeRefreshLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }else{
                    recycleAdapter.notifyDataSetChanged();
                }

                swipeRefreshLayout.setRefreshing(false);
                // Recomputed from mItems after either branch, so an empty load-more page does not
                // hide rows already shown.
                swipeRefreshLayout.setVisibility(mItems.size() == 0 ? View.GONE : View.VISIBLE);
                isLoadingMore=false;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                pageFailed();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                pageFailed();
            }
        });
    }

    /**
     * A page that did not arrive: a load-more's offset goes back, and the spinner and the
     * load-more lock are released, so the next pull or scroll asks again.
     */
    private void pageFailed() {
        // Only a load-more advanced the offset; a refresh started from 0, so there is nothing to
        // undo.
        if (isLoadingMore && !isrefresh) {
            start -= pageSize;
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    /**
     * Called only on refresh, for the same startTime, endTime and payId as the page request, so
     * totals cover the whole range and not just the loaded rows.
     */
    private void getTodayIncom() {
        httpGo("/shopOrder/incomeCount", new JsonParameter().
                add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "").
                add("startTime", startTime).
                add("endTime", endTime).
                add("payId", platform).build(), new CommonCallBack<TodayIncom>(activity, false) {
            @Override
            public void onSuccess(TodayIncom todayIncom) {
                super.onSuccess(todayIncom);
                // getTotalMoney is parsed as a double and passed through
                // FormateUtil.formateString2Point before display.
                totalMoney.setText(FormateUtil.formateString2Point(Double.valueOf(todayIncom.getTotalMoney())));
                orderNum.setText(todayIncom.getOrderCount() + "");
            }
        });
    }

    private void initPlatformPop() {
        titleView = getLayoutInflater().inflate(R.layout.toolbar_title_list,null);
        titleListView = (ListView) titleView.findViewById(R.id.title_listview);
        // Each entry of titleListContent fills the title_list_item text view of one
        // title_list_adapter row.
        titleListViewAdapter = new ArrayAdapter(context,R.layout.title_list_adapter,R.id.title_list_item,titleListContent);
        titleListView.setAdapter(titleListViewAdapter);
        // Initial text is the first entry, matching the initial platform of "0".
        platformTextview.setText(titleListContent[0]);
        titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                platformTextview.setText(titleListContent[position]);
                // Maps by the chosen text, not the position: the first entry gives "0", the third
                // gives "1", and any other gives "2".
                if (platformTextview.getText().toString().equals("全部")) {
                    platform = "0";
                } else if (platformTextview.getText().toString().equals("微信")) {
                    platform = "1";
                } else {
                    platform = "2";
                }
                platformPop.dismiss();
                // A new platform restarts the list from offset 0 and refetches totals.
                isrefresh = true;
                getPlatformCooperation();
            }
        });
    }

    @OnClick(R.id.leftImg)
    void leftImgClick() {
        finish();
    }

    @OnClick(R.id.platform_textview)
    void platformTextClick() {
        // Built on the first tap, when platformTextview has been laid out and getWidth gives its
        // real width; later taps reuse that popup and that width.
        if (platformPop == null) {
            platformPop = new PopupWindow(titleView, platformTextview.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            platformPop.setFocusable(true);
            // A focusable popup with a background is dismissed by touches outside it.
            platformPop.setBackgroundDrawable(new BitmapDrawable());
            platformPop.showAsDropDown(platformTextview);
        } else {
            platformPop.showAsDropDown(platformTextview);
        }
    }

    private void initDatePicker() {
        LogUtils.e("datePick_onclick", new SimpleDateFormat("yyyy-MM-dd").format(calendarPick.getTime()));
        // The picker is re-seeded from calendarPick on every open. Changes are written into
        // pickerDate, which showDate copies to calendarPick; cancel only dismisses.
        pickerDate = (Calendar) calendarPick.clone();
        datePicker.init(calendarPick.get(Calendar.YEAR), calendarPick.get(Calendar.MONTH), calendarPick.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.e(TAG, "datePicker = " + year + "_" + monthOfYear + "_" + dayOfMonth);
                // Calendar months are 0-based, so month index 2 is labelled 3.
                wholeMonthBtn.setText(monthOfYear + 1 + "月");
                pickerDate.set(Calendar.YEAR, year);
                pickerDate.set(Calendar.MONTH, monthOfYear);
                pickerDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                LogUtils.e(TAG, "datePicker pickerDate= " + new SimpleDateFormat("yyyy-MM-dd").format(pickerDate.getTime()));
            }
        });
    }

    private void initDialogView() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.date_pick, null);
        // Built once in onCreate and reused; startDateClick only shows it and re-seeds the picker.
        dialog = new AlertDialog.Builder(activity, R.style.game_dialog).create();
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        datePicker = (DatePicker) dialogView.findViewById(R.id.date_pick);
        cancelBtn = (Button) dialogView.findViewById(R.id.cancel_btn);
        wholeMonthBtn = (Button) dialogView.findViewById(R.id.wholeMonth_btn);
        submitBtn = (Button) dialogView.findViewById(R.id.submint_btn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-day mode for the date the picker shows; showDate then starts a refreshed
                // load.
                timeType = 1;
                showDate();
                dialog.dismiss();
            }
        });
        wholeMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-month mode for the month of the date shown; getPlatformCooperation moves
                // the range to day 1.
                timeType = 0;
                showDate();
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards nothing explicitly: pickerDate is replaced from calendarPick on the
                // next open.
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.start_date)
    void startDateClick() {

        dialog.show();
        String content = startDate.getText().toString();
        // Re-seeds the picker and pickerDate from calendarPick on every open, after the dialog is
        // shown.
        initDatePicker();

    }

    private void initDate() {
        // Starts at the current moment; with timeType 0 the first load covers the current month.
        calendarPick = Calendar.getInstance();
        startDate.setText(calendarPick.get(Calendar.YEAR) + "年-" + (calendarPick.get(Calendar.MONTH) + 1) + "月");
    }

    private void showDate() {
        // calendarPick takes the pickerDate object itself; the next open clones it again, so later
        // picker changes do not reach calendarPick.
        calendarPick = pickerDate;
        if (timeType == 0) {
            startDate.setText(calendarPick.get(Calendar.YEAR) + "年-" + (calendarPick.get(Calendar.MONTH) + 1) + "月");
        } else {
            // Single-day label without zero padding, e.g. year-3-5 for day 5 of month 3.
            startDate.setText(calendarPick.get(Calendar.YEAR) + "-" + (calendarPick.get(Calendar.MONTH) + 1) + "-" + calendarPick.get(Calendar.DAY_OF_MONTH));
        }
        isrefresh = true;
        getPlatformCooperation();

    }

    /**
     * For each row, payDate is read as milliseconds and formatted to yyyy-MM-dd. The first time a
     * date is seen since the last refresh, a section row is added for each dataCount entry with
     * that date, then the data row follows. Example: rows dated A, A, B give section A, row, row,
     * section B, row. Because recordMap persists across pages, a date split over two pages gets
     * only one section.
     */
    private void buildItems() {
        List<OrderList.OrderListBean> orderListBeenTemp = orderListEnety.getOrderList();
        String timeTemp = null;
        for (int i = 0; i < orderListBeenTemp.size(); i++) {
            timeTemp = new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Long(orderListBeenTemp.get(i).getPayDate())));
            if (recordMap.get(timeTemp) == null) {
                recordMap.put(timeTemp, i);
                for (int j = 0; j < orderListEnety.getDataCount().size(); j++) {
                    String countDateTemp = new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Long(orderListEnety.getDataCount().get(j).getPayDate())));
                    if (timeTemp.equals(countDateTemp)) {
                        mItems.add(new OrderStatisticsRecycleAdapter.Item(OrderStatisticsRecycleAdapter.Item.TYPE_SECTION, null, orderListEnety.getDataCount().get(j)));
                        LogUtils.e("buildItems", j + "__j__" + countDateTemp);
                    }
                }
            }
            mItems.add(new OrderStatisticsRecycleAdapter.Item(OrderStatisticsRecycleAdapter.Item.TYPE_DATA, orderListEnety.getOrderList().get(i), null));
        }
        // The last row's date, or null if the loop saw no rows; it is sent as duringTime with the
        // next page request.
        duringTime = timeTemp;
    }
}
