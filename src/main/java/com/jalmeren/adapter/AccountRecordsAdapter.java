/*
 * RecyclerView adapter for account records. It inflates one row layout per holder, and its item
 * count is the size of the list passed in, so that list must not be null. Each holder binds its
 * views through ButterKnife when it is created. A tap on a row opens the accounting-records detail
 * screen.
 */
package com.jalmeren.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.homePage.AccountingRecordsDetailActivity;
import com.jalmeren.util.LogUtils;

import java.util.List;

public class AccountRecordsAdapter extends RecyclerView.Adapter<AccountRecordsAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw list whose size alone sets the row count; its elements are never read here.
     */
    private List list;

    public AccountRecordsAdapter(Context context, List list) {
        LogUtils.e("AccountRecordsAdapter", "AccountRecordsAdapter");
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView adds the row to the
        // parent itself and would fail if the row were attached twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_records_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // This logs on every call, and RecyclerView calls it often during layout.
        LogUtils.e("AccountRecordsAdapter", "count = " + list.size());
        return list.size();
    }

    /**
     * The class is non-static so that linerClick can reach the adapter's context to start the
     * activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.account_data)
        TextView accountData;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.status_img)
        ImageView statusImg;
        @Bind(R.id.account_records_liner)
        LinearLayout accountRecordsLiner;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields and wires the click, using the matching ViewBinder
            // class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.account_records_liner)
        void linerClick() {
            // No extras are added, so the detail screen is not told which row was tapped.
            Intent intent = new Intent(context, AccountingRecordsDetailActivity.class);
            context.startActivity(intent);
        }
    }
}
