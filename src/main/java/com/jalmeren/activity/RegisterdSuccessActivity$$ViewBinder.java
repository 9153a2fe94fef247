/*
 * Connects RegisterdSuccessActivity's four annotated fields to the views in its layout. bind finds
 * each id in source and fails with the quoted field description if the id is absent. It then casts
 * the view to the field's type. It also wires the submit button to nextClick through a listener
 * that drops rapid repeat clicks. unbind clears the same four fields, so the activity stops
 * holding its views.
 */
package com.jalmeren.activity;

import android.view.View;

import com.jalmeren.R;

public class RegisterdSuccessActivity$$ViewBinder<T extends com.jalmeren.activity.RegisterdSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.shopid, "field 'shopid'");
    target.shopid = finder.castView(view, R.id.shopid, "field 'shopid'");
    // One view backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'nextClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // Must run before any later lookup would reassign the shared local view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.shopid = null;
    target.submitBtn = null;
  }
}
