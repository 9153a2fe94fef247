/*
 * Launches a WeChat authorization request as soon as the activity is created, or shows a toast
 * when the WeChat app is not installed.
 */
package com.jalmeren.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalmeren.R;
import com.jalmeren.util.CommonUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WXLoginActivity extends Activity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxlogin);
        loginWeiXin();
    }

    private void loginWeiXin() {
        // Creates the API handle only once and reuses it on any later call.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                    false);
        }
        if (!api.isWXAppInstalled()) {
            CommonUtils.showToast(this, "没有安装微信。");
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope; the state string travels along with the request.
            req.scope = "snsapi_userinfo";
            req.state = "zhuanba_test";
            api.sendReq(req);
        }
    }
}
