// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.components.YAxis),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A y axis of a bar chart. Without a set minimum or maximum it spans the data (and 0), with 10 %
 * room above.
 */
public class YAxis extends AxisBase {

    private YAxisValueFormatter mValueFormatter;
    private float mCustomAxisMin = Float.NaN;
    private float mCustomAxisMax = Float.NaN;

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    /**
     * The formatter set, or null for plain numbers.
     */
    public YAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    /**
     * The minimum set, or NaN.
     */
    public float getAxisMinValue() {
        return mCustomAxisMin;
    }

    /**
     * The maximum set, or NaN.
     */
    public float getAxisMaxValue() {
        return mCustomAxisMax;
    }
}
