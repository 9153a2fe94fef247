/*
 * Shows a fixed list of payment rate entries. onCreate adds two entries, each at 0.6%, and then
 * initRecycler attaches a vertical list with divider lines and an adapter over that list. Nothing
 * is loaded from the network, so the rates shown are always the ones written here.
 */
package com.jalmeren.activity.userInfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.ShopPrivilege;
import com.jalmeren.adapter.ShopPrivilegeAdapter;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.DividerItemCategoryDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 店铺费率优惠界面
 */

public class ShopPrivilegeActivity extends BaseActivity
{
	private String TAG = "ShopPrivilegeActivity";

	@Bind(R.id.title_center)
	AppCompatTextView titleCenter;
	@Bind(R.id.toolbarTop)
	Toolbar toolbarTop;
	@Bind(R.id.shop_privilege)
	RecyclerView shopPrivilege;

	private ShopPrivilegeAdapter recycleAdapter;
	private List<ShopPrivilege> list = new ArrayList<>();

	@Override
	protected int getLayoutResource() {
		return R.layout.shop_privilege;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list must be filled before initRecycler runs, because the adapter is built over this
		// same list object.
		list.add(new ShopPrivilege(getResources().getDrawable(R.mipmap.weixin01),"微信收款","0.6%"));
		list.add(new ShopPrivilege(getResources().getDrawable(R.mipmap.zhifubao01),"支付宝收款","0.6%"));
		initRecycler();
	}

	private void initRecycler()
	{
		DividerItemCategoryDecoration dividerLine = new DividerItemCategoryDecoration(1);
		// getDimension returns pixels as a float, which is truncated to an int for the divider
		// size.
		dividerLine.setSize((int)activity.getResources().getDimension(R.dimen.line_width));
		dividerLine.setColor(getResources().getColor(R.color.line));
		recycleAdapter = new ShopPrivilegeAdapter(list);
		LinearLayoutManager layoutMamager = new LinearLayoutManager(activity);
		shopPrivilege.setLayoutManager(layoutMamager);
		shopPrivilege.addItemDecoration(dividerLine);
		shopPrivilege.setAdapter(recycleAdapter);
	}

	@Override
	public String getActivityName() {
		return TAG;
	}
}
