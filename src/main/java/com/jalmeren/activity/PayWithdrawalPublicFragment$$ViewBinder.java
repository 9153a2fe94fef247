/*
 * Connects each view field of PayWithdrawalPublicFragment to the view with the matching id, and
 * clears those fields again. bind looks up every id in source, casts the view to the field's
 * declared type and stores it, and also attaches the bottom button's click handler. unbind sets
 * the same twenty fields back to null. The fragment calls bind from onCreateView and unbind from
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.jalmeren.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * T is bounded by the fragment type so the binder can write the fragment's package-private fields
 * directly.
 */
public class PayWithdrawalPublicFragment$$ViewBinder<T extends PayWithdrawalPublicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from source, and
    // castView throws if the view is not of the field's type. A layout change that drops or
    // retypes any of these views therefore fails at bind time, not later with a null.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_name_liner, "field 'bankNameLiner'");
    target.bankNameLiner = finder.castView(view, R.id.bank_name_liner, "field 'bankNameLiner'");
    view = finder.findRequiredView(source, R.id.bank_branch_edt, "field 'bankBranchEdt'");
    target.bankBranchEdt = finder.castView(view, R.id.bank_branch_edt, "field 'bankBranchEdt'");
    view = finder.findRequiredView(source, R.id.opening_branch_liner, "field 'openingBranchLiner'");
    target.openingBranchLiner = finder.castView(view, R.id.opening_branch_liner, "field 'openingBranchLiner'");
    view = finder.findRequiredView(source, R.id.open_province_edt, "field 'openProvinceEdt'");
    target.openProvinceEdt = finder.castView(view, R.id.open_province_edt, "field 'openProvinceEdt'");
    view = finder.findRequiredView(source, R.id.open_province_liner, "field 'openProvinceLiner'");
    target.openProvinceLiner = finder.castView(view, R.id.open_province_liner, "field 'openProvinceLiner'");
    view = finder.findRequiredView(source, R.id.open_city_edt, "field 'openCityEdt'");
    target.openCityEdt = finder.castView(view, R.id.open_city_edt, "field 'openCityEdt'");
    view = finder.findRequiredView(source, R.id.open_city_liner, "field 'openCityLiner'");
    target.openCityLiner = finder.castView(view, R.id.open_city_liner, "field 'openCityLiner'");
    view = finder.findRequiredView(source, R.id.enterprise_edt, "field 'enterpriseEdt'");
    target.enterpriseEdt = finder.castView(view, R.id.enterprise_edt, "field 'enterpriseEdt'");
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
    // The description names both the field and confromClick because this one lookup serves both
    // the field and the click handler. view must still be the button when the listener is attached
    // below, before view is reused for the next id.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'confromClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    // DebouncingOnClickListener drops taps that follow one another too closely, so a quick double
    // tap on the submit button gives one confromClick call, not two.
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
   * Drops every view reference set in bind, so the fragment does not hold the old view tree after
   * onDestroyView; any of these fields read after this is null.
   */
  @Override public void unbind(T target) {
    target.bankName = null;
    target.bankNameLiner = null;
    target.bankBranchEdt = null;
    target.openingBranchLiner = null;
    target.openProvinceEdt = null;
    target.openProvinceLiner = null;
    target.openCityEdt = null;
    target.openCityLiner = null;
    target.enterpriseEdt = null;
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
  }
}
