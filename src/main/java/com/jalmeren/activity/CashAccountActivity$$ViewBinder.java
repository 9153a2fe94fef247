/*
 * Binds the nine view fields of CashAccountActivity from source and wires two click handlers. Each
 * view is looked up as required and cast to its field's type. leftImg and textviewRight also get a
 * debouncing click listener that calls backClick and rightBtnClick on the target. unbind nulls the
 * same nine fields.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class CashAccountActivity$$ViewBinder<T extends com.jalmeren.activity.CashAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because a missing view breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'backClick'");
    target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled click, so a fast repeated tap does not call backClick twice in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The remaining views are only stored on the target and get no listener.
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
    view = finder.findRequiredView(source, R.id.textview_right, "field 'textviewRight' and method 'rightBtnClick'");
    target.textviewRight = finder.castView(view, R.id.textview_right, "field 'textviewRight'");
    // Debounced in the same way as leftImg, forwarding to rightBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.personal_text, "field 'personalText'");
    target.personalText = finder.castView(view, R.id.personal_text, "field 'personalText'");
    view = finder.findRequiredView(source, R.id.contrary_text, "field 'contraryText'");
    target.contraryText = finder.castView(view, R.id.contrary_text, "field 'contraryText'");
    view = finder.findRequiredView(source, R.id.personal_img, "field 'personalImg'");
    target.personalImg = finder.castView(view, R.id.personal_img, "field 'personalImg'");
    view = finder.findRequiredView(source, R.id.contrary_img, "field 'contraryImg'");
    target.contraryImg = finder.castView(view, R.id.contrary_img, "field 'contraryImg'");
    view = finder.findRequiredView(source, R.id.viewpager_account, "field 'viewpagerAccount'");
    target.viewpagerAccount = finder.castView(view, R.id.viewpager_account, "field 'viewpagerAccount'");
  }

  @Override
  public void unbind(T target) {
    // Nulls only the fields; the click listeners set in bind stay attached to their views.
    target.leftImg = null;
    target.textCenter = null;
    target.textviewRight = null;
    target.toolbarLayout = null;
    target.personalText = null;
    target.contraryText = null;
    target.personalImg = null;
    target.contraryImg = null;
    target.viewpagerAccount = null;
  }
}
