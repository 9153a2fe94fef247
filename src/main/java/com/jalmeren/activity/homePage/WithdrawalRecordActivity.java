/*
 * Lists the shop's past withdrawals. onCreate builds the RecyclerView around recordLists first,
 * shows a success toast when launched after a withdrawal, and then getList fetches the records.
 * The callback refills recordLists in place, notifies the adapter, and shows either the list or
 * the empty placeholder.
 */
package com.jalmeren.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.activity.homePage.entity.WithdrawalRecord;
import com.jalmeren.adapter.WithdrawalRecordAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * =============================================================================
 * <p/>
 * <p/>
 * 提现记录
 * <p/>
 * <p/>
 * =============================================================================
 */

public class WithdrawalRecordActivity extends BaseActivity {

    private String TAG = "WithdrawalRecordActivity";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bottom_text)
    TextView bottomText;
    @Bind(R.id.empty_view)
    View emptyView;

    private WithdrawalRecordAdapter recyclerAdapter;
    /**
     * The same list object is handed to the adapter in initRecycler; getList clears and refills it
     * rather than replacing it.
     */
    private List<WithdrawalRecord.PayCashsEntity> recordLists = new ArrayList<>();

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.withdrawal_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getList, because the network callback calls notifyDataSetChanged on
        // recyclerAdapter.
        initRecycler();

        Intent intent = getIntent();
        if (intent != null) {
            // Only the presence of the extra is checked; WithdrawalActivity sets it after a
            // successful request.
            if (intent.getStringExtra("withdrawal_success") != null) {
                CommonUtils.showToast(activity, "提现成功，24小时内到账，请注意查收！");
            }
        }

        getList();
    }

    private void getList() {
        httpGo("/bus/getPayCash", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<WithdrawalRecord>(activity, false) {
            @Override
            public void onSuccess(WithdrawalRecord withdrawalRecord) {
                super.onSuccess(withdrawalRecord);

                // Cleared before the null check, so a null response or null list also leaves
                // recordLists empty.
                recordLists.clear();

                if (withdrawalRecord != null && withdrawalRecord.getPayCashs() != null) {
                    LogUtils.e("xxx", withdrawalRecord.getPayCashs().size() + "");

                    recordLists.addAll(withdrawalRecord.getPayCashs());
                    recyclerAdapter.notifyDataSetChanged();

                    // The two views are kept opposite: e.g. 3 records hide the placeholder and
                    // show the list, while 0 records show the placeholder and hide the list.
                    emptyView.setVisibility(withdrawalRecord.getPayCashs().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(emptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    // A null response or a null record list counts as empty.
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(emptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void initRecycler() {
        // Dividers are sized from the line_width dimension, cast to whole pixels, and coloured
        // with the line colour.
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize((int) activity.getResources().getDimension(R.dimen.line_width));
        dividerLine.setColor(getResources().getColor(R.color.line));

        recyclerAdapter = new WithdrawalRecordAdapter(activity, recordLists);
        LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        // RecyclerView needs a layout manager to show anything; this vertical linear one stacks
        // the records one per row.
        recyclerView.setLayoutManager(layoutMamager);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(recyclerAdapter);
    }
}
