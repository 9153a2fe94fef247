/*
 * Shows a list of bank sub-branch names and returns the one picked to the screen that opened the
 * host activity. Each row's text is the getSubName value of the entry at its position. A tap puts
 * that name into the result Intent under "bank", sets RESULT_OK and finishes the host activity.
 */
package com.jalmeren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.BankBranch;

import java.util.ArrayList;
import java.util.List;

public class BankBranchListAdapter extends RecyclerView.Adapter<BankBranchListAdapter.ViewHolder> {
    /**
     * The initial empty list is always replaced by the constructor. The adapter keeps the caller's
     * list itself, so any change to it must be followed by a notify call on this adapter.
     */
    private List<BankBranch.SubBanksEntity> bankLists = new ArrayList();
    /**
     * This must be an Activity and not a plain Context, because picking a row calls setResult and
     * finish on it.
     */
    private Activity context;

    public BankBranchListAdapter(Activity context, List<BankBranch.SubBanksEntity> datas) {
        this.context = context;
        bankLists = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bankName.setText(bankLists.get(position).getSubName());

    }

    @Override
    public int getItemCount() {
        return bankLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_name)
        TextView bankName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bank_name)
        void chooseClick() {
            Intent intent = new Intent();
            // getLayoutPosition gives the row's place in the current layout; for the third row
            // that is 2, so the third sub-branch's name is returned.
            intent.putExtra("bank", bankLists.get(getLayoutPosition()).getSubName());
            // The result is set before finish, so the opening screen receives RESULT_OK with the
            // "bank" extra.
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        }
    }
}
