/*
 * Connects a SubmittedSuccessfullyActivity to its views: bind looks up the title text, toolbar and
 * back button by id in the source, casts each into the matching field, and gives the back button a
 * debounced listener that calls backClick. unbind nulls those same three fields.
 */
package com.jalmeren.activity.userInfo;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class SubmittedSuccessfullyActivity$$ViewBinder<T extends SubmittedSuccessfullyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'backClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.backBtn = null;
  }
}
