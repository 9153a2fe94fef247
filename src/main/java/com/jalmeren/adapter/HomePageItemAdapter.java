/*
 * Adapts a caller's HomePageItem list to a grid view: counts and items come straight from the
 * list, and getView takes a recycled cell's ViewHolder from its tag, inflating and binding only
 * for new cells, then fills icon and label for the position. PlatformCooperationAdapter reuses it
 * unchanged.
 */
package com.jalmeren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.entity.HomePageItem;

import java.util.List;

/**
 * Feature grid of the home tab: one cell per HomePageItem, its icon above its label. Taps are
 * handled by the grid's item listener in HomePageFragment.
 */
public class HomePageItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; edits by the caller show after notifyDataSetChanged.
     */
    private List<HomePageItem> itemList;

    public HomePageItemAdapter(Context context, List<HomePageItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell is inflated and bound; a recycled one already carries its holder in the
        // tag, which saves the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageItem item = itemList.get(position);
        // Both views are set on every call because a recycled cell still shows its previous item.
        holder.homeItemImg.setImageDrawable(item.getDrawable());
        holder.homeItemName.setText(item.getItemName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.home_item_img)
        ImageView homeItemImg;
        @Bind(R.id.home_item_name)
        TextView homeItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
