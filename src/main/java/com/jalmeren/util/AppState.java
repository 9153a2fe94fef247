/*
 * Wraps SharedPreferences behind static methods that each take a Context. Login and user records
 * are stored as Gson JSON strings, each in its own file. The first-open and login flags also have
 * files of their own, while the other flags and all refresh timestamps share the status file.
 * setRefreshTime writes timestamps as local-time strings to the second, which isRefreshTime and
 * showLastReFresh parse and compare with now. The first_time file and the status file each hold a
 * separate isFirst flag.
 */
package com.jalmeren.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.entity.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppState {

	private static Gson gson = new Gson();
	/**
	 * Every method reassigns these before use, so they hold only the last file and editor touched.
	 */
	private static SharedPreferences status;
	private static SharedPreferences.Editor editor;

	/**
	 * 
	 * 声明一个公共的Map对象
	 */
	public static Map<String, String> concurrentHashMap = new ConcurrentHashMap<String, String>();

	/**
	 * 
	 * 获取第一次打开的标识
	 * 
	 * 
	 * */
	public static boolean isFirstOpen(Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"first_time", Activity.MODE_PRIVATE);
		// Defaults to true until setWhetherFirstOpen stores false.
		return mySharedPreferences.getBoolean("isFirst", true);
	}

	/**
	 * 
	 * 设置第一次打开的标识
	 * 
	 * */
	public static void setWhetherFirstOpen(Context context, boolean IsFirst) {
		SharedPreferences sp = context.getSharedPreferences("first_time",
				Activity.MODE_PRIVATE);
		// commit writes synchronously, whereas the status-file setters below use the asynchronous
		// apply.
		sp.edit().putBoolean("isFirst", IsFirst).commit();
	}

	/**
	 * 
	 * 是否已经登陆获取
	 * 
	 * */
	public static boolean isLogin(Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"login_sp", Activity.MODE_PRIVATE);
		return mySharedPreferences.getBoolean("login", false);
	}

	/**
	 * 
	 * 登陆状态设置
	 * 
	 * */
	public static void setIsLogin(Context context, boolean Islogin) {
		SharedPreferences sp = context.getSharedPreferences("login_sp",
				Activity.MODE_PRIVATE);
		sp.edit().putBoolean("login", Islogin).commit();
	}

	/**
	 * 
	 * 登陆信息设置
	 * 
	 * */
	public static void setLoginInfo(Context context, UserInfo loginInfo) {
		SharedPreferences sp = context.getSharedPreferences(
				"login_infomation_sp", Activity.MODE_PRIVATE);
		sp.edit()
				.putString("login_infomation", gson.toJson(loginInfo))
				.commit();
	}

	/**
	 * 
	 * 获取登录信息
	 * 
	 * */

	public static UserInfo getLoginInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"login_infomation_sp", Activity.MODE_PRIVATE);
		// Before any save the stored string is null and Gson returns null for it, so callers get
		// null rather than an exception.
		return gson.fromJson(sp.getString("login_infomation", null),
				UserInfo.class);
	}

	/***
	 * 设置手机端保存的用户信息
	 */
	public static void setUserInfo(Context context, LoginEntity userInfo) {
		SharedPreferences sp = context.getSharedPreferences(
				"user_infomation_sp", Activity.MODE_PRIVATE);
		sp.edit()
				.putString("user_infomation", gson.toJson(userInfo))
				.commit();
	}

	/**
	 * 获取手机端保存的用户信息
	 */
	public static LoginEntity getUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"user_infomation_sp", Activity.MODE_PRIVATE);
		// Same as getLoginInfo: null until setUserInfo has run.
		return gson.fromJson(sp.getString("user_infomation", null),
				LoginEntity.class);
	}

	/**
	 * 根据不同的Key值判断是否需要刷新 距离上次刷新时间不少于两分钟，返回true 否则，返回false
	 * 
	 * @param context
	 *            上下文
	 * @param TAG
	 *            存储刷新时间的Key
	 * @return 返回Boolean类型
	 */
	@SuppressLint("SimpleDateFormat")
	public static Boolean isRefreshTime(Context context, String TAG) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		String lastFreshDateString = status.getString(TAG, null);
		Boolean b;

		if (lastFreshDateString == null) {
			b = true;
		} else {
			// 否则进行时间计算
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// Elapsed milliseconds; the stored text has no fraction of a second, so it parses
				// to a whole second.
				long l = new Date().getTime()
						- sdf.parse(lastFreshDateString).getTime();

				// day is nonzero only from 24 h and hour only from 1 h. When both are zero, min is
				// whole elapsed minutes, so the result is true exactly when at least 120000 ms
				// have passed. Example: 90 s gives min 1 and false, while 150 s gives min 2 and
				// true. A stored time in the future gives false.
				long day = l / (24 * 60 * 60 * 1000);
				if (day > 0) {
					b = true;
				} else {
					long hour = (l / (60 * 60 * 1000) - day * 24);
					if (hour > 0) {
						b = true;
					} else {
						long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
						if (min < 2) {
							b = false;
						} else {
							b = true;
						}
					}
				}
			} catch (ParseException e) {

				e.printStackTrace();
				// Unparseable stored text counts as due for a refresh.
				b = true;
			}
		}
		return b;
	}
	
	/**
	 * 刷新最近一次更新的时间
	 * @param context 上下文
	 * @param TAG 通过TAG来判断
	 */
	@SuppressLint("SimpleDateFormat")
	public static void setRefreshTime(Context context, String TAG) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		editor = status.edit();
		// This pattern must match the one both readers parse with.
		editor.putString(TAG,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		editor.apply();
	}
	
	
	/**
	 * 显示上一次刷新的时间 
	 * @param context 上下文
	 * @param TAG 从TAG中得到上一次刷新的时间点
	 * @return 返回一个字符串，显示上一次刷新的时间点
	 */
	@SuppressLint("SimpleDateFormat")
	public static String showLastReFresh(Context context, String TAG) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);

		String lastFreshDateString = status.getString(TAG, null);

		String s;
		if (lastFreshDateString == null) {
			// Null means no refresh has been recorded for this key.
			s = null;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				long l = new Date().getTime()
						- sdf.parse(lastFreshDateString).getTime();

				// Examples: 26 h gives "1天前", 3 h 40 min gives "3小时前", 5 min gives "5分钟前" and 40 s
				// gives "刚刚". A stored time in the future also ends in the "刚刚" branch.
				long day = l / (24 * 60 * 60 * 1000);
				if (day > 0) {
					s = day + "天前";
				} else {
					long hour = (l / (60 * 60 * 1000) - day * 24);
					if (hour > 0) {
						s = hour + "小时前";
					} else {
						long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
						if (min < 1) {
							s = "刚刚";
						} else {
							s = min + "分钟前";
						}
					}

				}

			} catch (ParseException e) {

				// Unparseable text is reported the same as no record.
				e.printStackTrace();
				s = null;
			}
		}
		return s;
	}

	/**
	 * This is the status-file flag, independent of the one isFirstOpen reads.
	 */
	public static boolean getIsFirst(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("isFirst", true);
	}

	public static void setIsFirst(Context context, Boolean state) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		editor = status.edit();
		editor.putBoolean("isFirst", state);
		editor.apply();
	}

	public static String getUserPhone(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getString("UserPhone", null);
	}

	public static void setUserPhone(Context context, String userphone) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		editor = status.edit();
		editor.putString("UserPhone", userphone);
		editor.apply();
	}

	/**
	 * Stores the inverse of the current value; since the default is true, the first call stores
	 * false.
	 */
	public static void changeIsGridView(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		editor = status.edit();
		editor.putBoolean("isListView", !getIsGridView(context));
		editor.apply();
	}

	public static boolean getIsGridView(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("isListView", true);
	}

	public static void setIsAutoLogin(Context context, boolean state) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		// This local editor shadows the static field, which stays as it was.
		SharedPreferences.Editor editor = status.edit();
		editor.putBoolean("isAutoLogin", state);
		editor.apply();
	}

	public static boolean getIsAutoLogin(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("isAutoLogin", false);
	}

	public static void setIsBinding(Context context, boolean state) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = status.edit();
		editor.putBoolean("isBinding", state);
		editor.apply();
	}

	public static boolean getIsBinding(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("isBinding", false);
	}

	public static void setIsAutoMore(Context context, boolean state) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = status.edit();
		editor.putBoolean("isAutoMore", state);
		editor.apply();
	}

	public static boolean getIsAutoMore(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("isAutoMore", true);
	}

	public static void setIsRemeberPassword(Context context, boolean state) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = status.edit();
		editor.putBoolean("IsRemeberPassword", state);
		editor.apply();
	}

	public static boolean getIsRemeberPassword(Context context) {
		status = context.getSharedPreferences("status", Activity.MODE_PRIVATE);
		return status.getBoolean("IsRemeberPassword", true);
	}

}
