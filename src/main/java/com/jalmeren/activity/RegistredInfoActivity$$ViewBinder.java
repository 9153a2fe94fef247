/*
 * Connects RegistredInfoActivity's nine annotated fields to views in its layout, and fails with
 * the quoted description when an id is missing. The area row goes to areaPickClick and the submit
 * button to submitClick, each through a listener that drops rapid repeat clicks. The remaining
 * fields are only looked up and cast. unbind clears all nine fields so the activity stops
 * referencing its views.
 */
package com.jalmeren.activity;

import android.view.View;

import com.jalmeren.R;

public class RegistredInfoActivity$$ViewBinder<T extends com.jalmeren.activity.RegistredInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.bank_location, "field 'bankLocation'");
    target.bankLocation = finder.castView(view, R.id.bank_location, "field 'bankLocation'");
    // The area row is bound both as pickareaRelat and as the trigger for areaPickClick.
    view = finder.findRequiredView(source, R.id.pickarea_relat, "field 'pickareaRelat' and method 'areaPickClick'");
    target.pickareaRelat = finder.castView(view, R.id.pickarea_relat, "field 'pickareaRelat'");
    // Must come before the next lookup, which reassigns the shared local view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.areaPickClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.contactPhone = finder.castView(view, R.id.contact_phone, "field 'contactPhone'");
    // The submit button is likewise both a field and the trigger for submitClick.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.shopName = null;
    target.bankLocation = null;
    target.pickareaRelat = null;
    target.shopAddress = null;
    target.contact = null;
    target.contactPhone = null;
    target.submitBtn = null;
  }
}
