package com.jalmeren.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.activity.homePage.entity.MemberList;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the shop's members, one row each: nickname, phone and the day the member joined. The
 * list is the caller's and is read by reference, so changes need a notify call.
 */
public class MemberManagementAdapter extends RecyclerView.Adapter<MemberManagementAdapter.ViewHolder> {
    private Context context;
    private List<MemberList.MlistsEntity> memberLists;

    public MemberManagementAdapter(Context context, List<MemberList.MlistsEntity> memberLists) {
        this.context = context;
        this.memberLists = memberLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_management_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberList.MlistsEntity member = memberLists.get(position);
        holder.memberName.setText(member.getNickName());
        holder.memberPhone.setText(member.getPhone());
        // A new formatter per bind, as in WithdrawalRecordAdapter: SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        holder.memberDate.setText(sdf.format(member.getCreateDate()));
    }

    @Override
    public int getItemCount() {
        return memberLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.member_name)
        TextView memberName;
        @Bind(R.id.member_phone)
        TextView memberPhone;
        @Bind(R.id.member_date)
        TextView memberDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
