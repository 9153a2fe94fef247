// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.BarDataSet),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The bars of one group member; the label names it in the legend.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
