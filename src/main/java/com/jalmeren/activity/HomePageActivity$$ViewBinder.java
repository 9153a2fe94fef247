/*
 * Binds the home screen's views and click handlers onto a HomePageActivity for Butter Knife. bind
 * looks up each view by id in the source, casts it to the matching field's type and assigns it to
 * the target. For six of the views it also attaches a debouncing click listener that calls a
 * no-argument method on the activity. unbind nulls every field that bind set, so the activity
 * stops holding views after teardown. bind must run once the source already contains the
 * activity_home_page views, because every lookup here is required.
 */
package com.jalmeren.activity;

import com.jalmeren.R;

public class HomePageActivity$$ViewBinder<T extends com.jalmeren.activity.HomePageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each step follows the same pattern: find the view, cast it to the field's type, then
   * optionally wire a listener. The text argument only appears in the failure message when an id
   * is absent from the layout or the cast does not fit.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // The description names both the field and the click method, so a missing leftImg view reports
    // that both bindings failed.
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'cancellationClick'");
    target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
    // The listener must be attached here, before view is reassigned to the next lookup. Otherwise
    // the click would land on the wrong view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The clicked view p0 is ignored, because cancellationClick takes no arguments. The
        // debouncing base class drops a click that follows too closely on another one, which keeps
        // double taps from opening two dialogs or screens.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancellationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
    view = finder.findRequiredView(source, R.id.center_img, "field 'centerImg'");
    target.centerImg = finder.castView(view, R.id.center_img, "field 'centerImg'");
    view = finder.findRequiredView(source, R.id.cneter_liner, "field 'cneterLiner'");
    target.cneterLiner = finder.castView(view, R.id.cneter_liner, "field 'cneterLiner'");
    view = finder.findRequiredView(source, R.id.toolbar_goodsDetail, "field 'toolbarGoodsDetail'");
    target.toolbarGoodsDetail = finder.castView(view, R.id.toolbar_goodsDetail, "field 'toolbarGoodsDetail'");
    view = finder.findRequiredView(source, R.id.certification_btn, "field 'certificationBtn'");
    target.certificationBtn = finder.castView(view, R.id.certification_btn, "field 'certificationBtn'");
    view = finder.findRequiredView(source, R.id.home_page_top_liner, "field 'homePageTopLiner'");
    target.homePageTopLiner = finder.castView(view, R.id.home_page_top_liner, "field 'homePageTopLiner'");
    view = finder.findRequiredView(source, R.id.shop_count, "field 'shopCount'");
    target.shopCount = finder.castView(view, R.id.shop_count, "field 'shopCount'");
    view = finder.findRequiredView(source, R.id.stores_purse, "field 'storesPurse'");
    target.storesPurse = finder.castView(view, R.id.stores_purse, "field 'storesPurse'");
    // A tap on the pay cashier row calls payCashierClick, which opens the posters screen.
    view = finder.findRequiredView(source, R.id.pay_cashier_liner, "field 'payCashierLiner' and method 'payCashierClick'");
    target.payCashierLiner = finder.castView(view, R.id.pay_cashier_liner, "field 'payCashierLiner'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.payCashierClick();
        }
      });
    view = finder.findRequiredView(source, R.id.order_statistics, "field 'orderStatistics' and method 'orderStatisticsClick'");
    target.orderStatistics = finder.castView(view, R.id.order_statistics, "field 'orderStatistics'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderStatisticsClick();
        }
      });
    // The click method shares its name with the dataAnalysis field, so the description string
    // lists both under the same name.
    view = finder.findRequiredView(source, R.id.data_analysis, "field 'dataAnalysis' and method 'dataAnalysis'");
    target.dataAnalysis = finder.castView(view, R.id.data_analysis, "field 'dataAnalysis'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dataAnalysis();
        }
      });
    view = finder.findRequiredView(source, R.id.platform_cooperation, "field 'platformCooperation' and method 'platformCooperation'");
    target.platformCooperation = finder.castView(view, R.id.platform_cooperation, "field 'platformCooperation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.platformCooperation();
        }
      });
    view = finder.findRequiredView(source, R.id.home_page_my_gridview, "field 'homePageMyGridview'");
    target.homePageMyGridview = finder.castView(view, R.id.home_page_my_gridview, "field 'homePageMyGridview'");
    view = finder.findRequiredView(source, R.id.home_page_scroll, "field 'homePageScroll'");
    target.homePageScroll = finder.castView(view, R.id.home_page_scroll, "field 'homePageScroll'");
    // bankCardBtn is a TextView, not a Button, yet it still gets a click listener that calls
    // addBank.
    view = finder.findRequiredView(source, R.id.bank_card_btn, "field 'bankCardBtn' and method 'addBank'");
    target.bankCardBtn = finder.castView(view, R.id.bank_card_btn, "field 'bankCardBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addBank();
        }
      });
    // The last three message views are bound as plain fields and get no listener.
    view = finder.findRequiredView(source, R.id.message_img, "field 'messageImg'");
    target.messageImg = finder.castView(view, R.id.message_img, "field 'messageImg'");
    view = finder.findRequiredView(source, R.id.message_count_framelayot, "field 'messageCountFramelayot'");
    target.messageCountFramelayot = finder.castView(view, R.id.message_count_framelayot, "field 'messageCountFramelayot'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
  }

  /**
   * Every field assigned in bind is cleared here, including those with listeners. The listeners
   * themselves stay on the views.
   */
  @Override public void unbind(T target) {
    target.leftImg = null;
    target.textCenter = null;
    target.centerImg = null;
    target.cneterLiner = null;
    target.toolbarGoodsDetail = null;
    target.certificationBtn = null;
    target.homePageTopLiner = null;
    target.shopCount = null;
    target.storesPurse = null;
    target.payCashierLiner = null;
    target.orderStatistics = null;
    target.dataAnalysis = null;
    target.platformCooperation = null;
    target.homePageMyGridview = null;
    target.homePageScroll = null;
    target.bankCardBtn = null;
    target.messageImg = null;
    target.messageCountFramelayot = null;
    target.messageLayout = null;
  }
}
