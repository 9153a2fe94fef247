/*
 * Wires the home fragment's nine view fields to views found by id in the inflated layout, and
 * clears those same nine fields on unbind. Each bind step first looks up a required view and then
 * casts it to the field's declared type. The quoted field description is passed so that a missing
 * or mistyped view is reported by field name. HomePageFragment.onDestroyView triggers unbind,
 * which leaves the fields null until the next bind.
 */
package com.jalmeren.activity.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.common.widget.MyGridView;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds one view and assigns it
    // before moving to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
    view = finder.findRequiredView(source, R.id.textview_right, "field 'textviewRight'");
    target.textviewRight = finder.castView(view, R.id.textview_right, "field 'textviewRight'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.shop_count, "field 'shopCount'");
    target.shopCount = finder.castView(view, R.id.shop_count, "field 'shopCount'");
    view = finder.findRequiredView(source, R.id.stores_purse, "field 'storesPurse'");
    target.storesPurse = finder.castView(view, R.id.stores_purse, "field 'storesPurse'");
    view = finder.findRequiredView(source, R.id.shop_order, "field 'shopOrder'");
    target.shopOrder = finder.castView(view, R.id.shop_order, "field 'shopOrder'");
    view = finder.findRequiredView(source, R.id.pay_cashier_liner, "field 'payCashierLiner'");
    target.payCashierLiner = finder.castView(view, R.id.pay_cashier_liner, "field 'payCashierLiner'");
    view = finder.findRequiredView(source, R.id.home_page_my_gridview, "field 'homePageMyGridview'");
    target.homePageMyGridview = finder.castView(view, R.id.home_page_my_gridview, "field 'homePageMyGridview'");
  }

  /**
   * Nulling the fields means the fragment stops holding its views once they are destroyed. Late
   * network callbacks in HomePageFragment check for this null before touching shopCount.
   */
  @Override
  public void unbind(T target) {
    target.leftImg = null;
    target.textCenter = null;
    target.textviewRight = null;
    target.toolbarLayout = null;
    target.shopCount = null;
    target.storesPurse = null;
    target.shopOrder = null;
    target.payCashierLiner = null;
    target.homePageMyGridview = null;
  }
}
