/*
 * Wires the views of PayWithdrawalPersonFragment's layout into its fields and clears them again.
 * bind looks up each id in source through the finder, which fails if the view is missing, and
 * casts it to the field's type. The bottom button also gets a click listener that calls
 * confromClick on the fragment. unbind sets the same eighteen fields back to null. ButterKnife
 * runs bind from the fragment's onCreateView and unbind from its onDestroyView, so the fields are
 * non-null only between those two calls.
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
 * ButterKnife finds this class from the fragment's class name plus the $$ViewBinder suffix. T lets
 * a subclass of the fragment reuse it.
 */
public class PayWithdrawalPersonFragment$$ViewBinder<T extends com.jalmeren.activity.PayWithdrawalPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. The string passed with each id describes the field in the
    // error the finder raises when the id is absent or has the wrong type.
    View view;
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
    // This description names both the field and the click method, because this one view serves
    // both and a failed lookup should report both.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'confromClick'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
    // The listener goes on view, which is the same object just stored in target.bottomBtn.
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not submit the
    // form twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it. confromClick has package
          // access, which lets this class in the same package call it.
          target.confromClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
    target.bottomBtnLiner = finder.castView(view, R.id.bottom_btn_liner, "field 'bottomBtnLiner'");
  }

  @Override
  public void unbind(T target) {
    target.bankName = null;
    target.bankNameLiner = null;
    target.bankBranchEdt = null;
    target.openingBranchLiner = null;
    target.openProvinceEdt = null;
    target.openProvinceLiner = null;
    target.openCityEdt = null;
    target.openCityLiner = null;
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
