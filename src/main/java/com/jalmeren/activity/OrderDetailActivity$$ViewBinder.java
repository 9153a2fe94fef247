/*
 * Binds OrderDetailActivity's title, toolbar and money views by id for Butter Knife. Each view is
 * required and is cast to its field's type. No click listeners are attached.
 */
package com.jalmeren.activity;

import com.jalmeren.R;

public class OrderDetailActivity$$ViewBinder<T extends com.jalmeren.activity.OrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
  }

  /**
   * Clears the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.money = null;
  }
}
