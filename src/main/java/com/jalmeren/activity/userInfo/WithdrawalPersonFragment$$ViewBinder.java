/*
 * Connects the fragment's view fields to the views in its layout and sends clicks on six of those
 * views to its handler methods. bind looks up each view by resource id in source through the
 * Finder, casts it to the field's type and stores it on the target. unbind clears the same fields.
 * The fragment calls bind from onCreateView, once its layout exists, and unbind from
 * onDestroyView, so that it holds no views from a layout that has been torn down.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class WithdrawalPersonFragment$$ViewBinder<T extends WithdrawalPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener below is attached to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error that quotes the description when the id is not in
    // source, so every id bound here must exist in the layout. A missing id stops binding at that
    // view and leaves the fields after it unset.
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    target.bankNameContentRelative = finder.castView(view, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    // The description names both the field and the method because this view also gets a click
    // listener, so an error message would name both.
    view = finder.findRequiredView(source, R.id.bank_name_liner, "field 'bankNameLiner' and method 'bankNameClick'");
    target.bankNameLiner = finder.castView(view, R.id.bank_name_liner, "field 'bankNameLiner'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls bankNameClick once. The clicked view p0 is not passed on, because the handlers
    // take no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_province, "field 'bankProvince'");
    target.bankProvince = finder.castView(view, R.id.bank_province, "field 'bankProvince'");
    // Clicks here open the province picker through provinceClick.
    view = finder.findRequiredView(source, R.id.opening_account_province, "field 'openingAccountProvince' and method 'provinceClick'");
    target.openingAccountProvince = finder.castView(view, R.id.opening_account_province, "field 'openingAccountProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_city, "field 'bankCity'");
    target.bankCity = finder.castView(view, R.id.bank_city, "field 'bankCity'");
    // Clicks here go to cityClick, which refuses to open the city picker until a province is
    // shown.
    view = finder.findRequiredView(source, R.id.opening_account_city, "field 'openingAccountCity' and method 'cityClick'");
    target.openingAccountCity = finder.castView(view, R.id.opening_account_city, "field 'openingAccountCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    // Bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.opening_account_liner, "field 'openingAccountLiner'");
    target.openingAccountLiner = finder.castView(view, R.id.opening_account_liner, "field 'openingAccountLiner'");
    view = finder.findRequiredView(source, R.id.bank_branch, "field 'bankBranch'");
    target.bankBranch = finder.castView(view, R.id.bank_branch, "field 'bankBranch'");
    view = finder.findRequiredView(source, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    target.openingBranchContentRelative = finder.castView(view, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    // Clicks here go to branchLinerClick, which needs the bank, province and city to be filled in
    // first.
    view = finder.findRequiredView(source, R.id.opening_branch_liner, "field 'openingBranchLiner' and method 'branchLinerClick'");
    target.openingBranchLiner = finder.castView(view, R.id.opening_branch_liner, "field 'openingBranchLiner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.branchLinerClick();
      }
    });
    // The text inputs from here to phoneValidation are bound as fields only. The fragment reads
    // them when the code button or the confirm button is clicked.
    view = finder.findRequiredView(source, R.id.card_edt, "field 'cardEdt'");
    target.cardEdt = finder.castView(view, R.id.card_edt, "field 'cardEdt'");
    view = finder.findRequiredView(source, R.id.bank_card_number_liner, "field 'bankCardNumberLiner'");
    target.bankCardNumberLiner = finder.castView(view, R.id.bank_card_number_liner, "field 'bankCardNumberLiner'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.user_name_liner, "field 'userNameLiner'");
    target.userNameLiner = finder.castView(view, R.id.user_name_liner, "field 'userNameLiner'");
    view = finder.findRequiredView(source, R.id.ic_card, "field 'icCard'");
    target.icCard = finder.castView(view, R.id.ic_card, "field 'icCard'");
    view = finder.findRequiredView(source, R.id.ic_card_number_liner, "field 'icCardNumberLiner'");
    target.icCardNumberLiner = finder.castView(view, R.id.ic_card_number_liner, "field 'icCardNumberLiner'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.phone_number_liner, "field 'phoneNumberLiner'");
    target.phoneNumberLiner = finder.castView(view, R.id.phone_number_liner, "field 'phoneNumberLiner'");
    view = finder.findRequiredView(source, R.id.phone_validation, "field 'phoneValidation'");
    target.phoneValidation = finder.castView(view, R.id.phone_validation, "field 'phoneValidation'");
    // Clicks here go to getMsgKeyClick, which checks the phone number, starts the countdown and
    // requests the SMS code.
    view = finder.findRequiredView(source, R.id.getmsg_btn, "field 'getmsgBtn' and method 'getMsgKeyClick'");
    target.getmsgBtn = finder.castView(view, R.id.getmsg_btn, "field 'getmsgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMsgKeyClick();
      }
    });
    // Clicks here go to confromClick, which checks every field before it opens the next screen.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'confromClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confromClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
    target.bottomBtnLiner = finder.castView(view, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
  }

  /**
   * Sets each of the 23 fields set in bind back to null, in the same order. The listeners attached
   * in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.bankText = null;
    target.bankNameContentRelative = null;
    target.bankNameLiner = null;
    target.bankProvince = null;
    target.openingAccountProvince = null;
    target.bankCity = null;
    target.openingAccountCity = null;
    target.openingAccountLiner = null;
    target.bankBranch = null;
    target.openingBranchContentRelative = null;
    target.openingBranchLiner = null;
    target.cardEdt = null;
    target.bankCardNumberLiner = null;
    target.bankNumber = null;
    target.userNameLiner = null;
    target.icCard = null;
    target.icCardNumberLiner = null;
    target.phoneNumber = null;
    target.phoneNumberLiner = null;
    target.phoneValidation = null;
    target.getmsgBtn = null;
    target.bottomBtn = null;
    target.bottomBtnLiner = null;
  }
}
