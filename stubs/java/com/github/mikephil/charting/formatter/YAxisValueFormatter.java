// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.formatter.YAxisValueFormatter),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Writes the labels of a y axis.
 */
public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
