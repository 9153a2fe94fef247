/*
 * Binds the withdrawal-record screen's title, toolbar, list, bottom text and empty placeholder by
 * id; it attaches no click handlers. Every lookup is required, so the layout must contain all five
 * ids.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class WithdrawalRecordActivity$$ViewBinder<T extends WithdrawalRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_text, "field 'bottomText'");
    target.bottomText = finder.castView(view, R.id.bottom_text, "field 'bottomText'");
    // emptyView is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves none of them pointing at the old views once the screen is gone.
    target.titleCenter = null;
    target.toolbarTop = null;
    target.recyclerView = null;
    target.bottomText = null;
    target.emptyView = null;
  }
}
