/*
 * Looks up the five TextViews of one withdrawal record row and assigns them to a ViewHoler; each
 * lookup throws, naming the field, when the layout lacks the id or the view cannot be cast. unbind
 * drops every reference.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class WithdrawalRecordAdapter$ViewHoler$$ViewBinder<T extends WithdrawalRecordAdapter.ViewHoler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.withdrawal_amount, "field 'withdrawalAmount'");
    target.withdrawalAmount = finder.castView(view, R.id.withdrawal_amount, "field 'withdrawalAmount'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.bank, "field 'bank'");
    view = finder.findRequiredView(source, R.id.bank_id, "field 'bankId'");
    target.bankId = finder.castView(view, R.id.bank_id, "field 'bankId'");
    view = finder.findRequiredView(source, R.id.book_value, "field 'bookValue'");
    target.bookValue = finder.castView(view, R.id.book_value, "field 'bookValue'");
  }

  /**
   * After this runs, reading any of these fields from the holder yields null.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.withdrawalAmount = null;
    target.bank = null;
    target.bankId = null;
    target.bookValue = null;
  }
}
