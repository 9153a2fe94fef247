/*
 * Connects the views of a WithdrawalPublicFragment layout to that fragment's fields and click
 * methods, and later releases them. bind looks up each id in source, casts the view to the field's
 * type and stores it on target. For six of the views it also attaches a click listener that calls
 * a handler method on target. unbind sets the same 25 fields back to null. ButterKnife.bind in the
 * fragment's onCreateView and ButterKnife.unbind in its onDestroyView find this binder by its
 * class name and call these two methods.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * This class writes the fragment's fields directly, so those fields must stay non-private and in
 * this package. The bound T extends WithdrawalPublicFragment, so a subclass can be bound as well.
 */
public class WithdrawalPublicFragment$$ViewBinder<T extends WithdrawalPublicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the fragment's root view. If an id is missing, findRequiredView throws with the
   * quoted description, so a layout that drops one of these ids fails at bind time rather than
   * later through a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener is set on the view just found, before view
    // moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    // castView casts to the declared type of the field, AppCompatTextView here. If the layout puts
    // an unrelated widget class under this id, the cast fails at this point.
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    target.bankNameContentRelative = finder.castView(view, R.id.bank_name_content_relative, "field 'bankNameContentRelative'");
    // The description names both the field and the method because this view carries both. The
    // description only appears in the error message.
    view = finder.findRequiredView(source, R.id.bank_name_liner, "field 'bankNameLiner' and method 'bankNameClick'");
    target.bankNameLiner = finder.castView(view, R.id.bank_name_liner, "field 'bankNameLiner'");
    // DebouncingOnClickListener ignores further clicks, on any view that uses it, until a
    // re-enable step it posts to the main thread has run. A quick double tap on the bank row
    // therefore opens the bank list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The listener keeps a reference
        // to the fragment for as long as the view holds the listener.
        target.bankNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_province, "field 'bankProvince'");
    target.bankProvince = finder.castView(view, R.id.bank_province, "field 'bankProvince'");
    // The province row is both stored and made clickable. The province text itself, bankProvince
    // above, has no listener.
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
    view = finder.findRequiredView(source, R.id.opening_account_city, "field 'openingAccountCity' and method 'cityClick'");
    target.openingAccountCity = finder.castView(view, R.id.opening_account_city, "field 'openingAccountCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.opening_account_liner, "field 'openingAccountLiner'");
    target.openingAccountLiner = finder.castView(view, R.id.opening_account_liner, "field 'openingAccountLiner'");
    view = finder.findRequiredView(source, R.id.bank_branch, "field 'bankBranch'");
    target.bankBranch = finder.castView(view, R.id.bank_branch, "field 'bankBranch'");
    view = finder.findRequiredView(source, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
    target.openingBranchContentRelative = finder.castView(view, R.id.opening_branch_content_relative, "field 'openingBranchContentRelative'");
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
    view = finder.findRequiredView(source, R.id.phone_validation, "field 'phoneValidation'");
    target.phoneValidation = finder.castView(view, R.id.phone_validation, "field 'phoneValidation'");
    // A tap on the SMS-code button calls getMsgKeyClick, which checks the phone field before it
    // starts the countdown and the request.
    view = finder.findRequiredView(source, R.id.getmsg_btn, "field 'getmsgBtn' and method 'getMsgKeyClick'");
    target.getmsgBtn = finder.castView(view, R.id.getmsg_btn, "field 'getmsgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMsgKeyClick();
      }
    });
    // The method name confromClick is used as spelled. Renaming it in the fragment means changing
    // this call as well.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'confromClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confromClick();
      }
    });
    // Binding order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
    target.bottomBtnLiner = finder.castView(view, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
  }

  /**
   * unbind clears only the fields. The listeners stay attached to the views, not to these fields.
   * After this, reading any of these fields gives null.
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
    target.enterpriseNameLiner = null;
    target.enterpriseName = null;
    target.enterpriseUserNameLiner = null;
    target.legalPersonName = null;
    target.legalPersonLiner = null;
    target.businessNumber = null;
    target.businessLicenseLiner = null;
    target.phoneNumber = null;
    target.phoneNumberLiner = null;
    target.phoneValidation = null;
    target.getmsgBtn = null;
    target.bottomBtn = null;
    target.bottomBtnLiner = null;
  }
}
