/*
 * Holds app-wide constants: an app ID and secret, another app ID, and the three index constants 0
 * to 2 named for fragments.
 */
package com.jalmeren.util;

/**
 * 存一些固定的固定的数值用于全局引用
 * 
 */
public class ConstantValues {

	// 微信的appID 和 AppSecrect 用于验证微信。
	public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";

	public static final String WEIXIN_APP_Secret = "WEIXIN_APP_SECRET_PLACEHOLDER";

	
	//QQ授权验证
		public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
	
	
	public static final int HMD_FRAGMENT_INDEX=0;
	
	public static final int BDC_FRAGMENT_INDEX=1;
	
	public static final int MY_FRAGMENT_INDEX=2;
}
