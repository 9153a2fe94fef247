/*
 * Binds the bank card screen's views to the matching fields of a MyBankCardActivity and wires
 * three of them to its click methods. bind looks up each id as a required view, casts it to the
 * field's type, and for clickable ids attaches a listener before the shared local is reused.
 * unbind later nulls every field that bind set, so bind must run before the activity reads any of
 * these fields.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an activity or a view. Each lookup fails with its
   * description string if the id is absent or the view has the wrong type, so a layout missing any
   * of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    // The description names both the field and the click method, so a failure here points at both
    // users of this id.
    view = finder.findRequiredView(source, R.id.bank_card_liner, "field 'bankCardLiner' and method 'chooseBackClick'");
    target.bankCardLiner = finder.castView(view, R.id.bank_card_liner, "field 'bankCardLiner'");
    // The listener must be attached before view is reassigned, or it would end up on the next
    // view. The debouncing listener drops rapid repeat taps, so a double tap calls chooseBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_card_text1, "field 'addCardText1'");
    target.addCardText1 = finder.castView(view, R.id.add_card_text1, "field 'addCardText1'");
    view = finder.findRequiredView(source, R.id.add_card_text02, "field 'addCardText02'");
    target.addCardText02 = finder.castView(view, R.id.add_card_text02, "field 'addCardText02'");
    view = finder.findRequiredView(source, R.id.add_bank_btn, "field 'addBankBtn' and method 'addBankClick'");
    target.addBankBtn = finder.castView(view, R.id.add_bank_btn, "field 'addBankBtn'");
    // Same pattern as above: the listener goes on the add button, which routes taps to
    // addBankClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addBankClick();
      }
    });
    view = finder.findRequiredView(source, R.id.change_bank_btn, "field 'changeBankBtn' and method 'changeBankClick'");
    target.changeBankBtn = finder.castView(view, R.id.change_bank_btn, "field 'changeBankBtn'");
    // Routes taps on the change button to changeBankClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeBankClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_status, "field 'bankStatus'");
    target.bankStatus = finder.castView(view, R.id.bank_status, "field 'bankStatus'");
    view = finder.findRequiredView(source, R.id.card_category, "field 'cardCategory'");
    target.cardCategory = finder.castView(view, R.id.card_category, "field 'cardCategory'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
  }

  /**
   * Clears each of the eleven fields bound above so the activity no longer holds these views. The
   * click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.bankCardLiner = null;
    target.addCardText1 = null;
    target.addCardText02 = null;
    target.addBankBtn = null;
    target.changeBankBtn = null;
    target.bankName = null;
    target.bankStatus = null;
    target.cardCategory = null;
    target.cardNumber = null;
  }
}
