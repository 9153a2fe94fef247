/*
 * Small Android helpers: showing toasts, starting activities, reading this app's package info,
 * filling a loading dialog and reading the screen size.
 */
package com.jalmeren.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.R;
import com.jalmeren.app.AppApplication;

/**
 * 常用工具方法
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * 显示短时间的Toast。context为空时（如页面尚未完成初始化）使用Application
     */
    public static void showToast(Context context, String msg) {
        // The application context keeps the toast from holding on to an Activity; the null check
        // covers the case where no application instance is returned either.
        Context ctx = context != null ? context.getApplicationContext() : AppApplication.getInstance();
        if (ctx == null) {
            LogUtils.e(TAG, "showToast without context: " + msg);
            return;
        }
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开一个页面
     */
    public static void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 获取本应用的包信息（versionCode、versionName）
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic PackageInfo only; ExampleUtil.GetVersionName relies on the
            // null returned on failure.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getPackageInfo", e);
            return null;
        }
    }

    /**
     * 把加载中的布局设置给dialog
     *
     * @param context 上下文
     * @param dialog  用R.style.loading_dialog创建的Dialog
     * @param msg     提示文字
     */
    public static void createLoadingDialog(Context context, Dialog dialog, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView loadingText = (TextView) view.findViewById(R.id.loading_dialog_text);
        loadingText.setText(msg);
        dialog.setContentView(view);
        // Only taps outside the dialog are blocked here; whether the back key cancels it is left
        // to the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // The values follow the current orientation, so width and height swap when the screen
        // rotates.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
