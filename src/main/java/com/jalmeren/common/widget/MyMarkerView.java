/*
 * Marker for an MPAndroidChart chart. When a value is highlighted, the chart calls refreshContent
 * with the entry and then draws the marker at the touch point moved by getXOffset and getYOffset.
 * Both offsets read the width and height set by the measure and layout in refreshContent, so that
 * call must come first.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jalmeren.R;
import com.jalmeren.util.FormateUtil;

/**
 * 图表选中某个值时弹出的标记：在值的正上方居中显示这个值（柱状图里是订单数，取整显示）。
 * 布局需包含 id 为 tvContent 的 TextView。
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * 每次重绘标记前调用，用选中的值刷新文字
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(FormateUtil.formateString0Point(e.getVal()));
        // 文字变了，按新内容重新测量、布局，偏移量才跟着宽高变
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 水平居中于选中的值
     */
    @Override
    public int getXOffset(float xpos) {
        // For example, a marker 80 px wide gives -40, which puts its middle on the value.
        return -(getWidth() / 2);
    }

    /**
     * 整个标记画在选中的值上方
     */
    @Override
    public int getYOffset(float ypos) {
        // A negative height puts the marker's bottom edge at the value.
        return -getHeight();
    }
}
