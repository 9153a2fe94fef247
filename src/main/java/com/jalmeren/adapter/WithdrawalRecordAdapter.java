/*
 * Shows a list of withdrawal records in a RecyclerView, one row per record with date, withdrawn
 * amount, bank name, formatted card number and shop amount. onCreateViewHolder inflates the row
 * layout and the ViewHoler constructor binds its fields through ButterKnife; onBindViewHolder then
 * reads the record at the position and fills those fields.
 */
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
import com.jalmeren.activity.homePage.entity.WithdrawalRecord;
import com.jalmeren.util.FormateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.ViewHoler>{
    private Context context;

    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list itself rather than a copy.
     */
    private List<WithdrawalRecord.PayCashsEntity> recordLists = new ArrayList<>();

    public WithdrawalRecordAdapter(Context context,List<WithdrawalRecord.PayCashsEntity> recordLists) {
        this.context = context;
        this.recordLists = recordLists;
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawal_record_recycler_adapter, parent, false);
        ViewHoler viewHoler = new ViewHoler(view);

        return viewHoler;
    }

    @Override
    public void onBindViewHolder(ViewHoler holder, int position) {
         // A new formatter on each bind fixes the pattern to year-month-day; both amounts are
         // shown with a yuan sign prepended and no further formatting, while the card number goes
         // through formateBankCard.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(recordLists.get(position).getCreateDate());
        holder.time.setText(date);
        holder.withdrawalAmount.setText("￥"+recordLists.get(position).getAmount());
        holder.bank.setText(recordLists.get(position).getBankName());
        holder.bankId.setText(FormateUtil.formateBankCard(recordLists.get(position).getBankNumber()));
        holder.bookValue.setText("￥"+recordLists.get(position).getShopAmount());

    }

    @Override
    public int getItemCount() {
        return recordLists.size();
    }



    class ViewHoler extends RecyclerView.ViewHolder{

        public ViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.withdrawal_amount)
        TextView withdrawalAmount;
        @Bind(R.id.bank)
        TextView bank;
        @Bind(R.id.bank_id)
        TextView bankId;
        @Bind(R.id.book_value)
        TextView bookValue;
    }
}
