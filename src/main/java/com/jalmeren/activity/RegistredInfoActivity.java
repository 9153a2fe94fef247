/*
 * Shop details form, shown after account creation. It receives user and shop ids plus credentials
 * through the Intent. The user picks a region through PickAreaActivity, whose result fills the
 * region ids, names and label. Submitting checks that each field is filled, then posts everything
 * with the device's push id. Success saves the login and a trimmed copy of the returned user
 * record to AppState and opens RegisterdSuccessActivity; failure shows a toast and closes the
 * screen.
 */
package com.jalmeren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.City;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;

public class RegistredInfoActivity extends BaseActivity {

    private String TAG="RegistredInfo";

    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.shop_name)
    EditText shopName;
    @Bind(R.id.bank_location)
    AppCompatTextView bankLocation;
    @Bind(R.id.pickarea_relat)
    RelativeLayout pickareaRelat;
    @Bind(R.id.shop_address)
    EditText shopAddress;
    @Bind(R.id.contact)
    EditText contact;
    @Bind(R.id.contact_phone)
    EditText contactPhone;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    /**
     * Region chain from the picker, keyed by level starting at 0; each pick result replaces it
     * entirely.
     */
    private SparseArray<City.CitysEntity> areaArray=new SparseArray<>();

    private String userId="";
    private String shopId="";

    /**
     * These ids and names stay empty until a pick returns at least three levels, and they are sent
     * unchanged in the shop request.
     */
    private String accountProvinceId="";
    private String accountCityId="";
    private String accountArea="";

    private String province="";
    private String city="";
    private String area="";

    /**
     * Credentials passed in from the previous screen, saved as the login only after the shop is
     * added.
     */
    private String userName="";
    private String userPassword="";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_registred_info;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for a missing extra, so these fields can become null rather
        // than keep their empty defaults.
        Intent intent=getIntent();
        if(intent!=null){
            shopId=intent.getStringExtra("shopId");
            userId=intent.getStringExtra("userId");
            userName=intent.getStringExtra("userName");
            userPassword=intent.getStringExtra("userPassword");
        }
    }

    @OnClick(R.id.pickarea_relat)
    void areaPickClick(){
        Intent intent=new Intent(activity,PickAreaActivity.class);
        // Request code 10 is the one that onActivityResult handles.
        startActivityForResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==10){
                // Assumes that an OK result always carries data with an "AREA_LIST" extra.
                areaArray=data.getExtras().getSparseParcelableArray("AREA_LIST");
                StringBuilder sb=new StringBuilder();
                // get(i) looks up by key, so the picker's keys must run 0, 1, 2 without gaps. Each
                // name is followed by a space, so three levels give "P C A ".
                for(int i=0;i<areaArray.size();i++){
                    sb.append(areaArray.get(i).getName()+" ");

                    // Ids and names are stored only when there are three or more levels, taken
                    // from positions 0, 1 and 2. With two levels the label still updates, but
                    // earlier ids and names remain.
                    if(areaArray.size()>2){
                        if(i==0){
                            accountProvinceId=areaArray.get(i).getId()+"";
                            province=areaArray.get(i).getName();
                        }else if(i==1){
                            accountCityId=areaArray.get(i).getId()+"";
                            city=areaArray.get(i).getName();
                        }else if(i==2){
                            accountArea=areaArray.get(i).getId()+"";
                            area=areaArray.get(i).getName();
                        }
                    }
                }
                LogUtils.e(TAG,"accountProvinceId="+accountProvinceId+" accountCityId="+accountCityId+ " accountArea="+accountArea);
                bankLocation.setText(sb.toString());
            }
        }
    }

    @OnClick(R.id.submit_btn)
    void submitClick(){
        checkInfo();
    }

    /**
     * Only the first empty field, in screen order, is reported. bankLocation counts as filled
     * after any pick, even one that set no ids.
     */
    private void checkInfo(){
        if(TextUtils.isEmpty(shopName.getText().toString().trim())){
            CommonUtils.showToast(activity,"店铺名称不能为空!");
        }else if(TextUtils.isEmpty(bankLocation.getText().toString().trim())){
            CommonUtils.showToast(activity,"店铺所在地不能为空!");
        }else if(TextUtils.isEmpty(shopAddress.getText().toString().trim())){
            CommonUtils.showToast(activity,"店铺详细地址不能为空!");
        }else if(TextUtils.isEmpty(contact.getText().toString().trim())){
            CommonUtils.showToast(activity,"联系人不能为空!");
        }else if(TextUtils.isEmpty(contactPhone.getText().toString().trim())){
            CommonUtils.showToast(activity,"联系电话不能为空!");
        }else {
            registerd();
        }
    }

    private void registerd(){
        // Sends the Intent's ids, the trimmed form text, the picked region ids and names, and this
        // device's JPush registration id.
        httpGo("/payShop/addShopAndAddress",
                new JsonParameter()
                        .add("userId",userId)
                        .add("shopId",shopId)
                        .add("shopName",shopName.getText().toString().trim())
                        .add("linkman",contact.getText().toString().trim())
                        .add("phone",contactPhone.getText().toString().trim())
                        .add("addressDetail",shopAddress.getText().toString().trim())
                        .add("provinceId",accountProvinceId)
                        .add("cityId",accountCityId)
                        .add("areaId",accountArea)
                        .add("provinceName",province)
                        .add("cityName",city)
                        .add("areaName",area)
                        .add("pushId", JPushInterface.getRegistrationID(activity.getApplicationContext())).build(),
                new CommonCallBack<LoginEntity>(activity) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);

                        // Success requires a non-empty shop list whose first shop reports
                        // needAddInfo 0; anything else shows a failure toast and closes this
                        // screen.
                        if(loginEntity.getPayShopList()!=null&&loginEntity.getPayShopList().size()>0&&loginEntity.getPayShopList().get(0).getNeedAddInfo()==0){
                            UserInfo userInfo = new UserInfo();//保存用户登录信息
                            userInfo.setUserName(userName);
                            userInfo.setUserPassword(userPassword);
                            userInfo.setLogin(true);
                            AppState.setLoginInfo(activity,userInfo);
                            LogUtils.e(TAG,"userName = "+userName);

                            //存用户信息
                            userInfo.setLogin(true);
                            AppState.setLoginInfo(activity,userInfo);

                            // Only the shop list, id, login date, mobile and name are copied into
                            // the stored record. RegisterdSuccessActivity then reads the first
                            // shop's id from the stored user info.
                            LoginEntity loginEntitys=new LoginEntity();
                            loginEntitys.setPayShopList(loginEntity.getPayShopList());
                            loginEntitys.setId(loginEntity.getId());
                            loginEntitys.setLoginDate(loginEntity.getLoginDate());
                            loginEntitys.setMobile(loginEntity.getMobile());
                            loginEntitys.setName(loginEntity.getName());
                            AppState.setUserInfo(activity,loginEntitys);

                            Intent intent=new Intent(activity,RegisterdSuccessActivity.class);
                            activity.startActivity(intent);
                        }else {
                            CommonUtils.showToast(activity,"店铺信息添加失败!");
                            finish();
                        }
                    }
                });
    }
}
