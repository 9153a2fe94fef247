// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.charts.BarChart),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A bar chart. With several data sets the bars of one x index stand side by side in data set
 * order, each in its set's colour, with the x label under the group; the legend lists the sets.
 */
public class BarChart extends Chart<BarData> {

    /**
     * Part of a bar's slot left empty, half on each side.
     */
    private static final float BAR_SPACE = 0.15f;
    /**
     * About how many labels a y axis shows.
     */
    private static final int LABEL_COUNT = 6;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = true;

    // Laid out by calculateOffsets.
    private float mYMin;
    private float mYMax;
    private float mYInterval;
    private int mXCount;
    private float mGroupWidth;
    private float mBarWidth;
    private float mGroupGap;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Kept; this chart does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * Draws a grey column behind each bar over the full height.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Fills the area behind the bars with light grey.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected void calculateOffsets(RectF content) {
        // The y range comes from the left axis settings, else from the data with 10 % room above.
        float min = Float.isNaN(mAxisLeft.getAxisMinValue())
                ? Math.min(0f, mData.getYMin()) : mAxisLeft.getAxisMinValue();
        float max;
        if (Float.isNaN(mAxisLeft.getAxisMaxValue())) {
            max = Math.max(0f, mData.getYMax());
            max += (max - min) * 0.1f;
        } else {
            max = mAxisLeft.getAxisMaxValue();
        }
        if (max <= min) {
            max = min + 1f;
        }
        // Both y axes label this one range, which only the left axis's min and max settings shape.
        // MPAndroidChart instead gives the right axis a range of its own, so a min or max set on
        // the right axis has no effect here.
        mYMin = min;
        mYMax = max;
        mYInterval = niceInterval((max - min) / LABEL_COUNT);

        mPlotRect.set(content);
        float yLabelHeight = 0f;
        if (mAxisLeft.isEnabled()) {
            setupAxisPaint(mAxisLeft);
            mPlotRect.left += maxYLabelWidth(mAxisLeft) + 2 * dp(mAxisLeft.getXOffset());
            yLabelHeight = lineHeight(mTextPaint);
        }
        if (mAxisRight.isEnabled()) {
            setupAxisPaint(mAxisRight);
            mPlotRect.right -= maxYLabelWidth(mAxisRight) + 2 * dp(mAxisRight.getXOffset());
            yLabelHeight = Math.max(yLabelHeight, lineHeight(mTextPaint));
        }
        // Half a label of room so the top and bottom y labels are not cut.
        mPlotRect.top += yLabelHeight / 2f;
        mPlotRect.bottom -= yLabelHeight / 2f;
        if (mXAxis.isEnabled()) {
            setupAxisPaint(mXAxis);
            float height = lineHeight(mTextPaint) + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mPlotRect.bottom = content.bottom - height;
            } else {
                mPlotRect.top = content.top + height;
            }
        }

        mXCount = mData.getXValCount();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mXCount = Math.max(mXCount, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        int sets = mData.getDataSetCount();
        float groupSpace = sets > 1 ? mData.getGroupSpace() / 100f : 0f;
        mBarWidth = mXCount > 0 && sets > 0 ? mPlotRect.width() / (mXCount * (sets + groupSpace)) : 0f;
        mGroupWidth = mBarWidth * (sets + groupSpace);
        mGroupGap = mBarWidth * groupSpace / 2f;
    }

