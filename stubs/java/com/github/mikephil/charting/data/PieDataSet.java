// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.PieDataSet),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie chart.
 */
public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace = 0f;
    private float mShift = 12f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Gap between slices in dp, 0 to 20.
     */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /**
     * How far, in dp, a selected slice moves out of the pie.
     */
    public void setSelectionShift(float shiftDp) {
        mShift = shiftDp;
    }

    public float getSelectionShift() {
        return mShift;
    }
}
