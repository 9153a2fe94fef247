// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.charts.Chart),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A view that keeps chart data and draws it plainly: the chart itself, its legend, its
 * description and, for a selected value, the marker view. A tap selects the value under the
 * finger (a second tap on it clears the selection) and tells the listener.
 * Animations are not played: the final state is drawn at once.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    /**
     * Where the chart itself is drawn; the subclass sets it in calculateOffsets.
     */
    protected final RectF mPlotRect = new RectF();
    /**
     * The selected values, or null.
     */
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mDescription = "Description";
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private MarkerView mMarkerView;
    private boolean mHighLightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private final RectF mLegendRect = new RectF();
    private final List<String> mLegendLabels = new ArrayList<String>();
    private final List<Integer> mLegendColors = new ArrayList<Integer>();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lays out the chart inside content (the view less its extra offsets and legend) and sets
     * mPlotRect.
     */
    protected abstract void calculateOffsets(RectF content);

    protected abstract void drawData(Canvas canvas);

    /**
     * Labels and colours that the legend lists.
     */
    protected abstract void collectLegendEntries(List<String> labels, List<Integer> colors);

    /**
     * The value under the given point, or null.
     */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /**
     * Where the marker view of the given value is anchored, as {x, y}.
     */
    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Call after the data's entries changed; the chart is laid out anew on its next draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Text drawn at the bottom right of the chart; "" draws none.
     */
    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    /**
     * Extra space around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    /**
     * How fast a drag slows down, 0 (at once) to below 1. Kept, but this chart does not fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /**
     * The view drawn at the selected value.
     */
    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Selects these values without telling the listener; null clears the selection.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /**
     * Would animate the values up from 0; this chart draws the final state at once.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean isHighlighted(int xIndex, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * A value as the data's formatter writes it, or as a plain number with at most one decimal.
     */
    protected String formatValue(float value, Entry e, int dataSetIndex) {
        ValueFormatter f = mData.getValueFormatter();
        if (f != null) {
            return f.getFormattedValue(value, e, dataSetIndex);
        }
        return new DecimalFormat("###,###,##0.#").format(value);
    }

    /**
     * Baseline that centres one line of the paint's text on y.
     */
    protected static float centredBaseline(Paint paint, float y) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return y - (fm.ascent + fm.descent) / 2f;
    }

    protected static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private boolean hasValues() {
        return mData != null && mData.getYValCount() > 0;
    }

    /**
     * Works out where everything goes at the view's current size.
     */
    private void prepare() {
        RectF content = new RectF(dp(mExtraLeftOffset), dp(mExtraTopOffset),
                getWidth() - dp(mExtraRightOffset), getHeight() - dp(mExtraBottomOffset));
        mLegendLabels.clear();
        mLegendColors.clear();
        mLegendRect.setEmpty();
        if (mLegend.isEnabled()) {
            collectLegendEntries(mLegendLabels, mLegendColors);
            setupLegendPaint();
            float form = dp(mLegend.getFormSize());
            float formToText = dp(mLegend.getFormToTextSpace());
            float lineHeight = Math.max(form, lineHeight(mTextPaint));
            if (mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT) {
                float height = lineHeight + 2 * dp(mLegend.getYOffset());
                mLegendRect.set(content.left, content.bottom - height, content.right, content.bottom);
                content.bottom -= height;
            } else {
                float maxText = 0f;
                for (String label : mLegendLabels) {
                    if (label != null) {
                        maxText = Math.max(maxText, mTextPaint.measureText(label));
                    }
                }
                float width = form + (maxText > 0 ? formToText + maxText : 0) + 2 * dp(mLegend.getXOffset());
                mLegendRect.set(content.right - width, content.top, content.right, content.bottom);
                content.right -= width;
            }
        }
        calculateOffsets(content);
    }

    private void setupLegendPaint() {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValues()) {
            mTextPaint.setTypeface(null);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, centredBaseline(mTextPaint, getHeight() / 2f), mTextPaint);
            return;
        }
        prepare();
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawLegend(Canvas canvas) {
        if (mLegendLabels.isEmpty()) {
            return;
        }
        setupLegendPaint();
        float form = dp(mLegend.getFormSize());
        float formToText = dp(mLegend.getFormToTextSpace());
        float lineHeight = Math.max(form, lineHeight(mTextPaint));
        boolean horizontal = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT;
        float x = mLegendRect.left + dp(mLegend.getXOffset());
        float y;
        if (horizontal || mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            y = mLegendRect.top + dp(mLegend.getYOffset());
        } else {
            int rows = 0;
            for (String label : mLegendLabels) {
                if (label != null) {
                    rows++;
                }
            }
            float total = rows * lineHeight + Math.max(0, rows - 1) * dp(mLegend.getYEntrySpace());
            y = mLegendRect.centerY() - total / 2f + dp(mLegend.getYOffset());
        }
        for (int i = 0; i < mLegendLabels.size(); i++) {
            String label = mLegendLabels.get(i);
            if (label == null) {
                continue;
            }
            float centreY = y + lineHeight / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mLegendColors.get(i));
            canvas.drawRect(x, centreY - form / 2f, x + form, centreY + form / 2f, mPaint);
            float textWidth = 0f;
            if (label.length() > 0) {
                canvas.drawText(label, x + form + formToText, centredBaseline(mTextPaint, centreY), mTextPaint);
                textWidth = formToText + mTextPaint.measureText(label);
            }
            if (horizontal) {
                x += form + textWidth + dp(mLegend.getXEntrySpace());
            } else {
                y += lineHeight + dp(mLegend.getYEntrySpace());
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription.length() == 0) {
            return;
        }
        mTextPaint.setTypeface(null);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mDescription, mPlotRect.right - 10, mPlotRect.bottom - 10, mTextPaint);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = h == null ? null : mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(e, h);
            mMarkerView.refreshContent(e, h);
            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            // Keeps a marker that sits above its value from leaving the top of the chart.
            float y = pos[1];
            if (y - mMarkerView.getHeight() <= 0) {
                y += mMarkerView.getHeight() - y;
            }
            mMarkerView.draw(canvas, pos[0], y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasValues() || !mHighLightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                prepare();
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                if (h != null && mIndicesToHighlight != null && mIndicesToHighlight.length > 0
                        && h.equalTo(mIndicesToHighlight[0])) {
                    h = null;
                }
                selectByTouch(h);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Selects the value of h (or nothing for null) and tells the listener.
     */
    private void selectByTouch(Highlight h) {
        Entry e = h == null ? null : mData.getEntryForHighlight(h);
        if (e == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            }
        }
        invalidate();
    }
}
