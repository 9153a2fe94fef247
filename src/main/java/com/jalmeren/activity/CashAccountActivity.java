/*
 * Hosts two pages, a personal and a corporate withdrawal form, in a ViewPager under a two-tab
 * header; both pages are built with the bankId from the starting intent. Tapping a tab label sets
 * the pager's current item, and each page change, whether from a tap or a swipe, goes through
 * changePage to recolour the labels and show the selected tab's indicator image. onCreate must set
 * context and bankId before initViewPager, because both fragments take them in their constructors.
 */
package com.jalmeren.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.userInfo.WithdrawalPersonFragment;
import com.jalmeren.activity.userInfo.WithdrawalPublicFragment;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 添加银行账户
 */
public class CashAccountActivity extends BaseActivity {

    /**
     * Static reference to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static CashAccountActivity instance = null;

    private String TAG = "CashAccountActivity";
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;
    @Bind(R.id.textview_right)
    TextView textviewRight;
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.personal_text)
    TextView personalText;
    @Bind(R.id.contrary_text)
    TextView contraryText;
    @Bind(R.id.personal_img)
    ImageView personalImg;
    @Bind(R.id.contrary_img)
    ImageView contraryImg;
    @Bind(R.id.viewpager_account)
    ViewPager viewpagerAccount;


    /**
     * List order fixes the page index: 0 is the personal page and 1 the corporate page, matching
     * changePage and txListener.
     */
    private ArrayList<BaseFragment> fagmentList;

    private Context context;
    private BaseFragment withdrawalPersonFragment;
    private BaseFragment withdrawalPublicFragment;

    /**
     * Replaced in onCreate by the "bankId" extra before any fragment is built.
     */
    private String bankId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cash_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Published here, after super.onCreate has run.
        instance = this;
        textCenter.setText("添加提现银行");
        bankId = getIntent().getStringExtra("bankId");
        setOnclickListener();
        initViewPager();
    }

    private void initViewPager() {
        fagmentList = new ArrayList<BaseFragment>();// 将要分页显示的Fragment装入数组中
        withdrawalPersonFragment = new WithdrawalPersonFragment(context,bankId);
        withdrawalPublicFragment = new WithdrawalPublicFragment(context,bankId);

        fagmentList.add(withdrawalPersonFragment);
        fagmentList.add(withdrawalPublicFragment);

        // A limit of 2 covers both pages, so neither one is destroyed when switching tabs.
        viewpagerAccount.setOffscreenPageLimit(2);
        viewpagerAccount.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fagmentList));// 设置填充ViewPager页面的适配器
        // Runs before the listener is registered, so changePage is not called for the first page
        // and the header's first look comes from the layout.
        viewpagerAccount.setCurrentItem(0);
        // 设置一个监听器，当ViewPager中的页面改变时调用
        viewpagerAccount.setOnPageChangeListener(new MyOnPagerChangeListener());

    }

    private void setOnclickListener() {

        // Indices 0 and 1 match the order of fagmentList.
        personalText.setOnClickListener(new txListener(0));
        contraryText.setOnClickListener(new txListener(1));


    }


    public class MyOnPagerChangeListener implements ViewPager.OnPageChangeListener {

        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int postion) {
            // Every selection, from a swipe or from txListener, reaches the header through here.
            changePage(postion);
        }
    }

    /**
     *
     * @param i
     * 0:个人  1：对公
     */
    public void changePage(int i) {
        // Any index other than 0 or 1 leaves the header unchanged.
        if (i == 0) {
            personalText.setTextColor(getResources().getColor(R.color.yello_color));
            personalImg.setVisibility(View.VISIBLE);
            contraryText.setTextColor(getResources().getColor(R.color.black_normal_text_color));
            contraryImg.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            personalText.setTextColor(getResources().getColor(R.color.black_normal_text_color));
            personalImg.setVisibility(View.INVISIBLE);
            contraryText.setTextColor(getResources().getColor(R.color.yello_color));
            contraryImg.setVisibility(View.VISIBLE);
        }
    }


    public class txListener implements View.OnClickListener {
        /**
         * Pager position this label selects.
         */
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // When the item changes, the pager fires onPageSelected, which updates the header
            // through changePage.
            viewpagerAccount.setCurrentItem(index);
        }

    }




    /**
     * Fragment适配器
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<BaseFragment> fragmentList;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from initViewPager instead of creating new fragments.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @OnClick(R.id.textview_right)
    void rightBtnClick() {
    }

    @OnClick(R.id.leftImg)
    void backClick() {
        // Closes this screen.
        finish();
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance, created before this one was destroyed, from being
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
