/*
 * Binds the wallet screen's five view fields from the layout by id and attaches tap handlers to
 * the two withdrawal rows, each forwarding to a method on the activity. bind must run before the
 * activity touches any of these fields, and unbind releases them afterwards.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class StoresPurseActivity$$ViewBinder<T extends StoresPurseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.withdrawal_relat, "field 'withdrawalRelat' and method 'withdrawalClick'");
    target.withdrawalRelat = finder.castView(view, R.id.withdrawal_relat, "field 'withdrawalRelat'");
    // The listener is set on the same view just assigned to withdrawalRelat; the debouncing base
    // class drops repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawal_record_relat, "field 'withdrawalRecordRelat' and method 'withdrawalRecordClick'");
    target.withdrawalRecordRelat = finder.castView(view, R.id.withdrawal_record_relat, "field 'withdrawalRecordRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalRecordClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.accountBalance = null;
    target.withdrawalRelat = null;
    target.withdrawalRecordRelat = null;
  }
}
