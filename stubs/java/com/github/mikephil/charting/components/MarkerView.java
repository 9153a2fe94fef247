// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.components.MarkerView),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view that a chart draws at the position of the selected value. Subclasses fill their views in
 * refreshContent and place themselves relative to that position with the two offsets.
 */
public abstract class MarkerView extends RelativeLayout {

    /**
     * Inflates the given layout into this view.
     */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Draws the view with its top left corner at (posx + getXOffset(posx), posy + getYOffset(posy)).
     */
    public void draw(Canvas canvas, float posx, float posy) {
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.translate(-posx, -posy);
    }

    /**
     * Called each time before the view is drawn, with the selected entry and its highlight.
     */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /**
     * Horizontal offset from the value's position to the view's left edge, e.g. -(getWidth() / 2)
     * to centre it.
     */
    public abstract int getXOffset(float xpos);

    /**
     * Vertical offset from the value's position to the view's top edge, e.g. -getHeight() to put
     * it above the value.
     */
    public abstract int getYOffset(float ypos);
}
