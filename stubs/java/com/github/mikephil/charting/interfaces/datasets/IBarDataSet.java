// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.interfaces.datasets.IBarDataSet),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A data set of bars.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
