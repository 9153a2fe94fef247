/*
 * Binds the name text view of a city row onto its holder and sends taps on it to choseClick. The
 * unbind method only clears that field.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmeren.R;

public class OpeningCityAdapter$ViewhHolder$$ViewBinder<T extends OpeningCityAdapter.ViewhHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'choseClick'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // Because of debouncing, a fast double tap triggers choseClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.choseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
