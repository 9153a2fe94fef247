// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.BarData),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bar data: with several data sets, the bars of one x index stand side by side as a group.
 */
public class BarData extends ChartData<IBarDataSet> {

    private float mGroupSpace = 80f;

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /**
     * Space between two groups, in percent of one bar's width (100 = one bar).
     */
    public void setGroupSpace(float percent) {
        mGroupSpace = percent;
    }

    public float getGroupSpace() {
        return mGroupSpace;
    }
}
