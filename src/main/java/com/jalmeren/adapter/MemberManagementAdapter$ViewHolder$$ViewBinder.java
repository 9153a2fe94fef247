/*
 * Sets MemberManagementAdapter.ViewHolder's three row TextViews from the row view when its
 * constructor calls ButterKnife.bind, and nulls them on unbind.
 */
package com.jalmeren.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

/**
 * Binds the three TextViews of one member_management_item row.
 */
public class MemberManagementAdapter$ViewHolder$$ViewBinder<T extends MemberManagementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of member_name, member_phone and member_date must exist in member_management_item as a
    // TextView, or binding throws with the field's name and the row cannot be created.
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.member_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.member_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.member_date, "field 'memberDate'");
    target.memberDate = finder.castView(view, R.id.member_date, "field 'memberDate'");
  }

  @Override public void unbind(T target) {
    target.memberName = null;
    target.memberPhone = null;
    target.memberDate = null;
  }
}
