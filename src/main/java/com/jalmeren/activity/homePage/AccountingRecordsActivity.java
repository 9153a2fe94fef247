/*
 * Shows a vertical list of account records in a RecyclerView with divider lines between rows.
 * onCreate first fills the list with twenty generated strings, "record0" through "record19", then
 * initRecycler hands that list object to the adapter and shows or hides the empty view based on
 * the list's size. initRecycler reads recordsRecycler and emptyView, so both must already be bound
 * when onCreate reaches it.
 */
package com.jalmeren.activity.homePage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.adapter.AccountRecordsAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款记录
 */
public class AccountingRecordsActivity extends BaseActivity {
    private String TAG = "AccountingRecordsActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.records_title)
    LinearLayout recordsTitle;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.records_recycler)
    RecyclerView recordsRecycler;
    @Bind(R.id.empty_view)
    View emptyView;


    /**
     * The adapter is given this list object itself.
     */
    private List<String> list = new ArrayList<>();
    private AccountRecordsAdapter recycleAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_accounting_records;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < 20; i++) {
            list.add("record" + i);
        }
        initRecycler();
    }

    private void initRecycler() {
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        // getDimension returns pixels as a float, and the cast truncates them to whole pixels for
        // the divider thickness.
        dividerLine.setSize((int) activity.getResources().getDimension(R.dimen.line_width));
        dividerLine.setColor(getResources().getColor(R.color.line));
        recycleAdapter = new AccountRecordsAdapter(activity, list);
        LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        recordsRecycler.setLayoutManager(layoutMamager);
        recordsRecycler.addItemDecoration(dividerLine);
        recordsRecycler.setAdapter(recycleAdapter);
        // The empty view shows only when the list has no items, so with the twenty entries added
        // in onCreate it is hidden.
        emptyView.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
    }
}
