/*
 * Connects one account-record row to its holder. The bind method finds four views by id in the row
 * and casts them onto the holder's fields. The row container also gets a click listener that calls
 * linerClick, so tapping the row goes through the holder. The unbind method nulls the same four
 * fields, so the holder stops referring to those views. Each description string names the field,
 * or the field and method, that the view is bound to.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class AccountRecordsAdapter$ViewHolder$$ViewBinder<T extends AccountRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_data, "field 'accountData'");
    target.accountData = finder.castView(view, R.id.account_data, "field 'accountData'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_img, "field 'statusImg'");
    view = finder.findRequiredView(source, R.id.account_records_liner, "field 'accountRecordsLiner' and method 'linerClick'");
    target.accountRecordsLiner = finder.castView(view, R.id.account_records_liner, "field 'accountRecordsLiner'");
    // The debouncing listener stops a quick double tap from calling linerClick twice, which would
    // start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.linerClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set during bind stays on the container view.
   */
  @Override public void unbind(T target) {
    target.accountData = null;
    target.status = null;
    target.statusImg = null;
    target.accountRecordsLiner = null;
  }
}
