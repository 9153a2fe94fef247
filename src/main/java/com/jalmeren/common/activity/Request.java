/*
 * Sends the login and SMS-code requests through the shared OkHttpHelper and reacts to their
 * responses. loginRequest posts the phone number, password and JPush registration id. On success
 * it either stores the session and opens MainActivity, or opens RegistredInfoActivity with the ids
 * and credentials when the account's first shop still needs details. sendMsg posts the phone and
 * code type and shows a toast on success. Both methods are static and keep no state; everything
 * they use comes from their arguments and the response.
 */
package com.jalmeren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jalmeren.activity.MainActivity;
import com.jalmeren.activity.RegistredInfoActivity;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;
import com.jalmeren.util.AppState;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;
import com.jalmeren.util.okhttp.OkHttpHelper;

import okhttp3.Call;

public class Request {
    public static void loginRequest(final Context context, final String userName, final String password) {
        // The registration id is read through the application context. When JPush has none yet,
        // the fixed text "123" is sent in its place, so the pushId field is never empty.
        String registerId = JPushInterface.getRegistrationID(context.getApplicationContext());
        OkHttpHelper.getmInstance().postDataEncrySetTime(0, "/shopUser/login", "request", new JsonParameter()
                .add("telephone", userName)
                .add("passWord", password)
                .add("pushId", TextUtils.isEmpty(registerId) ? "123" : registerId)
                .build(), new CommonCallBack<LoginEntity>(context) {
            @Override
            public void onSuccess(LoginEntity loginEntity) {
                super.onSuccess(loginEntity);
                // The main screen is opened only when the shop list holds at least one shop and
                // the first shop's needAddInfo is 0. A null or empty list, or any other
                // needAddInfo value, takes the registration branch. Shops after the first are not
                // checked.
                if (loginEntity.getPayShopList() != null && loginEntity.getPayShopList().size() > 0 && loginEntity.getPayShopList().get(0).getNeedAddInfo() == 0) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserName(userName);
                    userInfo.setUserPassword(password);
                    userInfo.setLogin(true);
                    AppState.setLoginInfo(context, userInfo);
                    // Only the shop list, id, login date, mobile and name are copied into the
                    // stored entity. The full response is still passed to MainActivity as the
                    // "loginInfo" extra.
                    LoginEntity loginEntitys = new LoginEntity();
                    loginEntitys.setPayShopList(loginEntity.getPayShopList());
                    loginEntitys.setId(loginEntity.getId());
                    loginEntitys.setLoginDate(loginEntity.getLoginDate());
                    loginEntitys.setMobile(loginEntity.getMobile());
                    loginEntitys.setName(loginEntity.getName());
                    AppState.setUserInfo(context, loginEntitys);

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("loginInfo", loginEntity);
                    context.startActivity(intent);
                } else {
                    //需要跳转注册页面

                    String shopId="";

                    // shopId stays an empty string when there is no shop, so the registration
                    // screen receives "" rather than null.
                    if (loginEntity.getPayShopList() != null && loginEntity.getPayShopList().size() > 0){
                        shopId=loginEntity.getPayShopList().get(0).getId()+"";
                    }

                    Intent intent = new Intent(context, RegistredInfoActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("userId", loginEntity.getId() + "");
                    intent.putExtra("userName", userName);
                    intent.putExtra("userPassword", password);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                CommonUtils.showToast(context, "网络不稳定！");
            }
        });
    }

    /**
     * No onFailure override is given here, so a failed send gets only the base CommonCallBack
     * handling and no toast from this method.
     */
    public static void sendMsg(final Context context, String phone, String type) {
        OkHttpHelper.getmInstance().postDataEncrySetTime(30000, "/bus/getSmsCode", "request", new JsonParameter()
                .add("phone", phone)
                .add("type", type)
                .build(), new CommonCallBack<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                CommonUtils.showToast(context, "发送成功");
            }
        });
    }
}
