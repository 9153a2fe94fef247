/*
 * Measures the GridView at the full height of all its rows instead of a scrolling window, so an
 * enclosing scroll container does the scrolling.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里使用的 GridView：不自己滚动，高度撑开到能显示全部行。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度给一个足够大的 AT_MOST，GridView 就会按全部行的高度测量自己
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. The shift by 2 keeps the size inside the 30
        // bits a MeasureSpec has for its size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
