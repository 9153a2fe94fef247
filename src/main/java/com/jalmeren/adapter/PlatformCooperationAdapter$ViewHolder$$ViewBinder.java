package com.jalmeren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * Binds the logo and the name of one platform_cooperation_item cell.
 */
public class PlatformCooperationAdapter$ViewHolder$$ViewBinder<T extends PlatformCooperationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platform_item_img, "field 'platformItemImg'");
    target.platformItemImg = finder.castView(view, R.id.platform_item_img, "field 'platformItemImg'");
    view = finder.findRequiredView(source, R.id.platform_item_name, "field 'platformItemName'");
    target.platformItemName = finder.castView(view, R.id.platform_item_name, "field 'platformItemName'");
  }

  @Override public void unbind(T target) {
    target.platformItemImg = null;
    target.platformItemName = null;
  }
}
