/*
 * Wires the order-detail screen's views into an OrderDetailActivity through ButterKnife's Finder.
 * bind looks up each view id in source, casts it to the field's declared type and stores it on the
 * target. It also gives the settlement row a click listener that calls the activity's toggle
 * method. unbind later clears the same fifteen fields, so bind must run before the activity
 * touches them and unbind only after their last use.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

/**
 * The type bound T lets the binder assign the activity's package-private fields directly, which is
 * why it lives in the same package as the activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find-then-cast pair finishes before the next id
    // overwrites it.
    View view;
    // findRequiredView fails, reporting the quoted description, if the id is absent from source,
    // so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    // castView converts the found view to the field's declared type (AppCompatTextView here) and
    // fails with the same description on a type mismatch.
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.shop_amount, "field 'shopAmount'");
    target.shopAmount = finder.castView(view, R.id.shop_amount, "field 'shopAmount'");
    view = finder.findRequiredView(source, R.id.transaction_amount, "field 'transactionAmount'");
    target.transactionAmount = finder.castView(view, R.id.transaction_amount, "field 'transactionAmount'");
    view = finder.findRequiredView(source, R.id.transaction_date, "field 'transactionDate'");
    target.transactionDate = finder.castView(view, R.id.transaction_date, "field 'transactionDate'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.pay_menber, "field 'payMenber'");
    target.payMenber = finder.castView(view, R.id.pay_menber, "field 'payMenber'");
    view = finder.findRequiredView(source, R.id.the_cashier, "field 'theCashier'");
    target.theCashier = finder.castView(view, R.id.the_cashier, "field 'theCashier'");
    view = finder.findRequiredView(source, R.id.payment_account, "field 'paymentAccount'");
    target.paymentAccount = finder.castView(view, R.id.payment_account, "field 'paymentAccount'");
    view = finder.findRequiredView(source, R.id.transaction_number, "field 'transactionNumber'");
    target.transactionNumber = finder.castView(view, R.id.transaction_number, "field 'transactionNumber'");
    view = finder.findRequiredView(source, R.id.settlement_amount, "field 'settlementAmount'");
    target.settlementAmount = finder.castView(view, R.id.settlement_amount, "field 'settlementAmount'");
    // The description names both the field and the click method because this single view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.settlement_amount_relat, "field 'settlementAmountRelat' and method 'setSettlementAmountClick'");
    target.settlementAmountRelat = finder.castView(view, R.id.settlement_amount_relat, "field 'settlementAmountRelat'");
    // The listener goes on the uncast view found above, so the same RelativeLayout both fills the
    // field and forwards taps to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setSettlementAmountClick();
        }
      });
    view = finder.findRequiredView(source, R.id.poundage_text, "field 'poundageText'");
    target.poundageText = finder.castView(view, R.id.poundage_text, "field 'poundageText'");
    view = finder.findRequiredView(source, R.id.poundage_relat, "field 'poundageRelat'");
    target.poundageRelat = finder.castView(view, R.id.poundage_relat, "field 'poundageRelat'");
    view = finder.findRequiredView(source, R.id.poundage, "field 'poundage'");
    target.poundage = finder.castView(view, R.id.poundage, "field 'poundage'");
  }

  @Override
  public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.shopAmount = null;
    target.transactionAmount = null;
    target.transactionDate = null;
    target.payType = null;
    target.payMenber = null;
    target.theCashier = null;
    target.paymentAccount = null;
    target.transactionNumber = null;
    target.settlementAmount = null;
    target.settlementAmountRelat = null;
    target.poundageText = null;
    target.poundageRelat = null;
    target.poundage = null;
  }
}
