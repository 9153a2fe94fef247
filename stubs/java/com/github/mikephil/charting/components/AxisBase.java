// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.components.AxisBase),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What both axes share: grid lines and the axis line.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return Color.GRAY;
    }

    public int getAxisLineColor() {
        return Color.GRAY;
    }
}
