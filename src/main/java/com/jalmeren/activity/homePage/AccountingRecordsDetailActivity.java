/*
 * Shows account change details in a vertical RecyclerView with divider lines. onCreate calls
 * initRecycler, which sizes the divider from the line_width dimension, colours it from the line
 * colour and attaches a linear layout manager. It then sets an adapter built without arguments, so
 * no data is handed over from here. Unlike the records screen, this one has no empty view to
 * toggle.
 */
package com.jalmeren.activity.homePage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.adapter.AccountRecordsDetailAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;

/**
 * 账变明细记录
 */


public class AccountingRecordsDetailActivity extends BaseActivity {
    private String TAG = "AccountingRecordsDetailActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;


    private AccountRecordsDetailAdapter recyclerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_records_detail;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycler();
    }

    private void initRecycler() {
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        // The float pixel size is truncated to an int for the divider's thickness.
        dividerLine.setSize((int) activity.getResources().getDimension(R.dimen.line_width));
        dividerLine.setColor(getResources().getColor(R.color.line));
        recyclerAdapter = new AccountRecordsDetailAdapter();
        LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        // A RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(layoutMamager);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(recyclerAdapter);
    }
}
