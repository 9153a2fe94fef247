/*
 * Connects the phone password-recovery screen's views to FindPswByPhoneActivity. bind looks up six
 * views by id in source and casts each into the matching field of target, and it gives the two
 * buttons click handlers that call getmsgClick and nextStepClick. unbind clears the same six
 * fields. Each lookup is required, so bind fails with the quoted field description if the layout
 * lacks any of these ids, and it has to run before the activity reads the fields.
 */
package com.jalmeren.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class FindPswByPhoneActivity$$ViewBinder<T extends FindPswByPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.find_by_phone_btn, "field 'findByPhoneBtn' and method 'getmsgClick'");
    target.findByPhoneBtn = finder.castView(view, R.id.find_by_phone_btn, "field 'findByPhoneBtn'");
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap calls getmsgClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.getmsgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.find_by_phone_phone_edit, "field 'findByPhonePhoneEdit'");
    target.findByPhonePhoneEdit = finder.castView(view, R.id.find_by_phone_phone_edit, "field 'findByPhonePhoneEdit'");
    view = finder.findRequiredView(source, R.id.find_by_phone_msg_edite, "field 'findByPhoneMsgEdite'");
    target.findByPhoneMsgEdite = finder.castView(view, R.id.find_by_phone_msg_edite, "field 'findByPhoneMsgEdite'");
    view = finder.findRequiredView(source, R.id.find_by_phone_next_step_btn, "field 'findByPhoneNextStepBtn' and method 'nextStepClick'");
    target.findByPhoneNextStepBtn = finder.castView(view, R.id.find_by_phone_next_step_btn, "field 'findByPhoneNextStepBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.nextStepClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared and the click listeners stay on their views; after unbind, every
    // one of these fields reads as null.
    target.titleCenter = null;
    target.toolbarTop = null;
    target.findByPhoneBtn = null;
    target.findByPhonePhoneEdit = null;
    target.findByPhoneMsgEdite = null;
    target.findByPhoneNextStepBtn = null;
  }
}
