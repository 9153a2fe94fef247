// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.interfaces.datasets.IDataSet),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * What a chart reads from a data set.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The first entry at the given x index, or null.
     */
    T getEntryForXIndex(int xIndex);

    /**
     * The first colour of the set.
     */
    int getColor();

    /**
     * The colour for the entry at the given position; the colours repeat when there are fewer.
     */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getYMin();

    float getYMax();

    void calcMinMax();
}
