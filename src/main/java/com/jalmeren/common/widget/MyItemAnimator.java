package com.jalmeren.common.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表条目动画：沿用 DefaultItemAnimator 的增加、删除、移动和变化动画。
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
