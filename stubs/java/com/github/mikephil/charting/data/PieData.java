// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.PieData),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Pie data: one data set whose entry at x index i is the slice labelled xVals[i].
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
