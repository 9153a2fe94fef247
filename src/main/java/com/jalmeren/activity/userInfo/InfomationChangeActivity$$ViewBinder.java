/*
 * Fills the seven view fields of InfomationChangeActivity from its layout and wires the toolbar's
 * back image to leftClick and its right-hand text to rightClick. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails during bind. unbind nulls only the
 * fields.
 */
package com.jalmeren.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;
import com.jalmeren.common.widget.ClearEditText;

public class InfomationChangeActivity$$ViewBinder<T extends com.jalmeren.activity.userInfo.InfomationChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'leftClick'");
    target.leftImg = finder.castView(view, R.id.leftImg, "field 'leftImg'");
    // Both listeners are DebouncingOnClickListener, so a second quick tap is ignored until the
    // first has been dispatched, and a fast double tap on the confirm text does not send the
    // change request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
    view = finder.findRequiredView(source, R.id.textview_right, "field 'textviewRight' and method 'rightClick'");
    target.textviewRight = finder.castView(view, R.id.textview_right, "field 'textviewRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The view is cast to ClearEditText to match the activity's field declaration, so the layout
    // must use that widget at this id.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.prompt_text, "field 'promptText'");
    target.promptText = finder.castView(view, R.id.prompt_text, "field 'promptText'");
  }

  @Override public void unbind(T target) {
    target.leftImg = null;
    target.textCenter = null;
    target.textviewRight = null;
    target.toolbarLayout = null;
    target.name = null;
    target.content = null;
    target.promptText = null;
  }
}
