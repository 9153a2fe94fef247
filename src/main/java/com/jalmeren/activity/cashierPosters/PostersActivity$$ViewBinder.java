/*
 * Assigns PostersActivity's posterShopName from the view with id poster_shop_name when
 * BaseActivity.onCreate calls ButterKnife.bind, and nulls it on unbind; the field is
 * package-private so this class can set it.
 */
package com.jalmeren.activity.cashierPosters;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * Binds the shop name of fragment_posters.
 */
public class PostersActivity$$ViewBinder<T extends PostersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poster_shop_name, "field 'posterShopName'");
    target.posterShopName = finder.castView(view, R.id.poster_shop_name, "field 'posterShopName'");
  }

  @Override public void unbind(T target) {
    target.posterShopName = null;
  }
}
