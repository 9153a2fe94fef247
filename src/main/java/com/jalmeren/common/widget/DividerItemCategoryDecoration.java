/*
 * Draws thin rectangles between RecyclerView items and reserves room for them. getItemOffsets adds
 * mSize px below each item in a vertical list, or to its right in a horizontal one, and the draw
 * methods paint into exactly that gap. Both sides rely on the same orientation and the same
 * isLastItem test, so they stay in step. The adapter's last item gets neither space nor a line.
 */
package com.jalmeren.common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在相邻两项之间画一条指定粗细、颜色的线，最后一项后面不画。
 * orientation 取 LinearLayoutManager.VERTICAL(1) 时画横线，HORIZONTAL(0) 时画竖线。
 */
public class DividerItemCategoryDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * Holds only LinearLayoutManager.HORIZONTAL or VERTICAL, because setOrientation rejects
     * anything else. So the else branches in onDraw and getItemOffsets always mean a horizontal
     * list.
     */
    private int mOrientation;
    /**
     * 线的粗细，单位 px
     */
    private int mSize = 1;
    private final Paint mPaint;
    /**
     * Reused for every line, so drawing allocates no Rect per child per frame.
     */
    private final Rect mBounds = new Rect();

    public DividerItemCategoryDecoration(int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.LTGRAY);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // For example, passing 2 throws IllegalArgumentException, from the constructor as well.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        mOrientation = orientation;
    }

    /**
     * 设置线的粗细（px），小于 0 时按 0 处理
     */
    public void setSize(int size) {
        mSize = Math.max(0, size);
    }

    /**
     * 设置线的颜色（颜色值，不是资源 id）
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With size 0 the offsets reserve 0 px too, so there is nothing to paint.
        if (mSize <= 0) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            drawHorizontalLines(c, parent, state);
        } else {
            drawVerticalLines(c, parent, state);
        }
    }

    /**
     * 竖向列表：在每一项的下边画横线
     */
    private void drawHorizontalLines(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        // The line spans the list's inner width between its paddings, not the child's width.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child, state)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // RecyclerView puts the decoration inset just outside the child's margin, so the line
            // starts right after bottomMargin. Adding translationY makes it follow the child
            // during item animations. For example, bottom 200, margin 8, translation 0 and mSize 1
            // give a rect from 208 to 209.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mBounds.set(left, top, right, top + mSize);
            c.drawRect(mBounds, mPaint);
        }
    }

    /**
     * 横向列表：在每一项的右边画竖线
     */
    private void drawVerticalLines(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child, state)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule sideways: the line starts after rightMargin and follows translationX.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mBounds.set(left, top, left + mSize, bottom);
            c.drawRect(mBounds, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item, or a view already gone from the adapter, gets no extra space.
        if (isLastItem(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    private boolean isLastItem(RecyclerView parent, View child, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(child);
        // NO_POSITION is treated as last, so a view being removed gets no line. With 5 items,
        // position 4 is last (4 >= 4) and position 3 still gets a line.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
