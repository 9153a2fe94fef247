/*
 * Shows a grid of three fixed partner platforms, each an icon and a display name, through
 * PlatformCooperationAdapter. The entries are built in onCreate after the base class has set the
 * layout and bound the views, and they appear in the order they are added.
 */
package com.jalmeren.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.adapter.PlatformCooperationAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.HomePageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台合作
 */
public class PlatformCooperationActivity extends BaseActivity {

    private Context context;
    /**
     * 合作平台条目list
     */
    private List<HomePageItem> list = new ArrayList<>();
    private PlatformCooperationAdapter adapter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.bottom_btn)
    Button bottomBtn;
    @Bind(R.id.platform_cooperation_gridview)
    GridView platformCooperationGridview;

    private String TAG = "platformCooperationActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.platform_cooperation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the adapter receives this activity as its context.
        context = this;
        HomePageItem weixinItem = new HomePageItem();
        weixinItem.setDrawable(getResources().getDrawable(R.mipmap.weixin01));
        weixinItem.setItemName("微信");
        list.add(weixinItem);

        HomePageItem zhiFuBaoItem = new HomePageItem();
        zhiFuBaoItem.setDrawable(getResources().getDrawable(R.mipmap.zhifubao01));
        zhiFuBaoItem.setItemName("支付宝");
        list.add(zhiFuBaoItem);

        HomePageItem huiMaiDanItem = new HomePageItem();
        huiMaiDanItem.setDrawable(getResources().getDrawable(R.mipmap.zhuanba01));
        huiMaiDanItem.setItemName("惠买单");
        list.add(huiMaiDanItem);

        // The adapter is created after all three entries are added, so the grid shows the full
        // list from the start.
        adapter = new PlatformCooperationAdapter(context, list);
        platformCooperationGridview.setAdapter(adapter);

    }

    @Override
    public String getActivityName() {
        return TAG;
    }


}
