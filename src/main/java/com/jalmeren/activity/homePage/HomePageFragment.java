/*
 * Shows the home screen for the logged-in user's first pay shop: the shop name in the title,
 * today's income and order count, and a grid of five entries. onCreate builds the entry list once.
 * onViewCreated attaches the grid adapter and a click listener that routes by each entry's label.
 * onStart sets the title, and onResume refetches the income figures on every return to the screen.
 * Every request sends the id of the first shop in the user's pay shop list. Two entries fetch data
 * first and then open their screen with the result as an intent extra; the others open their
 * screen directly.
 */
package com.jalmeren.activity.homePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmeren.R;
import com.jalmeren.activity.PlatformCooperationActivity;
import com.jalmeren.activity.homePage.entity.StoresPurse;
import com.jalmeren.adapter.HomePageItemAdapter;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.common.widget.MyGridView;
import com.jalmeren.entity.DataAnalysisEntity;
import com.jalmeren.entity.HomePageItem;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.TodayIncom;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.FormateUtil;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;
    @Bind(R.id.textview_right)
    TextView textviewRight;
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.shop_count)
    TextView shopCount;
    @Bind(R.id.stores_purse)
    LinearLayout storesPurse;
    @Bind(R.id.shop_order)
    TextView shopOrder;
    @Bind(R.id.pay_cashier_liner)
    LinearLayout payCashierLiner;
    @Bind(R.id.home_page_my_gridview)
    MyGridView homePageMyGridview;
    private Context context;
    /**
     * Returned by getFragmentName.
     */
    private String TAG = "HomePageActivity";
    private HomePageItemAdapter itemAdapter;
    /**
     * Filled once in onCreate and shared with the grid adapter. Its labels are the keys that
     * onItemClick compares against.
     */
    private List<HomePageItem> itemList = new ArrayList<>();
    private LoginEntity loginEntity;
    private int userId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clicks are routed by comparing these exact label strings, not by index. Changing a label
        // here without changing it in onItemClick leaves that entry doing nothing; reordering only
        // moves the tile.
        itemList.add(new HomePageItem("一键看账", getResources().getDrawable(R.mipmap.orders)));
        itemList.add(new HomePageItem("门店钱袋", getResources().getDrawable(R.mipmap.stores_purse)));
        itemList.add(new HomePageItem("会员管理", getResources().getDrawable(R.mipmap.members)));
        itemList.add(new HomePageItem("数据分析", getResources().getDrawable(R.mipmap.data_analysis)));
        itemList.add(new HomePageItem("平台合作", getResources().getDrawable(R.mipmap.cooperation)));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftImg.setVisibility(View.GONE);
        // The adapter gets the same list instance, so the tiles and the labels checked on click
        // stay in step.
        itemAdapter = new HomePageItemAdapter(mContext, itemList);
        homePageMyGridview.setAdapter(itemAdapter);
        homePageMyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside the list is ignored rather than read.
                if (position < itemList.size()) {
                    // Only the first and fifth entries open a screen directly. The purse and
                    // analysis entries wait for a server answer before navigating.
                    if (itemList.get(position).getItemName().equals("一键看账")) {
                        Intent intent = new Intent(mContext, OrderStatisticsActivity.class);
                        startActivity(intent);
                    } else if (itemList.get(position).getItemName().equals("数据分析")) {
                        getAnalysisData();
                    } else if (itemList.get(position).getItemName().equals("平台合作")) {
                        CommonUtils.launchActivity(mContext, PlatformCooperationActivity.class);
                    } else if (itemList.get(position).getItemName().equals("门店钱袋")) {
                        getRemainingSum();
                    } else if (itemList.get(position).getItemName().equals("会员管理")) {
                        CommonUtils.launchActivity(mContext, MemberManagementActivity.class);
                    }

                }

            }
        });

    }

    /**
     * 门店余额
     */
    private void getRemainingSum() {
        // Asks for the shop's balance and, on success, opens StoresPurseActivity. The extra holds
        // the first pay account's amount.
        httpGo("/bus/getAmount", new JsonParameter()
                .add("shopId", AppState.getUserInfo(mContext).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<StoresPurse>(mContext, false) {
            @Override
            public void onSuccess(StoresPurse storesPurse) {
                super.onSuccess(storesPurse);
                Intent intent = new Intent(mContext, StoresPurseActivity.class);
                // A null or empty account list sends 0 as the balance instead of reading element
                // 0.
                if (storesPurse.getPayAccounts() != null && storesPurse.getPayAccounts().size() > 0) {
                    intent.putExtra("storesPurse", storesPurse.getPayAccounts().get(0).getAmount());
                } else {
                    intent.putExtra("storesPurse", 0);
                }

                startActivity(intent);
            }
        });

    }

    private void getAnalysisData() {
        // Fetches the daily income list and opens DataAnalysisActivity only after it arrives. The
        // list is passed along with the same shop id the request used.
        httpGo("/shopRepor/dayIncome", new JsonParameter()
                .add("shopId", AppState.getUserInfo(mContext).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<List<DataAnalysisEntity>>(mContext) {
            @Override
            public void onSuccess(List<DataAnalysisEntity> dataAnalysisEntityList) {
                super.onSuccess(dataAnalysisEntityList);
                Intent intent = new Intent(mContext, DataAnalysisActivity.class);
                intent.putExtra("shopId", AppState.getUserInfo(mContext).getPayShopList().get(0).getId() + "");
                // putParcelableArrayListExtra needs an ArrayList, so the parsed list is cast; this
                // relies on the callback delivering an ArrayList of Parcelable entries.
                intent.putParcelableArrayListExtra("dataanaly_sisentity_list", (ArrayList<? extends Parcelable>) dataAnalysisEntityList);
                startActivity(intent);
            }
        });
    }

    /**
     * Refreshes the two header figures. The total money is converted with Double.valueOf and
     * formatted by formateString2Point; the order count is shown as plain text.
     */
    private void getTodayIncom() {
        httpGo("/shopOrder/incomeCount", new JsonParameter()
                .add("shopId", AppState.getUserInfo(mContext).getPayShopList().get(0).getId() + "")
                .build(), new CommonCallBack<TodayIncom>(mContext, false) {
            @Override
            public void onSuccess(TodayIncom todayIncom) {
                super.onSuccess(todayIncom);
                // A null response leaves the previous figures on screen. An answer that arrives
                // after onDestroyView has no views to fill.
                if (todayIncom != null && shopCount != null) {
                    shopCount.setText(FormateUtil.formateString2Point(Double.valueOf(todayIncom.getTotalMoney())));
                    shopOrder.setText(todayIncom.getOrderCount() + "");

                }

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // The title is taken from the first pay shop each time the fragment starts.
        textCenter.setText(AppState.getUserInfo(mContext).getPayShopList().get(0).getName());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the figures update when the user comes back from any
        // screen the grid opened.
        getTodayIncom();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what the shopCount check in getTodayIncom
        // relies on.
        ButterKnife.unbind(this);
    }
}
