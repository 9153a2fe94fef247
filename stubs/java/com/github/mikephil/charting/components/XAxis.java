// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.components.XAxis),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.components;

/**
 * The x axis of a bar chart: one label per x index.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mSpaceBetweenLabels = 4;

    public XAxis() {
        mYOffset = 4f;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * Least free space between two labels, in characters; labels that would come closer are
     * skipped.
     */
    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }
}
