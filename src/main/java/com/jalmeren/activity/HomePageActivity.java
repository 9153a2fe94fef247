/*
 * Runs the merchant's home screen, showing the shop name, today's income figure and entry points
 * to orders, data analysis, cashier posters, cash account and platform cooperation. onCreate picks
 * the login data from the intent or from AppState and fills the title. onResume requests today's
 * income each time the screen returns to the front. Click handlers wired through @Bind/@OnClick
 * either launch other activities or, for data analysis, fetch the report before launching. Logout
 * asks for confirmation and then resets the stored login. Back must be pressed twice within two
 * seconds to exit.
 */
package com.jalmeren.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.activity.cashierPosters.PostersActivity;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.common.widget.MyGridView;
import com.jalmeren.config.StringConfig;
import com.jalmeren.entity.DataAnalysisEntity;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.TodayIncom;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.ArrayList;
import java.util.List;

/***
 * 主页面
 */

public class HomePageActivity extends BaseActivity {
    /**
     * getActivityName returns this tag.
     */
    private String TAG = "HomePageActivity";
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.text_center)
    TextView textCenter;
    @Bind(R.id.center_img)
    ImageView centerImg;
    @Bind(R.id.cneter_liner)
    LinearLayout cneterLiner;
    @Bind(R.id.toolbar_goodsDetail)
    RelativeLayout toolbarGoodsDetail;
    @Bind(R.id.certification_btn)
    Button certificationBtn;
    @Bind(R.id.home_page_top_liner)
    LinearLayout homePageTopLiner;
    @Bind(R.id.shop_count)
    TextView shopCount;
    @Bind(R.id.stores_purse)
    LinearLayout storesPurse;
    @Bind(R.id.pay_cashier_liner)
    LinearLayout payCashierLiner;
    @Bind(R.id.order_statistics)
    LinearLayout orderStatistics;
    @Bind(R.id.data_analysis)
    LinearLayout dataAnalysis;
    @Bind(R.id.platform_cooperation)
    LinearLayout platformCooperation;
    @Bind(R.id.home_page_my_gridview)
    MyGridView homePageMyGridview;
    @Bind(R.id.home_page_scroll)
    ScrollView homePageScroll;
    @Bind(R.id.bank_card_btn)
    TextView bankCardBtn;
    @Bind(R.id.message_img)
    ImageView messageImg;
    @Bind(R.id.message_count_framelayot)
    FrameLayout messageCountFramelayot;
    @Bind(R.id.message_layout)
    RelativeLayout messageLayout;
    private int userId = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. While it is 0, the
     * first press always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Set in onCreate and used later by payCashierClick, so that handler depends on onCreate
     * having run.
     */
    private Context context;
    private LoginEntity loginEntity;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_page;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    /**
     * The shop name and count come from the LoginEntity passed under StringConfig.LOGIN_INFO, or
     * from the stored user info when the intent carries none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = HomePageActivity.this;

        centerImg.setVisibility(View.GONE);
        // The stored login info is read first, and the intent's LoginEntity replaces it only when
        // one is present.
        loginEntity = AppState.getUserInfo(activity);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getParcelableExtra(StringConfig.LOGIN_INFO) != null) {
                loginEntity = (LoginEntity) intent.getParcelableExtra(StringConfig.LOGIN_INFO);
            }
        }
        // The shop list must have at least one entry, because the title always shows the name of
        // the first shop. An empty list makes get(0) throw.
        textCenter.setText(loginEntity.getPayShopList().get(0).getName());

        // The login reply carries no shop count any more, so the field shows "0" until onResume's
        // request brings today's income.
        shopCount.setText("0");

    }


    @OnClick(R.id.order_statistics)
    void orderStatisticsClick() {
        /**
         * 订单统计点击
         */
        Intent intent = new Intent(activity, OrderStatisticsActivity.class);
        // The shop id comes from AppState's stored user, not from the loginEntity field chosen in
        // onCreate.
        intent.putExtra(StringConfig.SHOP_ID, AppState.getUserInfo(activity).getShopId());
        startActivity(intent);
    }

    @OnClick(R.id.data_analysis)
    void dataAnalysis() {
        /**
         * 数据分析
         */
        getAnalysisData();
    }

    @OnClick(R.id.bank_card_btn)
    void addBank() {
        CommonUtils.launchActivity(activity, CashAccountActivity.class);
    }

    /**
     * Opens DataAnalysisActivity only once the day-income request succeeds. On failure nothing is
     * launched, and the outcome is left to CommonCallBack.
     */
    private void getAnalysisData() {
        httpGo("/shopRepor/dayIncome"
                , new JsonParameter().
                        add("shopId", AppState.getUserInfo(activity).getShopId()).
                        build(), new CommonCallBack<List<DataAnalysisEntity>>(activity) {
                    @Override
                    public void onSuccess(List<DataAnalysisEntity> dataAnalysisEntityList) {
                        super.onSuccess(dataAnalysisEntityList);
                        Intent intent = new Intent(activity, DataAnalysisActivity.class);
                        intent.putExtra(StringConfig.SHOP_ID, AppState.getUserInfo(activity).getShopId());
                        // The received list is passed on as a parcelable array list, together with
                        // the shop id.
                        intent.putParcelableArrayListExtra(StringConfig.DATA_ANALYSIS_ENTITY_LIST, (ArrayList) dataAnalysisEntityList);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 查询当日交易量
     */
    private void getTodayIncom() {
        // Requests the income count for the stored shop id. The result fills shopCount, replacing
        // the "0" set in onCreate.
        httpGo("/shopOrder/incomeCount"
                , new JsonParameter().
                        add("shopId", AppState.getUserInfo(activity).getShopId()).
                        build(), new CommonCallBack<TodayIncom>(activity,false) {
                    @Override
                    public void onSuccess(TodayIncom todayIncom) {
                        super.onSuccess(todayIncom);
                        // The total is turned into text by string concatenation, so for example
                        // 150.5 shows as "150.5".
                        shopCount.setText(todayIncom.getTotalMoney() + "");
                    }
                });
    }

    @OnClick(R.id.platform_cooperation)
    void platformCooperation() {
        CommonUtils.launchActivity(activity, PlatformCooperationActivity.class);
    }

    @OnClick(R.id.pay_cashier_liner)
    void payCashierClick() {
        // This launch uses the context field rather than activity.
        CommonUtils.launchActivity(context, PostersActivity.class);
    }


    @OnClick(R.id.leftImg)
    void cancellationClick() {
        // Confirming logout stores a new, empty UserInfo, opens LoginActivity and finishes this
        // screen, so Back from the login screen does not return here. Cancelling only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
        builder.setMessage("确认退出账号?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UserInfo userInfo = new UserInfo();
                AppState.setLoginInfo(activity, userInfo);
                CommonUtils.launchActivity(activity, LoginActivity.class);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses more than 2000 ms apart each show the hint. For example, a press at
            // 10000 ms stores exitTime = 10000, and a second press at 11500 ms gives 1500, which
            // is at most 2000, so the app exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                myApp.AppExit();

            }
            // Returning true consumes the back press, so the default finish does not run on either
            // branch.
            return true;// 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so the income figure refreshes after returning from
        // any launched screen.
        getTodayIncom();
    }
}
