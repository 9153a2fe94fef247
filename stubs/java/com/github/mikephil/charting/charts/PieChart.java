// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.charts.PieChart),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A pie chart: one slice per entry of the data set, clockwise from the rotation angle, coloured
 * by the set's colours in turn and labelled with its value and x label; a hole in the middle
 * holds the centre text. The legend lists the x labels.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private Typeface mCenterTextTypeface;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    // Laid out by calculateOffsets.
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float[] mStartAngles = new float[0];
    private float[] mSweepAngles = new float[0];

    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows each slice's value as its percentage of the total instead of the value itself.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Text in the middle of the pie; spans (colour, size) are kept.
     */
    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextTypeface = t;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /**
     * Colour of the see-through ring around the hole.
     */
    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /**
     * Alpha (0 to 255) of the see-through ring around the hole.
     */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /**
     * Radius of the hole in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /**
     * Radius of the see-through ring in percent of the pie's radius; it shows only when it is
     * larger than the hole.
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /**
     * Angle in degrees, clockwise from 3 o'clock, where the first slice starts.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    /**
     * Kept; this chart does not turn under the finger.
     */
    public void setRotationEnabled(boolean enabled) {
        // Nothing in this class ever reads mRotationEnabled, so the flag has no effect here. In
        // MPAndroidChart, a true value lets the user spin the pie by dragging it, which changes
        // the rotation angle.
        mRotationEnabled = enabled;
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < xVals.size(); i++) {
            labels.add(xVals.get(i));
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void calculateOffsets(RectF content) {
        mPlotRect.set(content);
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        mCenterX = content.centerX();
        mCenterY = content.centerY();

        int count = set.getEntryCount();
        mStartAngles = new float[count];
        mSweepAngles = new float[count];
        float total = mData.getYValueSum();
        float angle = mRotationAngle;
        for (int i = 0; i < count; i++) {
            float sweep = total > 0f ? Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f : 0f;
            mStartAngles[i] = angle;
            mSweepAngles[i] = sweep;
            angle += sweep;
        }
    }

    private float holeRadius() {
        return mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
    }

    /**
     * Distance from the centre at which values and labels are written.
     */
    private float labelRadius() {
        float offset = mDrawHole ? (mRadius - holeRadius()) / 2f : mRadius / 10f * 3.6f;
        return mRadius - offset;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        float gap = mRadius > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
        RectF oval = new RectF();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mSweepAngles.length; i++) {
            float sweep = mSweepAngles[i];
            if (sweep <= 0f) {
                continue;
            }
            Entry e = set.getEntryForIndex(i);
            float start = mStartAngles[i];
            if (sweep > gap && sweep < 360f) {
                start += gap / 2f;
                sweep -= gap;
            }
            float dx = 0f;
            float dy = 0f;
            if (isHighlighted(e.getXIndex(), 0)) {
                double mid = Math.toRadians(mStartAngles[i] + mSweepAngles[i] / 2f);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx, mCenterY + mRadius + dy);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, mPaint);
        }

        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius(), mPaint);
        }

        drawValues(canvas, set);
        drawCenterText(canvas);
    }

    private void drawValues(Canvas canvas, PieDataSet set) {
        mTextPaint.setTypeface(mData.getValueTypeface());
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = lineHeight(mTextPaint);
        float total = mData.getYValueSum();
        List<String> xVals = mData.getXVals();
        float r = labelRadius();
        for (int i = 0; i < mSweepAngles.length; i++) {
            if (mSweepAngles[i] <= 0f) {
                continue;
            }
            Entry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(mStartAngles[i] + mSweepAngles[i] / 2f);
            float x = mCenterX + (float) Math.cos(mid) * r;
            float y = mCenterY + (float) Math.sin(mid) * r;
            String value = null;
            if (set.isDrawValuesEnabled()) {
                float v = mUsePercentValues && total > 0f ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                value = formatValue(v, e, 0);
            }
            int xIndex = e.getXIndex();
            String label = xIndex >= 0 && xIndex < xVals.size() ? xVals.get(xIndex) : null;
            if (value != null && label != null) {
                canvas.drawText(value, x, centredBaseline(mTextPaint, y - lineHeight / 2f), mTextPaint);
                canvas.drawText(label, x, centredBaseline(mTextPaint, y + lineHeight / 2f), mTextPaint);
            } else if (value != null || label != null) {
                canvas.drawText(value != null ? value : label, x, centredBaseline(mTextPaint, y), mTextPaint);
            }
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (!mDrawCenterText || mCenterText.length() == 0) {
            return;
        }
        mCenterTextPaint.setTypeface(mCenterTextTypeface);
        mCenterTextPaint.setTextSize(dp(12f));
        mCenterTextPaint.setColor(Color.BLACK);
        float inner = mDrawHole ? holeRadius() : mRadius;
        int width = Math.max(1, (int) (inner * 2f * 0.9f));
        StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = (((angle - mRotationAngle) % 360f) + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < mSweepAngles.length; i++) {
            end += mSweepAngles[i];
            if (mSweepAngles[i] > 0f && fromStart < end) {
                return new Highlight(mData.getDataSet().getEntryForIndex(i).getXIndex(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i) == e) {
                double mid = Math.toRadians(mStartAngles[i] + mSweepAngles[i] / 2f);
                float r = labelRadius();
                return new float[]{mCenterX + (float) Math.cos(mid) * r, mCenterY + (float) Math.sin(mid) * r};
            }
        }
        return new float[]{mCenterX, mCenterY};
    }
}
