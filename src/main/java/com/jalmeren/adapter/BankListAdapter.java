/*
 * Shows a list of bank names and hands the one picked back to the screen that opened the host
 * activity. The rows use the same layout as the branch list, with getBankName as each row's text.
 * A tap returns that name under the "bank" key with RESULT_OK and then finishes the host.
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
import com.jalmeren.activity.userInfo.entity.Bank;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    /**
     * The default empty list is overwritten in the constructor. Rows read straight from the
     * caller's list, so getItemCount follows any later changes made to it.
     */
    private List<Bank.BanksEntity> bankLists = new ArrayList();
    /**
     * Held as an Activity because chooseClick needs setResult and finish.
     */
    private Activity context;

    public BankListAdapter(Activity context, List<Bank.BanksEntity> datas) {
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
        holder.bankName.setText(bankLists.get(position).getBankName());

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
            // The position comes from getLayoutPosition at tap time, so a tap on the first row
            // returns the name of element 0.
            intent.putExtra("bank", bankLists.get(getLayoutPosition()).getBankName());
            // The result is set before finish so that it is delivered to the caller.
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        }
    }
}
