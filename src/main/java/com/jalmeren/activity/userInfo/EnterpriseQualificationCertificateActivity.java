/*
 * Collects six document photos for an enterprise qualification submission and uploads them
 * together with form data from the starting intent. Tapping a document image stores that slot's
 * number in imageFlag and opens a camera-or-gallery dialog. After the permission check, the picked
 * image comes back in onActivityResult, which scales it and saves it to a per-slot file. The file
 * is recorded in photoMap under the same flag and shown in that slot's ImageView. The confirm
 * button uploads only when photoMap holds all six slots, sending them with dataForm, and stays
 * disabled until the request fails or errors.
 */
package com.jalmeren.activity.userInfo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmeren.R;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.util.BitmapUtil;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.FileUtils;
import com.jalmeren.util.ImageUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.permission.PermissResultObserver;
import com.jalmeren.util.permission.PermissionUtil;
import com.jalmeren.util.upload.FileUpload;
import com.jalmeren.util.upload.listener.impl.UIProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 企业资质认证 Activity
 */
public class EnterpriseQualificationCertificateActivity extends BaseActivity {

    /**
     * Returned by getActivityName and used as the log tag.
     */
    private String TAG = "EnterpriseQualificationCertificateActivity";
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.title_liner)
    LinearLayout titleLiner;
    @Bind(R.id.business_license)
    ImageView businessLicense;
    @Bind(R.id.public_IdCardForeground)
    ImageView publicIdCardForeground;
    @Bind(R.id.public_IdCardBackground)
    ImageView publicIdCardBackground;
    @Bind(R.id.permission_license)
    ImageView permissionLicense;
    @Bind(R.id.organization_code)
    ImageView organizationCode;
    @Bind(R.id.tax_registration)
    ImageView taxRegistration;
    @Bind(R.id.content_scroll)
    ScrollView contentScroll;
    @Bind(R.id.comfrim_btn)
    Button comfrimBtn;
    @Bind(R.id.bottom_liner)
    LinearLayout bottomLiner;
    /**
     * Slot numbers 5 to 10 key photoMap, form the temp file name suffix and go into each
     * FileUpload as its flag. They must stay distinct, or two slots would share one file and one
     * map entry.
     */
    private static final int BUSINESS_LICENSE = 5;  //营业执照
    private static final int PUBLIC_IDCARDFOREGROUND = 6;  //法人身份证(正面)
    private static final int PUBLIC_IDCARDBACKGROUND = 7;  // 法人身份证(反面)
    private static final int PERMISSION_LICENSE = 8;  //行业特殊资质证件
    private static final int ORGANIZATION_CODE = 9;   //组织机构代码证
    private static final int TAX_REGISTRATION = 10;     //税务登记证
    /**
     * addImage sets this before the chooser opens, and addFileToList and showInView read it when
     * the result comes back. It must therefore still name the tapped slot at that point. It starts
     * at 0, which matches no slot constant.
     */
    private int imageFlag;
    private String savePath;
    /**
     * Taken from the FORM_DATA extra and sent unchanged with the upload; a missing extra leaves it
     * null.
     */
    private String dataForm;
    List<FileUpload> fileUploadList;
    /**
     * Keyed by slot number, so a new picture for a slot replaces its entry instead of adding one,
     * and the size equals the number of filled slots.
     */
    Map<Integer, FileUpload> photoMap;

    @Override
    protected int getLayoutResource() {
        return R.layout.enterprise_qualification_certification;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoMap = new HashMap<>();
        fileUploadList = new ArrayList<>();
        // Temp images go to a myfile folder at the root of external storage, and mkdirs also
        // creates any missing parent folders.
        savePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "myfile";
        File file = new File(savePath);
        if (!file.exists()) {// 判断文件夹是否存在
            file.mkdirs();// 创建文件夹
        }
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        dataForm = intent.getStringExtra("FORM_DATA");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG, "requestCode" + requestCode + " resultCode" + resultCode + " data" + data);
        // Nothing is stored when the user backs out of the camera or gallery.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case ImageUtils.GET_IMAGE_BY_CAMERA:
                // 拍照返回
                LogUtils.e(TAG, String.valueOf(ImageUtils.imageUriFromCamera));
                // The camera path reads a static URI on ImageUtils instead of the returned intent.
                // It is cleared after use so a later camera result cannot reuse an old picture.
                if (ImageUtils.imageUriFromCamera != null) {
                    LogUtils.e(TAG, "GET_IMAGE_BY_CAMERA = " + ImageUtils.imageUriFromCamera);
                    addFileToList(ImageUtils.imageUriFromCamera);
                    ImageUtils.imageUriFromCamera = null;
                }
                break;
            case ImageUtils.GET_IMAGE_FROM_PHONE:
                // 从手机相册选择返回
                if (data != null && data.getData() != null) {
                    LogUtils.e(TAG, "FROM_PHONE_DATA = " + data.getData());
                    addFileToList(data.getData());
                }
                break;
            case ImageUtils.CROP_IMAGE:
                // 从剪切图片返回的数据
                if (ImageUtils.cropImageUri != null) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the picked image, shrinks it with imageZoom, writes it as a JPEG and records it for
     * the current slot before showing it. The file is "uploadTemp" plus the flag in savePath,
     * e.g. ".../myfile/uploadTemp5.jpg" for the business license. Picking a slot again overwrites
     * the same file.
     */
    private void addFileToList(Uri data) {
        /*缩放图片，保存为待上传文件并显示*/
        Bitmap photo = BitmapUtil.getBitmapFromUri(activity, data);
        LogUtils.e("xxxx","11111");
        photo = BitmapUtil.imageZoom(photo);
        LogUtils.e("xxxx","22222");
        FileUtils.saveImg(photo, savePath + File.separator + "uploadTemp" + imageFlag + ".jpg");
        // The FileUpload points to the file just written rather than the bitmap, so the upload
        // sends what saveImg stored.
        photoMap.put(imageFlag, new FileUpload(new File(savePath + File.separator + "uploadTemp" + imageFlag + ".jpg"), imageFlag));
        showInView(photo);
    }

    /**
     * The six image views share this handler, and the view id selects the slot. An unknown id
     * keeps the previous imageFlag but still opens the dialog.
     */
    @OnClick({R.id.business_license, R.id.public_IdCardForeground,
            R.id.public_IdCardBackground, R.id.permission_license,
            R.id.organization_code, R.id.tax_registration})
    void addImage(View v) {
        switch (v.getId()) {
            case R.id.business_license:
                imageFlag = BUSINESS_LICENSE;
                break;
            case R.id.public_IdCardForeground:
                imageFlag = PUBLIC_IDCARDFOREGROUND;
                break;
            case R.id.public_IdCardBackground:
                imageFlag = PUBLIC_IDCARDBACKGROUND;
                break;
            case R.id.permission_license:
                imageFlag = PERMISSION_LICENSE;
                break;
            case R.id.organization_code:
                imageFlag = ORGANIZATION_CODE;
                break;
            case R.id.tax_registration:
                imageFlag = TAX_REGISTRATION;
                break;
            default:
                break;
        }
        showImagePickDialog();
    }

    /**
     * Shows the scaled bitmap in the ImageView for imageFlag, the slot addFileToList has just
     * stored; a flag outside 5 to 10 shows nothing.
     */
    private void showInView(Bitmap photo) {
        switch (imageFlag) {
            case BUSINESS_LICENSE:
                businessLicense.setImageBitmap(photo);
                break;
            case PUBLIC_IDCARDFOREGROUND:
                publicIdCardForeground.setImageBitmap(photo);
                break;
            case PUBLIC_IDCARDBACKGROUND:
                publicIdCardBackground.setImageBitmap(photo);
                break;
            case PERMISSION_LICENSE:
                permissionLicense.setImageBitmap(photo);
                break;
            case ORGANIZATION_CODE:
                organizationCode.setImageBitmap(photo);
                break;
            case TAX_REGISTRATION:
                taxRegistration.setImageBitmap(photo);
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.comfrim_btn)
    void bottomClick() {
        // There is one map entry per slot constant, so a size of six means every slot from 5 to 10
        // has a picture. For example, with only the two ID card sides missing the size is 4, and a
        // toast asks for the remaining pictures.
        if (photoMap.size() != 6) {
            CommonUtils.showToast(this,"请添加完图片再上传");
        } else {
            // Order follows HashMap iteration, which is not tied to slot order. Each FileUpload
            // carries its own flag. The list is rebuilt so a retry after a failed upload does not
            // send duplicates.
            fileUploadList.clear();
            for (FileUpload file : photoMap.values()) {
                fileUploadList.add(file);
            }
            uploadFile();
        }
    }

    /**
     * Locks the button and shows an in-progress label during the single request to
     * /bus/savePayUserInfo, which carries dataForm and the collected files. On success the next
     * screen opens and the button stays locked. A failure or server error unlocks it and restores
     * the submit label, so bottomClick can run again.
     */
    void uploadFile() {
        comfrimBtn.setClickable(false);
        comfrimBtn.setText("上传中");
        httpUpload("/bus/savePayUserInfo", dataForm, fileUploadList, new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long contentLength, boolean done) {

            }
        }, new CommonCallBack<String>(activity) {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                CommonUtils.launchActivity(activity,SubmittedSuccessfullyActivity.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                comfrimBtn.setClickable(true);
                comfrimBtn.setText("提交");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                comfrimBtn.setClickable(true);
                comfrimBtn.setText("提交");
            }
        });
    }

    /**
     * Offers the camera at index 0 or the gallery at index 1. The choice is stored in selectAction
     * before selectPhotoAction runs, because the permission result arrives later in a callback
     * that reads that field.
     */
    public void showImagePickDialog() {
        String[] choices;
        choices = new String[]{"拍照", "从手机中选择"};

        new AlertDialog.Builder(this)
                .setItems(choices, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                selectAction = SelectAction.BYCAREMA;
                                selectPhotoAction();
                                break;
                            case 1:
                                selectAction = SelectAction.BYFILE;
                                selectPhotoAction();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    SelectAction selectAction;

    private enum SelectAction {
        BYCAREMA, BYFILE
    }

    /**
     * Requests camera and external-storage read permission together for either source. When they
     * are granted, ImageUtils opens the camera or the gallery, and onActivityResult handles the
     * request codes ImageUtils defines for them.
     */
    private void selectPhotoAction() {
        String[] permission = {
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtil.request(this, permission, new PermissResultObserver() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    if (selectAction == SelectAction.BYCAREMA) {
                        ImageUtils.openCameraImage(activity);
                    } else {
                        ImageUtils.openLocalImage(activity);
                    }
                } else {
                    CommonUtils.showToast(activity, "获取权限失败");
                }

            }
        });
    }
}
