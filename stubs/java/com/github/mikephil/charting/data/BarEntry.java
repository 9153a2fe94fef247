// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.data.BarEntry),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.data;

/**
 * One bar: a value at an x index.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
