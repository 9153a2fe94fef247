/*
 * Binds the emptyView field of a DataAnalysisActivity to the empty_view view cast to TextView,
 * failing if the layout lacks it, and clears the field in unbind.
 */
package com.jalmeren.activity.homePage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class DataAnalysisActivity$$ViewBinder<T extends DataAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
  }
}
