/*
 * Finds the three TextViews of a section header row (date, order count, money) and stores them in
 * a SectionViewHolder, throwing with the quoted field name when one is missing or of the wrong
 * type; unbind sets all three back to null.
 */
package com.jalmeren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmeren.R;

public class OrderStatisticsRecycleAdapter$SectionViewHolder$$ViewBinder<T extends OrderStatisticsRecycleAdapter.SectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_date, "field 'sectionDate'");
    target.sectionDate = finder.castView(view, R.id.section_date, "field 'sectionDate'");
    view = finder.findRequiredView(source, R.id.section_orderCount, "field 'sectionOrderCount'");
    target.sectionOrderCount = finder.castView(view, R.id.section_orderCount, "field 'sectionOrderCount'");
    view = finder.findRequiredView(source, R.id.section_money, "field 'sectionMoney'");
    target.sectionMoney = finder.castView(view, R.id.section_money, "field 'sectionMoney'");
  }

  /**
   * After this runs, reading any of these fields from the holder yields null.
   */
  @Override public void unbind(T target) {
    target.sectionDate = null;
    target.sectionOrderCount = null;
    target.sectionMoney = null;
  }
}
