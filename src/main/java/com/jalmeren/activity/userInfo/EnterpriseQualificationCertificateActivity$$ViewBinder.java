/*
 * Copies views from the inflated layout into the fields of
 * EnterpriseQualificationCertificateActivity and attaches click handlers. bind looks up each id
 * with findRequiredView, which in ButterKnife throws an exception naming the field when the id is
 * absent, then casts the view to the field's declared type. All six document image views send
 * clicks to the one addImage method and pass the clicked view, so addImage can tell the slots
 * apart by id. The confirm button sends clicks to bottomClick. unbind clears the twelve fields but
 * leaves the listeners set on the views.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class EnterpriseQualificationCertificateActivity$$ViewBinder<T extends com.jalmeren.activity.userInfo.EnterpriseQualificationCertificateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the activity's layout must already be inflated when bind runs, or
   * the first missing id stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    // castView converts to the field's type, so a layout whose view at this id has a different
    // class fails here rather than later inside the activity.
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.title_liner, "field 'titleLiner'");
    target.titleLiner = finder.castView(view, R.id.title_liner, "field 'titleLiner'");
    // The description names both the field and the handler, so an error for this id points to both
    // uses.
    view = finder.findRequiredView(source, R.id.business_license, "field 'businessLicense' and method 'addImage'");
    target.businessLicense = finder.castView(view, R.id.business_license, "field 'businessLicense'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // on the main thread, so a quick double tap does not open the image chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_IdCardForeground, "field 'publicIdCardForeground' and method 'addImage'");
    target.publicIdCardForeground = finder.castView(view, R.id.public_IdCardForeground, "field 'publicIdCardForeground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_IdCardBackground, "field 'publicIdCardBackground' and method 'addImage'");
    target.publicIdCardBackground = finder.castView(view, R.id.public_IdCardBackground, "field 'publicIdCardBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.permission_license, "field 'permissionLicense' and method 'addImage'");
    target.permissionLicense = finder.castView(view, R.id.permission_license, "field 'permissionLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.organization_code, "field 'organizationCode' and method 'addImage'");
    target.organizationCode = finder.castView(view, R.id.organization_code, "field 'organizationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tax_registration, "field 'taxRegistration' and method 'addImage'");
    target.taxRegistration = finder.castView(view, R.id.tax_registration, "field 'taxRegistration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_scroll, "field 'contentScroll'");
    target.contentScroll = finder.castView(view, R.id.content_scroll, "field 'contentScroll'");
    // bottomClick takes no view argument, so this listener drops the clicked view instead of
    // passing it on.
    view = finder.findRequiredView(source, R.id.comfrim_btn, "field 'comfrimBtn' and method 'bottomClick'");
    target.comfrimBtn = finder.castView(view, R.id.comfrim_btn, "field 'comfrimBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bottomClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_liner, "field 'bottomLiner'");
    target.bottomLiner = finder.castView(view, R.id.bottom_liner, "field 'bottomLiner'");
  }

  /**
   * Only the fields are reset here, and the views keep their listeners, which still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.titleLiner = null;
    target.businessLicense = null;
    target.publicIdCardForeground = null;
    target.publicIdCardBackground = null;
    target.permissionLicense = null;
    target.organizationCode = null;
    target.taxRegistration = null;
    target.contentScroll = null;
    target.comfrimBtn = null;
    target.bottomLiner = null;
  }
}
