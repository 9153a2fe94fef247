/*
 * A check for null or blank strings, and a versionName lookup built on CommonUtils.getPackageInfo
 * that returns "" instead of null.
 */
package com.jalmeren.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 字符串和版本信息工具
 */
public class ExampleUtil {

    /**
     * 为null、空串或只有空白字符时返回true
     */
    public static boolean isEmpty(String s) {
        // trim removes leading and trailing characters up to the space character, so "  \t" counts
        // as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 当前应用的versionName，取不到时返回空串
     */
    public static String GetVersionName(Context context) {
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        if (packageInfo == null || packageInfo.versionName == null) {
            return "";
        }
        return packageInfo.versionName;
    }
}
