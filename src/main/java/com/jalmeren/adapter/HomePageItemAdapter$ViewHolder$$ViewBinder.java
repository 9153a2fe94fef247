/*
 * Used when HomePageItemAdapter.ViewHolder's constructor calls ButterKnife.bind with the inflated
 * cell as source: it sets the holder's image and label fields by id and nulls them on unbind.
 */
package com.jalmeren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * Binds the icon and the label of one home_page_item cell.
 */
public class HomePageItemAdapter$ViewHolder$$ViewBinder<T extends HomePageItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, if the cell layout lacks the id or holds a view of
    // another type.
    view = finder.findRequiredView(source, R.id.home_item_img, "field 'homeItemImg'");
    target.homeItemImg = finder.castView(view, R.id.home_item_img, "field 'homeItemImg'");
    view = finder.findRequiredView(source, R.id.home_item_name, "field 'homeItemName'");
    target.homeItemName = finder.castView(view, R.id.home_item_name, "field 'homeItemName'");
  }

  @Override public void unbind(T target) {
    target.homeItemImg = null;
    target.homeItemName = null;
  }
}
