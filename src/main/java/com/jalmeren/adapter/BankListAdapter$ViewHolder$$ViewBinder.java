/*
 * Binds the bank-name text view of a bank row onto its holder and routes taps on it to
 * chooseClick. The unbind method nulls that field afterwards.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class BankListAdapter$ViewHolder$$ViewBinder<T extends BankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName' and method 'chooseClick'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    // Debouncing keeps a quick double tap from running chooseClick twice, which would set the
    // result and finish twice.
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
