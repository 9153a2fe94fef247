/*
 * Binds the title, toolbar and list of the bank location screen to the OpeningAccountActivity
 * fields, each as a required view. unbind clears all three, and no click handlers are wired.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class OpeningAccountActivity$$ViewBinder<T extends OpeningAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.open_account, "field 'openAccount'");
    target.openAccount = finder.castView(view, R.id.open_account, "field 'openAccount'");
  }

  /**
   * Nulls the same three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.openAccount = null;
  }
}
