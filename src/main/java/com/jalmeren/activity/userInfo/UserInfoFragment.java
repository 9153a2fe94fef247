/*
 * Shows the user's shop profile tab and routes taps to other screens. onCreateView binds the
 * annotated views through ButterKnife, onStart fills the shop name, phone and logo from the stored
 * login data, and onDestroyView unbinds them, so the fields are usable only between those two
 * calls. Each row tap launches a bank card, privilege, settings or shop information activity.
 */
package com.jalmeren.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.ShopInfo;
import com.jalmeren.common.fragment.BaseFragment;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

import java.util.List;

public class UserInfoFragment extends BaseFragment {

    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.shop_phone)
    TextView shopPhone;
    @Bind(R.id.shop_info_img)
    ImageView shopInfoImg;
    @Bind(R.id.shop_info_relat)
    RelativeLayout shopInfoRelat;
    @Bind(R.id.user_info_card_id_relat)
    RelativeLayout userInfoCardIdRelat;
    @Bind(R.id.user_info_shop_info_relat)
    RelativeLayout userInfoShopInfoRelat;
    @Bind(R.id.comment_btn_setting_relat)
    RelativeLayout commentBtnSettingRelat;
    /**
     * Used as the log tag and as the name returned by getFragmentName.
     */
    private String TAG = "UserInfoFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.user_info_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.e(TAG, "onVeiwCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields must be bound here because onStart, which runs after view creation, writes into
        // shopName, shopPhone and logoImg.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.user_info_card_id_relat)
    void bankCardClick() {
        CommonUtils.launchActivity(mContext, MyBankCardActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
        // Reading the stored login data on every start means values changed elsewhere show when
        // the user returns to this tab.
        LoginEntity loginEntity = AppState.getUserInfo(mContext);
        // Only the first shop of the pay shop list is shown, so the list must hold at least one
        // entry; a null name shows a prompt asking the user to set a shop name.
        if (loginEntity.getPayShopList().get(0).getName()!= null){
            shopName.setText(loginEntity.getPayShopList().get(0).getName());
        }else {
            shopName.setText("请设置店铺名");
        }
        shopPhone.setText(loginEntity.getMobile());
        // A logo of null or the literal "0" counts as no logo; for example, a logo of "0" shows
        // the bundled mipmap logo instead of a network load.
        if (loginEntity.getPayShopList().get(0).getLogo() != null&&!loginEntity.getPayShopList().get(0).getLogo().equals("0")){
            // skipMemoryCache(true) makes Glide bypass its memory cache on each start, so an
            // updated logo is not served from memory; dontAnimate removes the fade-in.
            Glide.with(mContext).load(loginEntity.getPayShopList().get(0).getLogo()).
                    asBitmap().skipMemoryCache(true).dontAnimate().fitCenter().into(logoImg);
        }else {
            logoImg.setImageResource(R.mipmap.logo);
        }
    }

    @OnClick(R.id.user_info_shop_info_relat)
    void shopInfoClick() {
        CommonUtils.launchActivity(mContext, ShopPrivilegeActivity.class);
    }

    @OnClick(R.id.comment_btn_setting_relat)
    void settingClick() {
        CommonUtils.launchActivity(mContext, SettingActivity.class);
    }

    @OnClick(R.id.shop_info_relat)
    void infoClick() {
        CommonUtils.launchActivity(mContext, ShopInfomationActivity.class);
    }

    private void getUserInfo(){
        // Posts the first shop's id, made a string by appending "", and on success passes the
        // first returned ShopInfo as the "shopInfo" extra to ShopInfomationActivity.
        httpGo("/shopRepor/shopInfo",
                new JsonParameter().add("shopId", AppState.getUserInfo(mContext).getPayShopList().get(0).getId() + "").build(),
                new CommonCallBack<List<ShopInfo>>(mContext, false) {
                    @Override
                    public void onSuccess(List<ShopInfo> shopInfoList) {
                        super.onSuccess(shopInfoList);
                        if (shopInfoList != null){
                            ShopInfo shopInfo = shopInfoList.get(0);
                            Intent intent = new Intent(mContext,ShopInfomationActivity.class);
                            intent.putExtra("shopInfo",shopInfo);
                            startActivity(intent);

                        }
                    }
                });

    }

    @Override
    public String getFragmentName() {
        return TAG;
    }


    @Override
    public void onDestroyView() {
        // Unbinding after the superclass teardown nulls every bound field, so later lifecycle code
        // must not touch them until the next onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
