package com.jalmeren.adapter;

import android.content.Context;

import com.jalmeren.entity.HomePageItem;

import java.util.List;

/**
 * Grid of the partner platforms: the same cells as the home tab's grid, each platform's logo above its
 * name. The cells are not clickable.
 */
public class PlatformCooperationAdapter extends HomePageItemAdapter {

    public PlatformCooperationAdapter(Context context, List<HomePageItem> list) {
        super(context, list);
    }
}
