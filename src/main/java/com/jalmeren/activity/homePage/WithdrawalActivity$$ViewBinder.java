/*
 * Binds the withdrawal screen's six view fields by id and hooks the bank-card row and the bottom
 * button to the activity's changeBackClick and submitClick. Lookups use findRequiredView, so a
 * layout missing any of these ids fails at bind time rather than leaving a null field.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.change_bank_card, "field 'changeBankCard' and method 'changeBackClick'");
    target.changeBankCard = finder.castView(view, R.id.change_bank_card, "field 'changeBankCard'");
    // Taps go through a debouncing listener, so a burst of taps on this row that arrives before
    // the first is handled starts the card picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_edit, "field 'cashEdit'");
    target.cashEdit = finder.castView(view, R.id.cash_edit, "field 'cashEdit'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'submitClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    // The bottom button is bound the same way; whether a tap reaches submitClick also depends on
    // the clickable state the activity sets on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.titleCenter = null;
    target.toolbarTop = null;
    target.bankName = null;
    target.changeBankCard = null;
    target.cashEdit = null;
    target.bottomBtn = null;
  }
}
