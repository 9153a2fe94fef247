/*
 * Wires SetPasswordActivity's views for ButterKnife: bind finds each required view by resource id
 * in the source, casts it into the matching target field, and hooks the next-step button to
 * nextStepClick, while unbind clears the same five fields.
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

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.registered_password, "field 'registeredPassword'");
    target.registeredPassword = finder.castView(view, R.id.registered_password, "field 'registeredPassword'");
    view = finder.findRequiredView(source, R.id.registered_password02, "field 'registeredPassword02'");
    target.registeredPassword02 = finder.castView(view, R.id.registered_password02, "field 'registeredPassword02'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'nextStepClick'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap calls nextStepClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextStepClick();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops referencing the views; the
   * click listener stays attached to the button view itself.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.registeredPassword = null;
    target.registeredPassword02 = null;
    target.nextStepBtn = null;
  }
}
