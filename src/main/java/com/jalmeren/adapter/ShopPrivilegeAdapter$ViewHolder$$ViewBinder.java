/*
 * Sets ShopPrivilegeAdapter.ViewHolder's icon, name and rate views from the row when its
 * constructor calls ButterKnife.bind, and nulls them on unbind.
 */
package com.jalmeren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * Binds the icon, name and rate of one shop_privilege_item row.
 */
public class ShopPrivilegeAdapter$ViewHolder$$ViewBinder<T extends ShopPrivilegeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // privilegeImg is cast to ImageView and the other two to TextView; a missing id or another
    // view type in shop_privilege_item throws, naming the field.
    view = finder.findRequiredView(source, R.id.privilege_img, "field 'privilegeImg'");
    target.privilegeImg = finder.castView(view, R.id.privilege_img, "field 'privilegeImg'");
    view = finder.findRequiredView(source, R.id.privilege_name, "field 'privilegeName'");
    target.privilegeName = finder.castView(view, R.id.privilege_name, "field 'privilegeName'");
    view = finder.findRequiredView(source, R.id.privilege_rate, "field 'privilegeRate'");
    target.privilegeRate = finder.castView(view, R.id.privilege_rate, "field 'privilegeRate'");
  }

  @Override public void unbind(T target) {
    target.privilegeImg = null;
    target.privilegeName = null;
    target.privilegeRate = null;
  }
}
