/*
 * Lets the user pick where their bank account was opened, listing either provinces or the cities
 * of one province in a single RecyclerView. onCreate reads the type, title and province extras,
 * shows the title, and picks one mode. The chosen init method sets up a divider, an adapter over
 * this activity's own list and a layout manager, then requests the data. On success the list is
 * refilled in place and the adapter is notified. Only the adapter for the chosen mode is ever
 * created.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.CityEntity;
import com.jalmeren.activity.userInfo.entity.ProvenEntity;
import com.jalmeren.adapter.OpeningCityAdapter;
import com.jalmeren.adapter.OpeningProvinceAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:开户行选择
  */
public class OpeningAccountActivity extends BaseActivity {


    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.open_account)
    RecyclerView openAccount;


    private String TAG = "OpeningAccountActivity";

    /**
     * The adapters are built over these same list objects, so responses must refill them in place
     * rather than replace them.
     */
    private List<ProvenEntity.ProvincesEntity> proviceLists = new ArrayList<>();
    private List<CityEntity.CitysEntity> cityLists = new ArrayList<>();

    /**
     * getStringExtra returns null for a missing extra, so type, title and province can be null
     * after onCreate.
     */
    private String type = "";
    private String title = "";
    private String province = "";
    //省份
    private OpeningProvinceAdapter provinceRecycleAdapter;
    //城市
    private OpeningCityAdapter cityRecycleAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.opening_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("centerTitle");
            province = intent.getStringExtra("province");
        }
        titleCenter.setText(title);
        // Only the exact value "opening_province" lists provinces. Any other type, or none, lists
        // the cities of the passed province.
        if ("opening_province".equals(type)) {
            initProvinceRecycler();
        } else {
            initCityRecycler();
        }

    }


    private void initProvinceRecycler() {
        // The dimension is cast to int, which drops any fraction, so for example 1.5 px becomes a
        // 1 px divider.
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(1);
        dividerLine.setSize(((int) activity.getResources().getDimension(R.dimen.line_width)));
        dividerLine.setColor(getResources().getColor(R.color.line));
        // The adapter's argument order here is the reverse of OpeningCityAdapter's.
        provinceRecycleAdapter = new OpeningProvinceAdapter(activity, proviceLists);
        LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        openAccount.setLayoutManager(layoutMamager);
        openAccount.addItemDecoration(dividerLine);
        openAccount.setAdapter(provinceRecycleAdapter);
        // The request starts only after the adapter is attached, so the callback always has an
        // adapter to notify.
        getProvince();
    }

    private void initCityRecycler() {
        DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(1);
        dividerLine.setSize(((int) activity.getResources().getDimension(R.dimen.line_width)));
        dividerLine.setColor(getResources().getColor(R.color.line));
        cityRecycleAdapter = new OpeningCityAdapter(cityLists, activity);
        LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
        openAccount.setLayoutManager(layoutMamager);
        openAccount.addItemDecoration(dividerLine);
        openAccount.setAdapter(cityRecycleAdapter);
        // Sends province exactly as received, even when it is null or "".
        getCity();
    }

    private void getProvince() {
        httpGo("/bus/getProvinceList", new JsonParameter().build()
                , new CommonCallBack<ProvenEntity>(activity, false) {
                    @Override
                    public void onSuccess(ProvenEntity provivince) {
                        super.onSuccess(provivince);
                        // Clearing first makes a repeated response replace the rows instead of
                        // appending to them.
                        proviceLists.clear();
                        proviceLists.addAll(provivince.getProvinces());
                        // Redraws the whole list, since every row may have changed.
                        provinceRecycleAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getCity() {
        httpGo("/bus/getCityListByProvince", new JsonParameter()
                .add("province", province)
                .build()
                , new CommonCallBack<CityEntity>(activity, false) {
                    @Override
                    public void onSuccess(CityEntity cityEntity) {
                        super.onSuccess(cityEntity);
                        // Same in-place refill as for provinces, applied to the city list.
                        cityLists.clear();
                        cityLists.addAll(cityEntity.getCitys());
                        cityRecycleAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getActivityName() {
        return TAG;
    }



}
