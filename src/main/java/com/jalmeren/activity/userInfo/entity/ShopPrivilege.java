package com.jalmeren.activity.userInfo.entity;

import android.graphics.drawable.Drawable;

/**
 * One row of the shop's rate list: the pay platform's icon, the kind of collection and its rate
 * as display text (for example "0.6%"). Built in code.
 */
public class ShopPrivilege {
    private Drawable icon;//平台图标
    private String name;//收款方式
    private String rate;//费率

    public ShopPrivilege(Drawable icon, String name, String rate) {
        this.icon = icon;
        this.name = name;
        this.rate = rate;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
