/*
 * Builds drawables for views. getDrawable loads a resource through the theme-aware call on API 21
 * and later and the older call below that. rippleDrawable stacks such a background under the
 * theme's borderless selectable-item drawable.
 */
package com.jalmeren.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

/**
 * UIUtils
 *
 */
public class UIUtils {


    /**
     * 背景上叠加主题的无边框点击效果
     *
     * @param ctx        上下文
     * @param bgDrawable 背景资源
     * @return rippleDrawable
     */
    public static Drawable rippleDrawable(Context ctx, int bgDrawable) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs);

        Drawable rippleColor = a.getDrawable(0);

        // The TypedArray must be recycled after reading; the drawable already taken from it stays
        // usable.
        a.recycle();

        Drawable[] drawables = {getDrawable(ctx, bgDrawable), rippleColor};
        // Layers draw in array order, so the ripple is painted over the background.
        return new LayerDrawable(drawables);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getDrawable(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 21) {
            // Passing a null theme loads the drawable without resolving theme attributes.
            return context.getResources().getDrawable(id, null);
        } else {
            return context.getResources().getDrawable(id);
        }
    }
}
