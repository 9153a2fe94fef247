// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.components.Legend),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.components;

/**
 * Where and how a chart lists its colours with their labels. Sizes are in dp.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, BELOW_CHART_LEFT
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public Legend() {
        mXOffset = 5f;
        mYOffset = 3f;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    /**
     * Space between entries side by side.
     */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    /**
     * Space between entries one under the other.
     */
    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    /**
     * Size of the colour square in front of each label.
     */
    public float getFormSize() {
        return 8f;
    }

    /**
     * Space between the colour square and its label.
     */
    public float getFormToTextSpace() {
        return 5f;
    }
}
