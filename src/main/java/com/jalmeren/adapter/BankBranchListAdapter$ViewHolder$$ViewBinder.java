/*
 * Binds the bank-name text view of a branch row onto its holder and routes taps on that view to
 * chooseClick. The unbind method only nulls the field again.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class BankBranchListAdapter$ViewHolder$$ViewBinder<T extends BankBranchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName' and method 'chooseClick'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    // The listener is debounced, so a rapid second tap does not call chooseClick, and so finish, a
    // second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.chooseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bankName = null;
  }
}
