/*
 * Assigns the title text, toolbar, grid and bottom button of PlatformCooperationActivity from the
 * given source by view id, failing when a required view is absent; unbind sets all four fields
 * back to null.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class PlatformCooperationActivity$$ViewBinder<T extends com.jalmeren.activity.PlatformCooperationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.platform_cooperation_gridview, "field 'platformCooperationGridview'");
    target.platformCooperationGridview = finder.castView(view, R.id.platform_cooperation_gridview, "field 'platformCooperationGridview'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
  }

  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.platformCooperationGridview = null;
    target.bottomBtn = null;
  }
}
