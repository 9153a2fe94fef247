/*
 * Shows the about screen. It gives BaseActivity its layout and name, writes the app version into a
 * text view, and on creation asks for a batch of runtime permissions. It then makes a separate
 * request for READ_CONTACTS. Its views are filled from the layout ids through ButterKnife
 * annotations, and the share button's click is routed to shareClick.
 */
package com.jalmeren.activity.userInfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.ExampleUtil;

public class AboutUsActivity extends BaseActivity {
    private String TAG = AboutUsActivity.class.getSimpleName();
    /**
     * Request code sent with the READ_CONTACTS request and matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS =10;
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.qr_code_img)
    ImageView qrCodeImg;
    @Bind(R.id.vesion_name)
    TextView vesionName;
    @Bind(R.id.share_btn)
    Button shareBtn;
    @Bind(R.id.botoom_text)
    TextView botoomText;
    /**
     * Cached version string; it is empty until onCreate reads it.
     */
    private String vesionNames ="";
    @Override
    protected int getLayoutResource() {
        return R.layout.about_us;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vesionNames = ExampleUtil.GetVersionName(activity);
        // Shows the label text followed by the version, for example the label then "1.2.0" when
        // GetVersionName returns that value.
        vesionName.setText("当前版本号："+vesionNames);

        // 一次性申请所需的权限
        String[] mPermissionList = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS};

        // Uses request code 100, which has no case in onRequestPermissionsResult, so the result of
        // this batch passes through the switch without any action.
        ActivityCompat.requestPermissions(activity,mPermissionList,100);

        ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_CALENDAR);
        // 检查是否拥有读取联系人的权限
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // The contacts request is only made when no rationale is due. If the user has denied
            // it before and a rationale should be shown, nothing is requested here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_CONTACTS},
                      MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 10 is handled, and the method returns right after it; other codes fall out of
        // the switch.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
        }
    }

    /**
     * Called from the binder's debounced listener on share_btn.
     */
    @OnClick(R.id.share_btn)
    void shareClick(){

    }

}
