/*
 * Attaches the views of one order row to the fields of a DataViewHolder and wires the row's
 * clickable container to dataClick; unbind later clears the same five fields. Each lookup pairs an
 * R.id with a description string that ButterKnife puts into the exception it throws when the view
 * is absent or cannot be cast to the field's type, so a layout lacking any of these ids fails as
 * soon as the holder is bound.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class OrderStatisticsRecycleAdapter$DataViewHolder$$ViewBinder<T extends OrderStatisticsRecycleAdapter.DataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemOrder_typeLogo, "field 'itemOrderTypeLogo'");
    target.itemOrderTypeLogo = finder.castView(view, R.id.itemOrder_typeLogo, "field 'itemOrderTypeLogo'");
    view = finder.findRequiredView(source, R.id.itemOrder_time, "field 'itemOrderTime'");
    target.itemOrderTime = finder.castView(view, R.id.itemOrder_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.itemOrder_payTypeDes, "field 'itemOrderPayTypeDes'");
    target.itemOrderPayTypeDes = finder.castView(view, R.id.itemOrder_payTypeDes, "field 'itemOrderPayTypeDes'");
    view = finder.findRequiredView(source, R.id.itemOrder_totalAmount, "field 'itemOrderTotalAmount'");
    target.itemOrderTotalAmount = finder.castView(view, R.id.itemOrder_totalAmount, "field 'itemOrderTotalAmount'");
    view = finder.findRequiredView(source, R.id.order_management_liner, "field 'orderManagementLiner' and method 'dataClick'");
    target.orderManagementLiner = finder.castView(view, R.id.order_management_liner, "field 'orderManagementLiner'");
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so rapid taps do not call dataClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.dataClick();
      }
    });
  }

  /**
   * Nulls each bound field so the holder stops referencing the row's views; the click listener set
   * on the container is left in place.
   */
  @Override public void unbind(T target) {
    target.itemOrderTypeLogo = null;
    target.itemOrderTime = null;
    target.itemOrderPayTypeDes = null;
    target.itemOrderTotalAmount = null;
    target.orderManagementLiner = null;
  }
}
