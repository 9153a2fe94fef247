/*
 * Binds the location text view and the list of PickAreaActivity to their fields from the given
 * source, and routes clicks on the location view to locationPick through a listener that drops
 * rapid repeat clicks; unbind clears both fields.
 */
package com.jalmeren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class PickAreaActivity$$ViewBinder<T extends com.jalmeren.activity.PickAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickArea_gpsArea, "field 'pickAreaGpsArea' and method 'locationPick'");
    target.pickAreaGpsArea = finder.castView(view, R.id.pickArea_gpsArea, "field 'pickAreaGpsArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationPick();
      }
    });
    view = finder.findRequiredView(source, R.id.pickArea_recycler, "field 'pickAreaRecycler'");
    target.pickAreaRecycler = finder.castView(view, R.id.pickArea_recycler, "field 'pickAreaRecycler'");
  }

  @Override public void unbind(T target) {
    target.pickAreaGpsArea = null;
    target.pickAreaRecycler = null;
  }
}
