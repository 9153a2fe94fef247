/*
 * Replaces ProgressBar's drawing with its own. onMeasure asks for a circle of the default radius
 * plus stroke and padding unless the parent fixes the size. onDraw fits the ring to the smaller
 * side of the content area and draws the track, then the arc for progress over max, then the
 * whole-number percent in the middle. Stroke widths, text size and default radius are converted to
 * pixels once, in the constructor.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 圆形进度条：灰色圆环上画已完成部分的圆弧（从 12 点方向顺时针），中间显示百分比数字。
 * 进度用 ProgressBar 自己的 setProgress / setMax 设置。
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private static final int REACHED_COLOR = Color.parseColor("#ff4a90e2");
    private static final int UNREACHED_COLOR = Color.parseColor("#ffd3d6da");
    /**
     * The percent text uses the same color as the reached arc.
     */
    private static final int TEXT_COLOR = REACHED_COLOR;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextSize;
    /**
     * 未给出确定尺寸时的默认半径
     */
    private final int mDefaultRadius;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // 用水平进度条样式，保证是确定进度模式，setProgress 才会生效
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarHeight = dp2px(3);
        mUnreachedBarHeight = dp2px(2);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        mDefaultRadius = (int) dp2px(30);
        // Forces determinate mode even if the style or attributes asked for indeterminate.
        setIndeterminate(false);
        // Gives both ends of the progress arc rounded caps.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // CENTER makes drawText's x the text's middle, so passing cx centres it.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 the radius is 60 px and the stroke 6 px, so the size is 126 px
        // plus padding. resolveSize keeps an EXACTLY size and caps an AT_MOST one.
        int defaultSize = (int) (mDefaultRadius * 2 + mReachedBarHeight);
        int width = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = Math.max(mReachedBarHeight, mUnreachedBarHeight);
        // Taking away one full stroke leaves half a stroke of room on each side. For example,
        // content of 126 by 200 with stroke 6 gives radius 60.
        float radius = (Math.min(contentWidth, contentHeight) - stroke) / 2f;
        // A view too small for the stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        // 底圈
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(UNREACHED_COLOR);
        mPaint.setStrokeWidth(mUnreachedBarHeight);
        canvas.drawCircle(cx, cy, radius, mPaint);

        // 已完成的圆弧
        int max = getMax();
        int progress = getProgress();
        // Clamped to 0..1, and max 0 avoids a division. For example, progress 37 of max 50 gives
        // 0.74, an arc of 266.4 degrees and the text "74%".
        float ratio = max > 0 ? Math.min(1f, Math.max(0f, progress * 1.0f / max)) : 0f;
        if (ratio > 0) {
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(REACHED_COLOR);
            mPaint.setStrokeWidth(mReachedBarHeight);
            // -90 degrees starts at the top, and a positive sweep runs clockwise.
            canvas.drawArc(mArcRect, -90, ratio * 360, false, mPaint);
        }

        // 中间的百分比
        String text = (int) (ratio * 100) + "%";
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average puts the text's
        // vertical middle on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
