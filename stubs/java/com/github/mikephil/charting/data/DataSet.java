// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.DataSet),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one data set with its label, colours and whether its values are drawn.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> mYVals;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<Integer>();
    private boolean mDrawValues = true;
    private float mYMin;
    private float mYMax;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals != null ? yVals : new ArrayList<T>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public List<T> getYVals() {
        return mYVals;
    }

    /**
     * Replaces the entries; call notifyDataChanged on the data afterwards.
     */
    public void setYVals(List<T> yVals) {
        mYVals = yVals != null ? yVals : new ArrayList<T>();
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            if (e == null) {
                continue;
            }
            mYMin = Math.min(mYMin, e.getVal());
            mYMax = Math.max(mYMax, e.getVal());
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        for (T e : mYVals) {
            if (e != null && e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    /**
     * Uses this one colour for every entry.
     */
    public void setColor(int color) {
        mColors = new ArrayList<Integer>();
        mColors.add(color);
    }

    /**
     * Uses these colours in turn, one per entry.
     */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
