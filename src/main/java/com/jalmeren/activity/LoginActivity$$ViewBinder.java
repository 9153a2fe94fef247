/*
 * Connects the login screen's seven views to LoginActivity. bind finds each view by id in source
 * and casts it into the matching field, and it wires the register button, the login button and the
 * forgot-password text to phoneRegistered, loginClick and forgetPswClick. unbind sets all seven
 * fields to null. Each lookup is required, so a layout missing any of these ids makes bind fail
 * with the quoted field description, and bind has to run before the activity uses the fields.
 */
package com.jalmeren.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;
import com.jalmeren.common.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    // castView casts to the field's declared type, here ClearEditText, so a layout that puts a
    // different widget class at this id fails at this point.
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'phoneRegistered'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // All three listeners debounce, so taps in quick succession on these controls reach the
    // activity method once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.phoneRegistered();
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_psw_tv, "field 'forgetPswTv' and method 'forgetPswClick'");
    target.forgetPswTv = finder.castView(view, R.id.forget_psw_tv, "field 'forgetPswTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.forgetPswClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three click listeners stay attached to their views.
    target.titleCenter = null;
    target.toolbarTop = null;
    target.loginUsername = null;
    target.loginPassword = null;
    target.registerBtn = null;
    target.loginBtn = null;
    target.forgetPswTv = null;
  }
}
