/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and text.
 * init picks and sizes the icon, updateClearIcon swaps the slot on text and focus changes, and
 * onTouchEvent clears the text when a finger lifts on the icon. mClearVisible mirrors whether the
 * icon is shown and gates the touch test.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 布局里用 drawableRight 指定了图标时用它，否则用系统自带的清除图标。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private boolean mClearVisible;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 is the right drawable, in left, top, right, bottom order.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // 图标大小跟一行文字一样高
            int size = getLineHeight();
            if (size <= 0) {
                size = mClearDrawable.getIntrinsicHeight();
            }
            // setCompoundDrawables draws with the drawable's own bounds; a 48px line height gives
            // a 48 by 48 icon.
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // There is no focus at construction, so an icon given in the layout is taken off until the
        // field is focused with text.
        updateClearIcon();
    }

    /**
     * 有焦点且有内容时才显示清除图标
     */
    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        // Skips setCompoundDrawables, and the relayout it causes, when neither the flag nor the
        // slot would change.
        if (visible == mClearVisible && (getCompoundDrawables()[2] != null) == visible) {
            return;
        }
        mClearVisible = visible;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调用，此时清除图标还没准备好
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearVisible && event.getAction() == MotionEvent.ACTION_UP) {
            // The icon sits just inside the right padding: width 600, paddingRight 20 and a 48px
            // icon make x from 532 to 580 clear the text.
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            boolean touchable = event.getX() >= left && event.getX() <= right;
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
