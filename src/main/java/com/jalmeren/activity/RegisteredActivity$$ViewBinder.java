/*
 * Connects RegisteredActivity's six annotated fields to views in its layout, and fails with the
 * quoted description when an id is missing. The code button goes to getMsgKeyClick and the
 * register button to registerBtnClick, each through a listener that drops rapid repeat clicks. The
 * phone and code inputs are bound only as fields. unbind nulls all six fields in the same order
 * they were bound.
 */
package com.jalmeren.activity;

import android.view.View;

import com.jalmeren.R;

public class RegisteredActivity$$ViewBinder<T extends com.jalmeren.activity.RegisteredActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.registered_getMsgKey, "field 'registeredGetMsgKey' and method 'getMsgKeyClick'");
    target.registeredGetMsgKey = finder.castView(view, R.id.registered_getMsgKey, "field 'registeredGetMsgKey'");
    // Must stay before the next lookup, which reassigns the shared local view that this listener
    // is attached to.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getMsgKeyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.registered_phone, "field 'registeredPhone'");
    target.registeredPhone = finder.castView(view, R.id.registered_phone, "field 'registeredPhone'");
    view = finder.findRequiredView(source, R.id.registered_msgKey, "field 'registeredMsgKey'");
    target.registeredMsgKey = finder.castView(view, R.id.registered_msgKey, "field 'registeredMsgKey'");
    view = finder.findRequiredView(source, R.id.phone_number_registered_btn, "field 'phoneNumberRegisteredBtn' and method 'registerBtnClick'");
    target.phoneNumberRegisteredBtn = finder.castView(view, R.id.phone_number_registered_btn, "field 'phoneNumberRegisteredBtn'");
    // Same pattern as the code button: the listener goes on the view just cast into
    // phoneNumberRegisteredBtn.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registerBtnClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.registeredGetMsgKey = null;
    target.registeredPhone = null;
    target.registeredMsgKey = null;
    target.phoneNumberRegisteredBtn = null;
  }
}
