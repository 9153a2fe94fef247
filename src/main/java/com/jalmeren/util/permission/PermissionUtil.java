/*
 * Starts a permission request. It first removes earlier observers from the shared
 * PermissObservable so only this caller's observer gets the outcome. It then launches
 * PermissionActivity with the permissions in the "PERMISSION" extra; the observer is attached
 * first because the activity may report immediately.
 */
package com.jalmeren.util.permission;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PermissionUtil {

    public static void request(Activity mActivity, String[] permissions, PermissResultObserver observer) {
        PermissObservable.getInstance().deleteObservers();
        PermissObservable.getInstance().addObserver(observer);
        Log.e("countObservers",""+PermissObservable.getInstance().countObservers());
        Intent intent=new Intent(mActivity,PermissionActivity.class);
        intent.putExtra("PERMISSION",permissions);
        mActivity.startActivity(intent);
    }
}
