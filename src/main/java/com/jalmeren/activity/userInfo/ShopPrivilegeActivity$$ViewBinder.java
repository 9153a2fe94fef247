/*
 * Binds the shop rate discount screen's title, toolbar and list views to the activity's fields by
 * id, failing with the quoted field name if any id is missing from the layout. unbind clears the
 * same three fields.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * @des 店铺费率优惠界面
 */

@SuppressWarnings("unchecked")
public class ShopPrivilegeActivity$$ViewBinder<T extends ShopPrivilegeActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    // The view is cast to the RecyclerView field, so the layout view with this id must be a
    // RecyclerView or the cast fails.
    view = finder.findRequiredView(source, R.id.shop_privilege, "field 'shopPrivilege'");
    target.shopPrivilege = finder.castView(view, R.id.shop_privilege, "field 'shopPrivilege'");
  }

  @Override public void unbind(T target)
  {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.shopPrivilege = null;
  }
}
