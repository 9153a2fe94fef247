/*
 * Binds the six view fields of an AccountingRecordsActivity to the views with matching ids in the
 * given source, and clears them again in unbind. Each lookup uses findRequiredView, so if the
 * layout lacks any of these ids, binding fails and the error names the quoted field.
 */
package com.jalmeren.activity.homePage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class AccountingRecordsActivity$$ViewBinder<T extends AccountingRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    // castView converts the found view to the field's declared type, so a view of another class
    // under this id fails at bind time.
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.records_title, "field 'recordsTitle'");
    target.recordsTitle = finder.castView(view, R.id.records_title, "field 'recordsTitle'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.records_recycler, "field 'recordsRecycler'");
    target.recordsRecycler = finder.castView(view, R.id.records_recycler, "field 'recordsRecycler'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // emptyView is declared as a plain View, so it needs no cast.
    target.emptyView = view;
  }

  /**
   * Nulls every bound field so the activity keeps no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.toolbarTop = null;
    target.recordsTitle = null;
    target.line = null;
    target.recordsRecycler = null;
    target.emptyView = null;
  }
}
