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
 * Grid of the partner platforms: one cell per platform, its logo above its name. The cells are
 * not clickable.
 */
public class PlatformCooperationAdapter extends BaseAdapter {
    private Context context;
    private List<HomePageItem> list;

    public PlatformCooperationAdapter(Context context, List<HomePageItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.platform_cooperation_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageItem item = list.get(position);
        holder.platformItemImg.setImageDrawable(item.getDrawable());
        holder.platformItemName.setText(item.getItemName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.platform_item_img)
        ImageView platformItemImg;
        @Bind(R.id.platform_item_name)
        TextView platformItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
