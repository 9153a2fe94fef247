/*
 * Runs a runtime-permission request on its own screen and reports one yes/no outcome through the
 * shared PermissObservable. The permission list arrives in the "PERMISSION" string array extra;
 * onCreate reads it and calls requestPermissions. That method asks the system directly, first
 * shows a rationale dialog, or, below API level 23, reports true at once. Results return in
 * onRequestPermissionsResult, where the request code decides whether a denial ends the flow with
 * false or opens a dialog leading to system settings; coming back from settings reruns
 * requestPermissions. Each path that reports an outcome finishes the activity right after.
 */
package com.jalmeren.util.permission;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jalmeren.R;

public class PermissionActivity extends AppCompatActivity{
    /**
     * 请求代码 权限申请提醒
     */
    public static final int REQ_CODE_PERMISSION_REQUEST = 10;
    /**
     * 请求代码 系统权限设置
     */
    public static final int REQ_CODE_REQUEST_SETTING = 20;

    /**
     * 首次申请
     */
    private static final int REQUEST_PERMISSION_FIRST=0;
    /**
     * 再次申请
     */
    private static final int REQUEST_PERMISSION=1;
    /**
     * Set by handleIntent from the launching intent; requestPermissions and the rationale dialog's
     * retry both read it, so it must hold the array before requestPermissions runs.
     */
    String[] permissions;

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance that receives a new intent only swaps its permission list here; no
        // request starts until requestPermissions runs again, for example after returning from
        // settings.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent){
        permissions =intent.getStringArrayExtra("PERMISSION");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Must come before requestPermissions, which reads the permissions field this fills.
        handleIntent(getIntent());
        requestPermissions();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Runtime permissions exist from API level 23; on older systems permissions are granted at
        // install, so the else branch reports true without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断是否还有没有授权的
            for (int i=0;i<permissions.length;i++ )
            {
                // The loop stops at the first permission not yet granted, but every request below
                // passes the whole array. Example: with camera granted and storage not, i=1
                // triggers a request for both.
                if (ContextCompat.checkSelfPermission(PermissionActivity.this, permissions[i])
                        != PackageManager.PERMISSION_GRANTED)
                {
                    //是否提示过
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            PermissionActivity.this,permissions[i])){
                        // The platform shows a rationale only after an earlier denial without
                        // "don't ask again". The dialog cannot be dismissed by back or an outside
                        // tap, so one of its three buttons decides the next step.
                        new AlertDialog.Builder(PermissionActivity.this)
                                .setMessage("需要权限："+permissions[i])
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 再次申请
                                        ActivityCompat
                                                .requestPermissions(
                                                        PermissionActivity.this,
                                                        permissions,
                                                        REQUEST_PERMISSION);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        PermissObservable.getInstance().setAllow(false);
                                        finish();
                                    }
                                })
                                .setNeutralButton("手动设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Opens this app's system details page. The result
                                            // returns in onActivityResult under
                                            // REQ_CODE_REQUEST_SETTING, which rechecks everything
                                            // from the start.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                    .setData(Uri.parse("package:" + getPackageName()));
                                            startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                            // Fallback to the general application list when no
                                            // activity handles the per-app details action.
                                            final Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                            startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
                                        }
                                    }
                                })
                                .show();
                    }
                    else {
                        // Uses REQUEST_PERMISSION_FIRST so that a denial here opens
                        // buildDialogReAsk instead of reporting false right away.
                        ActivityCompat
                                .requestPermissions(
                                        PermissionActivity.this,
                                        permissions,
                                        REQUEST_PERMISSION_FIRST);
                    }
                    // Returns after the first ungranted permission, so each pass starts at most
                    // one request or dialog.
                    return;
                }
            }
            Log.e("requestPermissions","for结束");
            // Reached only when every permission is already granted. The request uses
            // REQUEST_PERMISSION, so the result handler reports the outcome from the returned
            // grant results.
            ActivityCompat
                    .requestPermissions(
                            PermissionActivity.this,
                            permissions,
                            REQUEST_PERMISSION);
        }else {
            PermissObservable.getInstance().setAllow(true);
            finish();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a rationale or a settings round trip, any single denial ends the flow. Example:
        // grantResults [GRANTED, DENIED] stops at i=1 and reports false.
        if (requestCode == REQUEST_PERMISSION){
            Log.e("Result",permissions.length+"    "+grantResults.length);
            // The loop reads the permissions parameter, which shadows the field, and indexes
            // grantResults with the same i.
            for (int i=0;i<permissions.length;i++){
                boolean hasPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                Log.e("PermissionActivity",permissions[i]+" __ "+hasPermission);
                if (!hasPermission) {
                    // 权限被拒绝，回调接口
                    PermissObservable.getInstance().setAllow(false);
                    finish();
                    return ;
                }
            }
            // 权限申请通过，回调接口
            PermissObservable.getInstance().setAllow(true);
            finish();
        }
        else if (requestCode == REQUEST_PERMISSION_FIRST)
        {
            // On the first request a denial reports nothing yet. The user may have chosen "don't
            // ask again", so the re-ask dialog offers the settings page or a cancel that reports
            // false.
            for (int i=0;i<permissions.length;i++){
                boolean hasPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    // 权限被拒绝，提示去设置
                    buildDialogReAsk();
                    return ;
                }
            }
            // 权限申请通过，回调接口
            PermissObservable.getInstance().setAllow(true);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the return from settings is handled here. resultCode is ignored, and the grant
        // state is read again through requestPermissions.
        switch (requestCode) {
            case REQ_CODE_REQUEST_SETTING:
                requestPermissions();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 自建的提示弹窗
     */
    void buildDialogReAsk()
    {
        // Cannot be dismissed by back or an outside tap, so the flow always ends in settings,
        // followed by a recheck, or in a false outcome.
        new AlertDialog.Builder(PermissionActivity.this)
                .setTitle("可能勾选了不再提醒")
                .setMessage("需要您授权才能使用此服务")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            final Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissObservable.getInstance().setAllow(false);
                        finish();
                    }
                })
                .show();
    }
}
