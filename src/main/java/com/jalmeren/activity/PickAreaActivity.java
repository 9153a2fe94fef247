/*
 * Lets the user pick a province, city and district, either by drilling through server lists or by
 * accepting a Baidu location fix. Each row tap stores the chosen entry in sparseArea at the
 * current level, then loads its children by parent id. At level 2 a tap finishes with RESULT_OK
 * and the three entries under "AREA_LIST". A location fix fills all three levels only while the
 * user is still at level 0, and tapping the location text returns that set. isNeedLoc and areaPage
 * together decide which of the two paths is still open.
 */
package com.jalmeren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalmeren.R;
import com.jalmeren.common.widget.RecyclerItemClickListener;
import com.jalmeren.entity.City;
import com.jalmeren.entity.DBhelper;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择界面
 */
public class PickAreaActivity extends com.jalmeren.common.activity.BaseActivity {

    private static final String TAG = "PickAreaActivity";
    @Bind(R.id.pickArea_gpsArea)
    AppCompatTextView pickAreaGpsArea;
    @Bind(R.id.pickArea_recycler)
    RecyclerView pickAreaRecycler;
    /**
     * adapter
     */
    AreaAdapter areaAdapter;
    /**
     * Entries of the current level. The adapter reads this list, and it is cleared and refilled on
     * each request.
     */
    List<City.CitysEntity> cityList;
    /**
     * 百度定位客户端
     */
    LocationClient mLocClient;
    /**
     * 已选或定位得到的省、市、区县，下标0到2
     */
    private SparseArray<City.CitysEntity> sparseArea;
    private DBhelper dBhelper;

    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * True while no usable location fix is stored. Set false after a full fix and true again after
     * any manual tap, which turns off the location shortcut.
     */
    boolean isNeedLoc = true;
    /**
     * 当前选择层级：0省，1市，2区县
     */
    int areaPage;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pick_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dBhelper = new DBhelper(PickAreaActivity.this);
        // The list, adapter and sparseArea must exist before the first request returns and before
        // the location listener writes into sparseArea.
        initCityPickRecycler();
        // Parent id "0" loads the top-level list shown at level 0.
        getCityListById("0");
        initBaidumap();
    }

    @Override
    protected void onDestroy() {
        // mLocClient is created in onCreate, so it is non-null here.
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * 百度地图初始化相关
     */
    void initBaidumap() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Requests address data so that each BDLocation carries the province, city and district
        // the listener reads.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    private void initCityPickRecycler() {
        cityList = new ArrayList<>();
        areaAdapter = new AreaAdapter();
        sparseArea = new SparseArray<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        pickAreaRecycler.setLayoutManager(linearLayoutManager);
        com.jalmeren.common.widget.DividerItemCategoryDecoration dividerLine =
                new com.jalmeren.common.widget.DividerItemCategoryDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize((int) activity.getResources()
                .getDimension(R.dimen.line_width));
        dividerLine.setColor(activity.getResources().getColor(com.jalmeren.R.color.line));
        pickAreaRecycler.addItemDecoration(dividerLine);
        pickAreaRecycler.setItemAnimator(new com.jalmeren.common.widget.MyItemAnimator());
        pickAreaRecycler.setAdapter(areaAdapter);
        pickAreaRecycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, pickAreaRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at levels 0 and 1 drill down; a tap at level 2 finishes the pick.
                if (areaPage < 2) {
                    // The chosen entry is stored at the current level, and its id becomes the
                    // parent id for the next request.
                    sparseArea.put(areaPage, cityList.get(position));
                    getCityListById(cityList.get(position).getId() + "");
                    // 下级列表返回前不再显示上级地区，以免再点一行被当作下级选中
                    cityList.clear();
                    areaAdapter.notifyDataSetChanged();
                    // The header shows the path chosen so far. Example: tapping province P at
                    // level 0 shows "P", then city C at level 1 shows "P C".
                    if (areaPage == 0) {
                        pickAreaGpsArea.setText(sparseArea.get(0).getName());
                    }
                    if (areaPage == 1) {
                        pickAreaGpsArea.setText(sparseArea.get(0).getName() + " " + sparseArea.get(1).getName());
                    }
                    areaPage++;
                    isNeedLoc = true;
                } else {
                    // The district completes keys 0 to 2, so the result always carries all three
                    // levels.
                    sparseArea.put(areaPage, cityList.get(position));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSparseParcelableArray("AREA_LIST", sparseArea);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    /**
     * 按父级id获取下级地区
     */
    void getCityListById(String cityId) {
        // The request carries the app's base token and the parent id as a string.
        httpGo("/bus/getCity", new JsonParameter(myApp.baseToken)
                .add("parentId", "" + cityId)
                .build(), new CommonCallBack<City>(PickAreaActivity.this) {
            @Override
            public void onSuccess(City city) {
                super.onSuccess(city);
                // The previous level's entries are replaced, not merged.
                cityList.clear();
                cityList.addAll(city.getCitys());
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 使用定位地点
     */
    @OnClick(R.id.pickArea_gpsArea)
    void locationPick() {
        // Accepted only after a full fix stored keys 0, 1 and 2 (size 3) and before any manual tap
        // reset isNeedLoc.
        if (!isNeedLoc && sparseArea.size() == 3) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray("AREA_LIST", sparseArea);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_pick, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Skips binding while the list is empty.
            if (cityList.size() > 0) {
                holder.itemCityPickName.setText(cityList.get(position).getName());

            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // Reports 0 items if the list does not exist yet.
            return cityList != null ? cityList.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_cityPick_name)
            TextView itemCityPickName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds itemCityPickName from the inflated row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LogUtils.e(TAG, location.getAddress().city + "");
                // A fix is used only when all three address parts are present; a partial address
                // is ignored.
                if (location.getAddress().province != null && location.getAddress().city != null
                        && location.getAddress().district != null) {
                    // A fix is applied only at the top level and only once, so a later fix cannot
                    // overwrite a manual choice or an earlier fix.
                    if (isNeedLoc && areaPage == 0) {
                        pickAreaGpsArea.setText(location.getAddress().province + location.getAddress().city + location.getAddress().district);
                        // Located entries carry id 0 and only the name, unlike entries picked from
                        // the server list.
                        sparseArea.put(0, new City.CitysEntity(0, location.getAddress().province));
                        sparseArea.put(1, new City.CitysEntity(0, location.getAddress().city));
                        sparseArea.put(2, new City.CitysEntity(0, location.getAddress().district));
                        // Blocks further overwrites and enables locationPick.
                        isNeedLoc = false;
                    }
                }
            }
        }


        /**
         * Point-of-interest results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {

        }


    }
}
