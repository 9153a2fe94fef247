/*
 * Holds process-wide state: the instance set in onCreate, the request token, the current shop id
 * and the open activities. BaseActivity adds each screen in onCreate and removes it in onDestroy;
 * the finish methods close the newest screen, every screen of one class, or all of them. The list
 * is a plain ArrayList with no locking, so calls belong on the main thread.
 */
package com.jalmeren.app;

import android.app.Activity;
import android.app.Application;

import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.BaseToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，持有全局状态并管理已打开的Activity
 */
public class AppApplication extends Application {

    private static final String TAG = "AppApplication";

    /**
     * Null until onCreate runs, so getInstance must not be used before then.
     */
    private static AppApplication instance;

    /**
     * 已打开的Activity，按打开顺序排列，最后一个为当前页面
     */
    private final List<Activity> activityList = new ArrayList<>();

    /**
     * 请求参数中携带的token信息
     */
    public BaseToken baseToken;

    /**
     * 当前店铺id
     */
    public String shopId;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        baseToken = new BaseToken("");
    }

    /**
     * 添加Activity到列表
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 从列表中移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 结束当前Activity（列表中最后加入的一个）
     */
    public void finishActivity() {
        if (!activityList.isEmpty()) {
            // add appends, so the last entry is the most recently added screen.
            finishActivity(activityList.get(activityList.size() - 1));
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the later removeActivity from onDestroy finds nothing; the
            // isFinishing check avoids finishing twice.
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the list. Matches the exact class
        // only, not subclasses.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        LogUtils.i(TAG, "AppExit");
        finishAllActivity();
    }
}
