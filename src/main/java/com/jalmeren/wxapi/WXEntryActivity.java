package com.jalmeren.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信操作回调类
 */
public class WXEntryActivity extends WXCallbackActivity {

}
