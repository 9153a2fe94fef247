// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.formatter.ValueFormatter),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Writes a value drawn on a chart (on a bar or slice).
 */
public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
