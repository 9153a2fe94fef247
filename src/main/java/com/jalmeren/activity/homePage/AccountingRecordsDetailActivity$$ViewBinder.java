/*
 * Binds the title text, toolbar and RecyclerView fields of an AccountingRecordsDetailActivity to
 * the views with matching ids and fails if any id is absent. unbind sets the same fields back to
 * null.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class AccountingRecordsDetailActivity$$ViewBinder<T extends AccountingRecordsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // The cast fails at bind time if the view under recycler_view is not a RecyclerView.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.recyclerView = null;
  }
}
