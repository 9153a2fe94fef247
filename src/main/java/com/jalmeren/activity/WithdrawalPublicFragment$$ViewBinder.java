/*
 * Connects a WithdrawalPublicFragment's view fields to the views of its layout, wires four of them
 * to click handlers, and later clears those fields. bind looks up each id in source through the
 * Finder, casts the view into the matching field, and gives the bank name, opening area, opening
 * branch and bottom button views a listener that calls the fragment's handler. unbind nulls the
 * same twenty-one fields that bind set. The fragment calls bind once its root view exists and
 * unbind from onDestroyView, so the fields are only usable between those two calls.
 */
package com.jalmeren.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * T may be WithdrawalPublicFragment or any subclass, so the same binder fills the fields that the
 * subclass inherits.
 */
public class WithdrawalPublicFragment$$ViewBinder<T extends com.jalmeren.activity.WithdrawalPublicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if source has no view with that id, and castView throws if the
   * view is not of the field's type. The description string names the field in that error.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener applies to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    target.bankNameContentRelative = finder.castView(view, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    // The description names both the field and the handler, because this view is required for
    // both.
    view = finder.findRequiredView(source, R.id.bank_name_liner, "field 'bankNameLiner' and method 'bankNameClick'");
    target.bankNameLiner = finder.castView(view, R.id.bank_name_liner, "field 'bankNameLiner'");
    // The listener goes on the same view object stored in bankNameLiner. target is final, so the
    // handler reaches the fragment passed to this bind call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a repeat tap that comes before clicks are enabled
        // again on the main thread, so a fast double tap opens the bank picker once.
        @Override
        public void doClick(
          View p0
        ) {
          target.bankNameClick();
        }
      });
    view = finder.findRequiredView(source, R.id.opening_account_content_relative, "field 'openingAccountContentRelative'");
    target.openingAccountContentRelative = finder.castView(view, R.id.opening_account_content_relative, "field 'openingAccountContentRelative'");
    // The opening area view opens the area picker. Its result later fills bankLocation, which is
    // bound further down.
    view = finder.findRequiredView(source, R.id.opening_account_liner, "field 'openingAccountLiner' and method 'areaClick'");
    target.openingAccountLiner = finder.castView(view, R.id.opening_account_liner, "field 'openingAccountLiner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.areaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bank_branch, "field 'bankBranch'");
    target.bankBranch = finder.castView(view, R.id.bank_branch, "field 'bankBranch'");
    view = finder.findRequiredView(source, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    target.openingBranchContentRelative = finder.castView(view, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    // The branch view's handler first checks that bankText and bankLocation hold text, so both
    // must be bound before any click arrives.
    view = finder.findRequiredView(source, R.id.opening_branch_liner, "field 'openingBranchLiner' and method 'branchLinerClick'");
    target.openingBranchLiner = finder.castView(view, R.id.opening_branch_liner, "field 'openingBranchLiner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.branchLinerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_edt, "field 'cardEdt'");
    target.cardEdt = finder.castView(view, R.id.card_edt, "field 'cardEdt'");
    view = finder.findRequiredView(source, R.id.enterprise_name_liner, "field 'enterpriseNameLiner'");
    target.enterpriseNameLiner = finder.castView(view, R.id.enterprise_name_liner, "field 'enterpriseNameLiner'");
    view = finder.findRequiredView(source, R.id.enterprise_name, "field 'enterpriseName'");
    target.enterpriseName = finder.castView(view, R.id.enterprise_name, "field 'enterpriseName'");
    view = finder.findRequiredView(source, R.id.enterprise_user_name_liner, "field 'enterpriseUserNameLiner'");
    target.enterpriseUserNameLiner = finder.castView(view, R.id.enterprise_user_name_liner, "field 'enterpriseUserNameLiner'");
    view = finder.findRequiredView(source, R.id.legal_person_name, "field 'legalPersonName'");
    target.legalPersonName = finder.castView(view, R.id.legal_person_name, "field 'legalPersonName'");
    view = finder.findRequiredView(source, R.id.legal_person_liner, "field 'legalPersonLiner'");
    target.legalPersonLiner = finder.castView(view, R.id.legal_person_liner, "field 'legalPersonLiner'");
    view = finder.findRequiredView(source, R.id.business_number, "field 'businessNumber'");
    target.businessNumber = finder.castView(view, R.id.business_number, "field 'businessNumber'");
    view = finder.findRequiredView(source, R.id.business_license_liner, "field 'businessLicenseLiner'");
    target.businessLicenseLiner = finder.castView(view, R.id.business_license_liner, "field 'businessLicenseLiner'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.phone_number_liner, "field 'phoneNumberLiner'");
    target.phoneNumberLiner = finder.castView(view, R.id.phone_number_liner, "field 'phoneNumberLiner'");
    // Debouncing matters most on the confirm button, where a second tap could send the save
    // request twice.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'confromClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.confromClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
    target.bottomBtnLiner = finder.castView(view, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
    // bankLocation is bound last but is read by two handlers above. Binding finishes before any
    // click can be delivered, so the order does not matter.
    view = finder.findRequiredView(source, R.id.bank_location, "field 'bankLocation'");
    target.bankLocation = finder.castView(view, R.id.bank_location, "field 'bankLocation'");
  }

  /**
   * Nulling each field lets the fragment drop its references to the destroyed views. The listeners
   * stay on the views and are discarded with them.
   */
  @Override
  public void unbind(T target) {
    target.bankText = null;
    target.bankNameContentRelative = null;
    target.bankNameLiner = null;
    target.openingAccountContentRelative = null;
    target.openingAccountLiner = null;
    target.bankBranch = null;
    target.openingBranchContentRelative = null;
    target.openingBranchLiner = null;
    target.cardEdt = null;
    target.enterpriseNameLiner = null;
    target.enterpriseName = null;
    target.enterpriseUserNameLiner = null;
    target.legalPersonName = null;
    target.legalPersonLiner = null;
    target.businessNumber = null;
    target.businessLicenseLiner = null;
    target.phoneNumber = null;
    target.phoneNumberLiner = null;
    target.bottomBtn = null;
    target.bottomBtnLiner = null;
    target.bankLocation = null;
  }
}
