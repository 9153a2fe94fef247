package com.jalmeren.entity;

import android.graphics.drawable.Drawable;

/**
 * One entry of a grid of features or platforms: a label and its icon. Built in code, never
 * parsed from JSON.
 */
public class HomePageItem {
    private String itemName;//条目名称
    private Drawable drawable;//条目图标

    public HomePageItem() {
    }

    public HomePageItem(String itemName, Drawable drawable) {
        this.itemName = itemName;
        this.drawable = drawable;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
