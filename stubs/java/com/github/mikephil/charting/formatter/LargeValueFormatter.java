// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.formatter.LargeValueFormatter),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Writes large values short with a suffix per thousand: 17 gives "17", 1500 "1.5k",
 * 2000000 "2m".
 */
public class LargeValueFormatter implements ValueFormatter, YAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return makePretty(value);
    }

    private String makePretty(double number) {
        int i = 0;
        double abs = Math.abs(number);
        while (abs >= 1000d && i < SUFFIX.length - 1) {
            abs /= 1000d;
            number /= 1000d;
            i++;
        }
        return mFormat.format(number) + SUFFIX[i];
    }
}
