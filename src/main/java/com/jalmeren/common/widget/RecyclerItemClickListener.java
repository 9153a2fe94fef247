/*
 * Touch listener added to a RecyclerView that feeds every event into one GestureDetector. Taps are
 * reported from onInterceptTouchEvent, where returning true takes the rest of the gesture away
 * from the list. Long presses come from the detector's own delayed callback, which finds the child
 * under the press point itself.
 */
package com.jalmeren.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的条目点击、长按监听。
 * 用手势识别判断单击和长按，回调被按下的条目 View 及其在适配器中的位置；
 * 按在条目之外或条目已不在适配器中时不回调。
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on the finger-up of
                // a tap, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || mListener == null) {
                    return;
                }
                // A view being removed has NO_POSITION and gets no callback.
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Hit-tested at each event's own coordinates, so a tap released outside every item reports
        // nothing.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // 单击抬起时才返回 true：拦截这次手势，交给条目点击回调处理
        if (mGestureDetector.onTouchEvent(e) && child != null && mListener != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events of a gesture the list has taken still go to the detector, so its tracking stays
        // in step with the pointer.
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 手势识别器自己跟踪按下和抬起，子 View 要求不拦截时无需额外处理
    }
}
