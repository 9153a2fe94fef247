/*
 * Connects the five view fields of BankListActivity to views in its layout and releases them
 * again. bind looks up each id in source through the finder as a required view, casts it to the
 * field's type and stores it on the target. unbind sets the same five fields back to null, so the
 * target's views are unusable after it until bind runs again.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class BankListActivity$$ViewBinder<T extends com.jalmeren.activity.BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error message when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.centerEdit, "field 'centerEdit'");
    target.centerEdit = finder.castView(view, R.id.centerEdit, "field 'centerEdit'");
    view = finder.findRequiredView(source, R.id.location_recycler, "field 'locationRecycler'");
    target.locationRecycler = finder.castView(view, R.id.location_recycler, "field 'locationRecycler'");
    view = finder.findRequiredView(source, R.id.wordSearch, "field 'wordSearch'");
    target.wordSearch = finder.castView(view, R.id.wordSearch, "field 'wordSearch'");
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.centerEdit = null;
    target.locationRecycler = null;
    target.wordSearch = null;
  }
}
