/*
 * Connects the form fragment's fields to the views in its layout and sends four of those views'
 * clicks to the fragment's handlers. In bind, each id is found in the source view, cast, and
 * stored in the fragment field of the same name. The bank name row, the area row, the branch row
 * and the bottom button also get a click listener that calls the fragment's method. ButterKnife
 * calls bind before the fields are used and unbind once the view is gone, and unbind sets the same
 * nineteen fields back to null.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class WithdrawalPersonFragment$$ViewBinder<T extends WithdrawalPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // next lookup reassigns it.
    View view;
    // ButterKnife's findRequiredView throws if the id is not in the source, and the quoted text
    // names the field in that error, so a layout without any of these ids fails here rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    target.bankNameContentRelative = finder.castView(view, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    // The description names both the field and the method because this one view serves as the
    // bound field and as the click source.
    view = finder.findRequiredView(source, R.id.bank_name_liner, "field 'bankNameLiner' and method 'bankNameClick'");
    target.bankNameLiner = finder.castView(view, R.id.bank_name_liner, "field 'bankNameLiner'");
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double tap
    // on the row opens the bank list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener keeps the final target it captured, so it calls this fragment's method even
        // though unbind does not remove it.
        target.bankNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_location, "field 'bankLocation'");
    target.bankLocation = finder.castView(view, R.id.bank_location, "field 'bankLocation'");
    view = finder.findRequiredView(source, R.id.opening_account_content_relative, "field 'openingAccountContentRelative'");
    target.openingAccountContentRelative = finder.castView(view, R.id.opening_account_content_relative, "field 'openingAccountContentRelative'");
    // This row starts the area picker, whose result later fills bankLocation.
    view = finder.findRequiredView(source, R.id.opening_account_liner, "field 'openingAccountLiner' and method 'areaClick'");
    target.openingAccountLiner = finder.castView(view, R.id.opening_account_liner, "field 'openingAccountLiner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_branch, "field 'bankBranch'");
    target.bankBranch = finder.castView(view, R.id.bank_branch, "field 'bankBranch'");
    view = finder.findRequiredView(source, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    target.openingBranchContentRelative = finder.castView(view, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    // The branch handler checks the bank and area texts first, so a click here may show a message
    // and open nothing.
    view = finder.findRequiredView(source, R.id.opening_branch_liner, "field 'openingBranchLiner' and method 'branchLinerClick'");
    target.openingBranchLiner = finder.castView(view, R.id.opening_branch_liner, "field 'openingBranchLiner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.branchLinerClick();
      }
    });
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
    // The bottom button runs the form's checks and then the save request.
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

  @Override
  public void unbind(T target) {
    // Setting the fields to null lets the destroyed views be released while the fragment object
    // lives on.
    target.bankText = null;
    target.bankNameContentRelative = null;
    target.bankNameLiner = null;
    target.bankLocation = null;
    target.openingAccountContentRelative = null;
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
    target.bottomBtn = null;
    target.bottomBtnLiner = null;
  }
}
