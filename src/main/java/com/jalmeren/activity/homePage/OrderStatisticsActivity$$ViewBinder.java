/*
 * Connects the views of an OrderStatisticsActivity layout to the activity's fields and wires three
 * of them to its click methods. bind looks up each view by id through the Finder, casts it to the
 * field's type and stores it on the target. For leftImg, startDate and platformTextview it also
 * installs a listener that calls the matching target method. bind must run after the views exist
 * in source, and unbind nulls every field bind set, so the activity stops holding on to those
 * views.
 */
package com.jalmeren.activity.homePage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * Typed on T rather than the activity itself, so the same binder also serves subclasses of
 * OrderStatisticsActivity.
 */
public class OrderStatisticsActivity$$ViewBinder<T extends OrderStatisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; each castView result goes into the field, while
        // the raw View is kept only long enough to attach a listener.
        View view;
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method for that error message, so a missing view fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'leftImgClick'");
        target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap on the back image does not call leftImgClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Runs on the main thread with target captured from bind, so the call reaches
                // whichever activity instance was bound.
                target.leftImgClick();
            }
        });

        view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
        target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
        view = finder.findRequiredView(source, R.id.center_img, "field 'centerImg'");
        target.centerImg = finder.castView(view, R.id.center_img, "field 'centerImg'");
        view = finder.findRequiredView(source, R.id.cneter_liner, "field 'cneterLiner'");
        target.cneterLiner = finder.castView(view, R.id.cneter_liner, "field 'cneterLiner'");
        view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
        target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_goodsDetail, "field 'toolbarGoodsDetail'");
        target.toolbarGoodsDetail = finder.castView(view, R.id.toolbar_goodsDetail, "field 'toolbarGoodsDetail'");
        view = finder.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'startDateClick'");
        target.startDate = finder.castView(view, R.id.start_date, "field 'startDate'");
        // The date view gets the same debounced wiring, so a double tap does not open the date
        // dialog twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDateClick();
            }
        });

        // Both the field and the click method are bound to this view, which is why the description
        // mentions both.
        view = finder.findRequiredView(source, R.id.platform_textview, "field 'platformTextview' and method 'platformTextClick'");
        target.platformTextview = finder.castView(view, R.id.platform_textview, "field 'platformTextview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.platformTextClick();
            }
        });

        view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
        target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.order_statistics, "field 'orderStatistics'");
        target.orderStatistics = finder.castView(view, R.id.order_statistics, "field 'orderStatistics'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.platform_cooperation, "field 'platformCooperation'");
        target.platformCooperation = finder.castView(view, R.id.platform_cooperation, "field 'platformCooperation'");
        view = finder.findRequiredView(source, R.id.order_statistics_recycler, "field 'orderStatisticsRecycler'");
        target.orderStatisticsRecycler = finder.castView(view, R.id.order_statistics_recycler, "field 'orderStatisticsRecycler'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        // The field is typed as plain View, so no castView is needed and the looked-up view is
        // stored as is.
        target.emptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.leftImg = null;
        target.textCenter = null;
        target.centerImg = null;
        target.cneterLiner = null;
        target.messageLayout = null;
        target.toolbarGoodsDetail = null;
        target.startDate = null;
        target.platformTextview = null;
        target.totalMoney = null;
        target.orderStatistics = null;
        target.orderNum = null;
        target.platformCooperation = null;
        target.orderStatisticsRecycler = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
    }
}
