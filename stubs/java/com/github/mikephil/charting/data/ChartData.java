// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.ChartData),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and data sets of a chart, and how values are written on it.
 */
public class ChartData<T extends IDataSet<? extends Entry>> {

    private List<String> mXVals;
    private final List<T> mDataSets;
    private float mYMin;
    private float mYMax;
    private float mYValueSum;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;
    private Typeface mValueTypeface;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
        notifyDataChanged();
    }

    protected static <S> List<S> listOf(S dataSet) {
        List<S> list = new ArrayList<S>();
        list.add(dataSet);
        return list;
    }

    /**
     * Recomputes the smallest, largest and total value after entries changed.
     */
    public void notifyDataChanged() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mYValueSum = 0f;
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e != null) {
                    mYValueSum += Math.abs(e.getVal());
                }
            }
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void setXVals(List<String> xVals) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /**
     * Sum of the absolute values of all entries.
     */
    public float getYValueSum() {
        return mYValueSum;
    }

    /**
     * The entry a highlight points at, or null.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public void setValueFormatter(ValueFormatter f) {
        // The formatter is only kept on this object in this stub, unlike MPAndroidChart, whose
        // ChartData hands it on to each of its data sets.
        mValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Size of the value texts in dp.
     */
    public void setValueTextSize(float size) {
        // Kept only here as well, where the library sets the value text size on every data set.
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        // Kept only here, where the library sets this colour on every data set.
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTypeface(Typeface tf) {
        // Kept only here, where the library sets this typeface on every data set.
        mValueTypeface = tf;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
