/*
 * Feeds a list of ShopPrivilege entries to a RecyclerView: onCreateViewHolder inflates a row and
 * binds its views once through the holder, onBindViewHolder copies the entry at the position into
 * them, and getItemCount is the list's size.
 */
package com.jalmeren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.ShopPrivilege;

import java.util.List;

/**
 * Lists the shop's collection rates, one row each: platform icon, kind of collection and rate.
 * The rows are not clickable.
 */
public class ShopPrivilegeAdapter extends RecyclerView.Adapter<ShopPrivilegeAdapter.ViewHolder> {
    /**
     * Kept by reference; a null list fails at getItemCount, and caller edits need a notify call.
     */
    private List<ShopPrivilege> list;

    public ShopPrivilegeAdapter(List<ShopPrivilege> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_privilege_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopPrivilege privilege = list.get(position);
        // All three views are set on each bind since holders are reused across positions.
        holder.privilegeImg.setImageDrawable(privilege.getIcon());
        holder.privilegeName.setText(privilege.getName());
        holder.privilegeRate.setText(privilege.getRate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.privilege_img)
        ImageView privilegeImg;
        @Bind(R.id.privilege_name)
        TextView privilegeName;
        @Bind(R.id.privilege_rate)
        TextView privilegeRate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
