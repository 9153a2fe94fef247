/*
 * Shows member counts for the user's first pay shop and a paged member list with pull-to-refresh
 * and load-more on scroll. Three flags and the start offset are shared by the refresh listener,
 * the scroll listener and the page callback. A refresh resets start to 0 and replaces the list
 * when the page arrives. Loading more moves start on by pageSize and appends the page. A failed
 * page releases the lock, and for a load-more it also steps start back.
 */
package com.jalmeren.activity.homePage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.activity.homePage.entity.MemberList;
import com.jalmeren.activity.homePage.entity.Members;
import com.jalmeren.adapter.MemberManagementAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会员管理页面
 */

public class MemberManagementActivity extends BaseActivity {
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.tody_members)
    TextView todyMembers;
    @Bind(R.id.stores_purse)
    LinearLayout storesPurse;
    @Bind(R.id.total_members)
    TextView totalMembers;
    @Bind(R.id.pay_cashier_liner)
    LinearLayout payCashierLiner;
    @Bind(R.id.member_management_recycler)
    RecyclerView memberManagementRecycler;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MemberManagementAdapter recyclerAdapter;
    private String TAG = "MemberManagementActivity";
    /**
     * When true, the next page that arrives replaces the list instead of being appended. The
     * initial load leaves it false and appends to the empty list.
     */
    boolean isrefresh;
    /**
     * True only when the last page was full. For example, 20 rows means more may follow, while 13
     * rows stops load-more.
     */
    boolean canLoadMore;
    /**
     * Blocks further load-more requests from scroll events until the pending page succeeds or
     * fails.
     */
    boolean isLoadingMore;
    private List<MemberList.MlistsEntity> memberLists = new ArrayList<>();
    private int pageSize = 20;

    /**
     * Row offset sent with each page request; 0 is the first page.
     */
    private int start = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.menber_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycler();
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3);

    }

    private void initRecycler() {
        // The count request and the first page request at the end of this method are sent
        // independently, so their answers may arrive in either order.
        getMembersNumber();
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize((int) (activity.getResources().getDimension(R.dimen.line_width)));
        dividerLine.setColor(getResources().getColor(R.color.line));
        recyclerAdapter = new MemberManagementAdapter(activity,memberLists);
        final LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        memberManagementRecycler.setLayoutManager(layoutMamager);
        //recycler添加分割线
        memberManagementRecycler.addItemDecoration(dividerLine);
        memberManagementRecycler.setAdapter(recyclerAdapter);
        getMembers();
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from offset 0 and is not blocked by isLoadingMore.
                isrefresh = true;
                start = 0;
                getMembers();
            }
        });
        memberManagementRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutMamager.findLastVisibleItemPosition();
                // Fires on any downward scroll while canLoadMore holds; no end-of-list position is
                // checked, and the isLoadingMore lock stops repeats until the page arrives.
                if (lastVisibleItem >= 0 && canLoadMore && dy > 0) {
                    if (isLoadingMore) {
                        Log.d(TAG, "ignore manually update!");
                    } else {
                        isrefresh = false;
                        // For example, from start 0 this requests rows 20 to 39 at the default
                        // page size.
                        start += pageSize;
                        isLoadingMore = true;
                        getMembers();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    //顶部new会员信息
    private void getMembersNumber() {
        httpGo("/shopRepor/memberCount", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<Members>(activity, false) {
            @Override
            public void onSuccess(Members members) {
                super.onSuccess(members);
                // With no entries both counts show "0"; otherwise only the first entry's counts
                // are shown.
                if (members.getMlists() != null && !members.getMlists().isEmpty()) {
                    todyMembers.setText(members.getMlists().get(0).getTodayMemberCount());
                    totalMembers.setText(members.getMlists().get(0).getMemberCount());
                } else {
                    todyMembers.setText("0");
                    totalMembers.setText("0");
                }


            }
        });
    }

    //会员信息
    private void getMembers() {
        httpGo("/shopRepor/memberInfo", new JsonParameter()
                .add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId() + "")
                .add("start", start + "")
                .add("pageSize", pageSize + "")
                .build(), new CommonCallBack<MemberList>(activity, false) {
            @Override
            public void onSuccess(MemberList memberList) {
                super.onSuccess(memberList);
                // This is computed before the list is merged, so the next scroll decides from this
                // page's size alone.
                canLoadMore = memberList.getMlists().size() == pageSize;
                if (isrefresh) {
                    // The list is cleared only on refresh, when the callback arrives, so old rows
                    // stay visible until the new page replaces them.
                    memberLists.clear();
                }
                memberLists.addAll(memberList.getMlists());
                recyclerAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // The refresh layout, which holds the list, is hidden while there are no members.
                swipeRefreshLayout.setVisibility(memberLists.size() == 0 ? View.GONE : View.VISIBLE);
                isLoadingMore = false;

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                pageFailed();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                pageFailed();
            }
        });
    }

    /**
     * A page that did not arrive: a load-more's offset goes back, and the spinner and the
     * load-more lock are released, so the next pull or scroll asks again.
     */
    private void pageFailed() {
        // A refresh's offset stays at 0. A failed load-more steps back, for example from 40 to 20,
        // so the next scroll asks for 40 again.
        if (isLoadingMore && !isrefresh) {
            start -= pageSize;
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }
}
