/*
 * Looks up the city-name text view of one list row and assigns it to the ViewHolder field; unbind
 * clears it again.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class PickAreaActivity$AreaAdapter$ViewHolder$$ViewBinder<T extends com.jalmeren.activity.PickAreaActivity.AreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_cityPick_name, "field 'itemCityPickName'");
    target.itemCityPickName = finder.castView(view, R.id.item_cityPick_name, "field 'itemCityPickName'");
  }

  @Override public void unbind(T target) {
    target.itemCityPickName = null;
  }
}
