/*
 * Connects AboutUsActivity to its layout. bind looks up each view by id, casts it to the target
 * field's type and stores it, and routes clicks on the share button to shareClick through a
 * debouncing listener. unbind sets the same seven fields back to null. bind must run before those
 * fields are used, and after unbind they must not be touched.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class AboutUsActivity$$ViewBinder<T extends com.jalmeren.activity.userInfo.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.qr_code_img, "field 'qrCodeImg'");
    target.qrCodeImg = finder.castView(view, R.id.qr_code_img, "field 'qrCodeImg'");
    view = finder.findRequiredView(source, R.id.vesion_name, "field 'vesionName'");
    target.vesionName = finder.castView(view, R.id.vesion_name, "field 'vesionName'");
    // The same view serves as both a bound field and a click source, so its description names both
    // the field and the handler.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'shareClick'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been processed, so a quick double tap on share runs shareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.botoom_text, "field 'botoomText'");
    target.botoomText = finder.castView(view, R.id.botoom_text, "field 'botoomText'");
  }

  /**
   * Only the fields are cleared here; the click listener set on the share button in bind stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.logoImg = null;
    target.qrCodeImg = null;
    target.vesionName = null;
    target.shareBtn = null;
    target.botoomText = null;
  }
}
