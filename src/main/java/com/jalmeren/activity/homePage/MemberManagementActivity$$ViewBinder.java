/*
 * Wires the member screen's eight view fields to views found by id in the layout, and clears the
 * same eight on unbind. Each step finds a required view, then casts it to the field's type. The
 * field description is passed so that a missing view is reported by its field name.
 * MemberManagementActivity reads these fields from onCreate onward, so they must be bound before
 * initRecycler runs.
 */
package com.jalmeren.activity.homePage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class MemberManagementActivity$$ViewBinder<T extends MemberManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each looked-up view in turn before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.tody_members, "field 'todyMembers'");
    target.todyMembers = finder.castView(view, R.id.tody_members, "field 'todyMembers'");
    view = finder.findRequiredView(source, R.id.stores_purse, "field 'storesPurse'");
    target.storesPurse = finder.castView(view, R.id.stores_purse, "field 'storesPurse'");
    view = finder.findRequiredView(source, R.id.total_members, "field 'totalMembers'");
    target.totalMembers = finder.castView(view, R.id.total_members, "field 'totalMembers'");
    view = finder.findRequiredView(source, R.id.pay_cashier_liner, "field 'payCashierLiner'");
    target.payCashierLiner = finder.castView(view, R.id.pay_cashier_liner, "field 'payCashierLiner'");
    view = finder.findRequiredView(source, R.id.member_management_recycler, "field 'memberManagementRecycler'");
    target.memberManagementRecycler = finder.castView(view, R.id.member_management_recycler, "field 'memberManagementRecycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Setting every field to null drops the activity's references to views that are no longer shown.
   */
  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.todyMembers = null;
    target.storesPurse = null;
    target.totalMembers = null;
    target.payCashierLiner = null;
    target.memberManagementRecycler = null;
    target.swipeRefreshLayout = null;
  }
}
