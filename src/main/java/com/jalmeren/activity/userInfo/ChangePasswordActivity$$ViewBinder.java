/*
 * Connects ChangePasswordActivity to its layout. bind looks up the three password inputs, the
 * old-password container, the forget link and the save button by id and stores them in the
 * target's fields. It routes clicks on the forget link to forgetClick and clicks on save to
 * saveBtnClick. unbind nulls all eight fields, so nothing may read them after that call.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.jalmeren.activity.userInfo.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    // The old-password input and its surrounding layout are bound as separate fields, so each can
    // be handled on its own.
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.old_passwor_liner, "field 'oldPassworLiner'");
    target.oldPassworLiner = finder.castView(view, R.id.old_passwor_liner, "field 'oldPassworLiner'");
    // Each quoted description appears in the error raised when the id is missing, which points
    // straight to the field and handler to check.
    view = finder.findRequiredView(source, R.id.forget_psw, "field 'forgetPsw' and method 'forgetClick'");
    target.forgetPsw = finder.castView(view, R.id.forget_psw, "field 'forgetPsw'");
    // The debouncing listener drops repeat clicks that come before the current one is handled, so
    // a double tap opens only one validation screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forgetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.new_password01, "field 'newPassword01'");
    target.newPassword01 = finder.castView(view, R.id.new_password01, "field 'newPassword01'");
    view = finder.findRequiredView(source, R.id.new_password02, "field 'newPassword02'");
    target.newPassword02 = finder.castView(view, R.id.new_password02, "field 'newPassword02'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveBtnClick'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    // Debouncing here also keeps a quick double tap on save from firing two password-change
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveBtnClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the forget and save
   * views.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.oldPassword = null;
    target.oldPassworLiner = null;
    target.forgetPsw = null;
    target.newPassword01 = null;
    target.newPassword02 = null;
    target.saveBtn = null;
  }
}
