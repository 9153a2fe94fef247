/*
 * A vertical A–Z index bar. The content height is split into 26 equal cells. onTouchEvent maps the
 * finger's y to a cell index, stores it in choose and calls the listener only when the index
 * changes. onDraw reads choose and showBackground to highlight that letter and tint the view.
 * Lifting or cancelling the touch clears both and redraws.
 */
package com.jalmeren.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖着排列 A-Z，手指按下或滑动到某个字母时通知监听者，
 * 按住期间显示半透明背景并突出当前字母。
 */
public class LetterListView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int CHOSEN_TEXT_COLOR = Color.parseColor("#3399ff");
    private static final int TOUCH_BACKGROUND = Color.parseColor("#40000000");

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * 当前按住的字母下标，-1 表示没有按住
     */
    private int choose = -1;
    private boolean showBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp converted to pixels once in the constructor; onDraw never draws letters larger than
     * this.
     */
    private final float maxTextSize;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        // Center alignment makes the x given to drawText the middle of each letter.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBackground) {
            // The tint is drawn before padding is taken into account, so it covers the whole view,
            // padding included.
            canvas.drawColor(TOUCH_BACKGROUND);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float singleHeight = (float) height / LETTERS.length;
        // 字号不超过 12sp，控件矮时按每格高度缩小
        paint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerX = getPaddingLeft() + width / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? CHOSEN_TEXT_COLOR : TEXT_COLOR);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float centerY = getPaddingTop() + singleHeight * i + singleHeight / 2f;
            // ascent is negative and descent positive, so subtracting their mean places the middle
            // of the glyph on centerY.
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBackground = true;
                if (height > 0) {
                    // Example: 260 px of content and y minus top padding of 95 gives 95 / 260 * 26
                    // = 9.5, truncated to 9, which is "J"; a finger above or below the bar gives
                    // an index that the next line clamps to 0..25.
                    int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
                    index = Math.max(0, Math.min(LETTERS.length - 1, index));
                    // Skipping an unchanged index keeps a move inside one cell from calling the
                    // listener again and again.
                    if (index != choose) {
                        choose = index;
                        if (onTouchingLetterChangedListener != null) {
                            onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                        }
                    }
                }
                invalidate();
                // Returning true for ACTION_DOWN is what lets the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBackground = false;
                // Set back to -1 so that the next touch on the same letter is reported again.
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