    /**
     * A round step near raw: 1, 2, 3, 4, 5 or 10 times a power of ten.
     */
    private static float niceInterval(float raw) {
        if (!(raw > 0f) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = Math.round(raw / magnitude);
        if (digit > 5) {
            digit = 10;
        }
        return (float) (Math.max(1, digit) * magnitude);
    }

    private void setupAxisPaint(com.github.mikephil.charting.components.AxisBase axis) {
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    private float maxYLabelWidth(YAxis axis) {
        float max = 0f;
        for (float v = firstTick(); v <= mYMax + mYInterval / 1000f; v += mYInterval) {
            max = Math.max(max, mTextPaint.measureText(formatYLabel(axis, v)));
        }
        return max;
    }

    private float firstTick() {
        return (float) (Math.ceil(mYMin / mYInterval) * mYInterval);
    }

    private String formatYLabel(YAxis axis, float value) {
        if (Math.abs(value) < mYInterval / 1000f) {
            value = 0f;
        }
        YAxisValueFormatter f = axis.getValueFormatter();
        if (f != null) {
            return f.getFormattedValue(value, axis);
        }
        int digits = mYInterval < 1f ? (int) Math.ceil(-Math.log10(mYInterval)) : 0;
        StringBuilder pattern = new StringBuilder("###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    private float yToPixel(float value) {
        return mPlotRect.bottom - (value - mYMin) / (mYMax - mYMin) * mPlotRect.height();
    }

    private float barSlotLeft(int xIndex, int dataSetIndex) {
        return mPlotRect.left + xIndex * mGroupWidth + mGroupGap + dataSetIndex * mBarWidth;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mPlotRect, mPaint);
        }
        drawGrid(canvas);

        canvas.save();
        canvas.clipRect(mPlotRect);
        List<IBarDataSet> sets = mData.getDataSets();
        // Every bar gives up the fixed BAR_SPACE share of its slot; for example, a 20 px slot
        // leaves 1.5 px empty on each side. This stub always uses 0.15, while MPAndroidChart takes
        // this share from each data set's bar space setting, which can be changed.
        float inset = mBarWidth * BAR_SPACE / 2f;
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = barSlotLeft(e.getXIndex(), s) + inset;
                float right = left + mBarWidth - 2 * inset;
                if (mDrawBarShadow) {
                    // The shadow is always this grey here. In MPAndroidChart each data set carries
                    // its own bar shadow colour, with this grey only as its default.
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mPlotRect.top, right, mPlotRect.bottom, mPaint);
                }
                float top = yToPixel(Math.max(e.getVal(), 0f));
                float bottom = yToPixel(Math.min(e.getVal(), 0f));
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (isHighlighted(e.getXIndex(), s)) {
                    // The highlight is always black at alpha 120 laid over the bar. MPAndroidChart
                    // takes the highlight colour and alpha from the data set, with these values
                    // only as defaults.
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        canvas.restore();

        drawValues(canvas);
        drawAxes(canvas);
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        // Only one y axis draws grid lines here: the left one, or the right one when the left is
        // disabled. MPAndroidChart draws the grid lines of each enabled y axis that has them
        // turned on, so both axes can add lines there.
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(gridAxis.getGridColor());
            for (float v = firstTick(); v <= mYMax + mYInterval / 1000f; v += mYInterval) {
                float y = yToPixel(v);
                canvas.drawLine(mPlotRect.left, y, mPlotRect.right, y, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (int i = 0; i < mXCount; i++) {
                float x = mPlotRect.left + (i + 0.5f) * mGroupWidth;
                canvas.drawLine(x, mPlotRect.top, x, mPlotRect.bottom, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawValues(Canvas canvas) {
        List<IBarDataSet> sets = mData.getDataSets();
        mTextPaint.setTypeface(mData.getValueTypeface());
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = barSlotLeft(e.getXIndex(), s) + mBarWidth / 2f;
                float y = e.getVal() >= 0
                        ? yToPixel(e.getVal()) - dp(4.5f)
                        : yToPixel(e.getVal()) + dp(4.5f) + lineHeight(mTextPaint);
                canvas.drawText(formatValue(e.getVal(), e, s), x, y, mTextPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        // Every axis line takes the x axis's line colour and is drawn whenever its axis is
        // enabled. MPAndroidChart colours each axis line from its own axis and draws it only when
        // that axis also has its axis line turned on.
        mPaint.setColor(mXAxis.getAxisLineColor());
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            float y = bottom ? mPlotRect.bottom : mPlotRect.top;
            canvas.drawLine(mPlotRect.left, y, mPlotRect.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mPlotRect.left, mPlotRect.top, mPlotRect.left, mPlotRect.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mPlotRect.right, mPlotRect.top, mPlotRect.right, mPlotRect.bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);

        drawYLabels(canvas, mAxisLeft, Paint.Align.RIGHT, mPlotRect.left - dp(mAxisLeft.getXOffset()));
        drawYLabels(canvas, mAxisRight, Paint.Align.LEFT, mPlotRect.right + dp(mAxisRight.getXOffset()));

        if (!mXAxis.isEnabled() || mGroupWidth <= 0f) {
            return;
        }
        setupAxisPaint(mXAxis);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = mData.getXVals();
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, mTextPaint.measureText(label == null ? "" : label));
        }
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("h");
        int step = Math.max(1, (int) Math.ceil(needed / mGroupWidth));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = bottom
                ? mPlotRect.bottom + dp(mXAxis.getYOffset()) - fm.ascent
                : mPlotRect.top - dp(mXAxis.getYOffset()) - fm.descent;
        for (int i = 0; i < labels.size(); i += step) {
            if (labels.get(i) != null) {
                canvas.drawText(labels.get(i), mPlotRect.left + (i + 0.5f) * mGroupWidth, baseline, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x) {
        if (!axis.isEnabled()) {
            return;
        }
        setupAxisPaint(axis);
        mTextPaint.setTextAlign(align);
        for (float v = firstTick(); v <= mYMax + mYInterval / 1000f; v += mYInterval) {
            canvas.drawText(formatYLabel(axis, v), x, centredBaseline(mTextPaint, yToPixel(v)), mTextPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mPlotRect.contains(x, y) || mGroupWidth <= 0f) {
            return null;
        }
        int xIndex = (int) ((x - mPlotRect.left) / mGroupWidth);
        int sets = mData.getDataSetCount();
        if (xIndex >= mXCount || sets == 0) {
            return null;
        }
        float inGroup = x - (mPlotRect.left + xIndex * mGroupWidth) - mGroupGap;
        int dataSetIndex = Math.max(0, Math.min(sets - 1, (int) Math.floor(inGroup / mBarWidth)));
        if (mData.getDataSetByIndex(dataSetIndex).getEntryForXIndex(xIndex) == null) {
            return null;
        }
        return new Highlight(xIndex, dataSetIndex);
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        float x = barSlotLeft(e.getXIndex(), highlight.getDataSetIndex()) + mBarWidth / 2f;
        return new float[]{x, yToPixel(Math.max(e.getVal(), mYMin))};
    }
}
