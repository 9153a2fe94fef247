// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.formatter.PercentFormatter),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Writes a value with one decimal and a percent sign: 75 gives "75.0 %".
 */
public class PercentFormatter implements ValueFormatter, YAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value) + " %";
    }
}
