/*
 * Collects four photos (ID card front, ID card back, ID card with person, bank card front) and
 * uploads them together with form data received through the intent. Tapping a slot stores its
 * number in imageFlag, offers camera or gallery, requests permissions and opens the chosen picker.
 * onActivityResult then reads the image, shrinks it, saves it under savePath, records it in
 * photoMap under that same flag and shows it in the matching view. The confirm button proceeds
 * only once photoMap has four entries; it copies them into fileUploadList and posts them with
 * dataForm. imageFlag is shared state: it must still name the tapped slot when the result comes
 * back.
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
import com.jalmeren.common.widget.RoundProgressBarWidthNumber;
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

public class PersonalQualificationCertificationActivity extends BaseActivity {
    @Bind(R.id.title_center)
    AppCompatTextView titleCenter;
    @Bind(R.id.toolbarTop)
    Toolbar toolbarTop;
    @Bind(R.id.title_liner)
    LinearLayout titleLiner;
    @Bind(R.id.content_scroll)
    ScrollView contentScroll;
    @Bind(R.id.comfrim_btn)
    Button comfrimBtn;
    @Bind(R.id.bottom_liner)
    LinearLayout bottomLiner;
    @Bind(R.id.personal_IdCardForeground)
    ImageView personalIdCardForeground;
    @Bind(R.id.personal_IdCardBackground)
    ImageView personalIdCardBackground;
    @Bind(R.id.personal_IdCardWithPerson)
    ImageView personalIdCardWithPerson;
    @Bind(R.id.personal_BankCardForeground)
    ImageView personalBankCardForeground;
    /**
     * Used as the log tag and returned by getActivityName.
     */
    private String TAG = "PersonalQualificationCertificationActivity";
    private AlertDialog dialog;
    private View dialogView;
    private RoundProgressBarWidthNumber progressBar;
    /**
     * Directory for the scaled temporary images, set in onCreate.
     */
    private String savePath;
    /**
     * Keyed by slot flag, so picking again for the same slot replaces that slot's entry rather
     * than adding a new one. The keys come from imageFlag, which addImage sets to 1–4.
     */
    Map<Integer, FileUpload> photoMap;
    /**
     * Set by addImage before the picker opens and read by addFileToList and showInView after the
     * result arrives.
     */
    private int imageFlag;
    /**
     * Each flag is also the photoMap key, the FileUpload's second argument and part of the
     * temporary file name. For example, flag 2 writes uploadTemp2.jpg.
     */
    private static final int FLAG_ID_FORE = 1;
    private static final int FLAG_ID_BACK = 2;
    private static final int FLAG_ID_PERSON = 3;
    private static final int FLAG_BANK_FORE = 4;
    /**
     * Form data from the FORM_DATA extra, sent unchanged as the upload's text payload.
     */
    private String dataForm;

    @Override
    protected int getLayoutResource() {
        return R.layout.personal_qualification_certification;
    }

    @Override
    public String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both collections are created here, before any click handler can touch them.
        photoMap = new HashMap<>();
        fileUploadList = new ArrayList<>();
        // For example, this is the external storage root followed by "/myfile"; the directory is
        // created if missing, before any image is saved into it.
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "myfile";
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);
        // The intent is dereferenced directly, so this relies on being handed a non-null intent.
        dataForm = data.getStringExtra("FORM_DATA");
    }

    /**
     * Records the dialog choice, because the permission result that consumes it arrives
     * asynchronously in selectPhotoAction.
     */
    private enum SelectAction {
        BYCAREMA, BYFILE
    }

    SelectAction selectAction;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG, "requestCode" + requestCode + " resultCode" + resultCode + " data" + data);
        // Any result other than cancelled is processed, so a slot keeps its earlier photo when the
        // user backs out of the picker.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case ImageUtils.GET_IMAGE_FROM_PHONE:
                    if (data != null && data.getData() != null) {
                        LogUtils.e(TAG, "FROM_PHONE_DATA = " + data.getData());
                        addFileToList(data.getData());
                    }
                    break;
                // The camera result does not carry the image in data; the URI prepared by
                // ImageUtils is read instead and cleared afterwards, so a later result cannot
                // reuse a stale URI.
                case ImageUtils.GET_IMAGE_BY_CAMERA:
                    LogUtils.e(TAG, String.valueOf(ImageUtils.imageUriFromCamera));
                    if (ImageUtils.imageUriFromCamera != null) {
                        LogUtils.e(TAG, "GET_IMAGE_BY_CAMERA = " + ImageUtils.imageUriFromCamera);
                        addFileToList(ImageUtils.imageUriFromCamera);
                        ImageUtils.imageUriFromCamera = null;
                    }
                    break;
                case ImageUtils.CROP_IMAGE:
                    if (ImageUtils.cropImageUri != null) {
                    }
                    break;
            }
        }
    }

    /**
     * Decodes the picked URI, scales the bitmap with imageZoom and writes it to
     * uploadTemp<flag>.jpg, overwriting any earlier pick for that slot. The file is saved before
     * the FileUpload is built so the upload reads the new content. The scaled bitmap is also the
     * one shown on screen.
     */
    private void addFileToList(Uri uri) {
        Bitmap bm = BitmapUtil.getBitmapFromUri(activity, uri);
        LogUtils.e("xxxx", "11111");
        bm = BitmapUtil.imageZoom(bm);
        LogUtils.e("xxxx", "22222");
        FileUtils.saveImg(bm, savePath + File.separator + "uploadTemp" + imageFlag + ".jpg");
        photoMap.put(imageFlag, new FileUpload(new File(savePath + File.separator + "uploadTemp" + imageFlag + ".jpg"), imageFlag));
        showInView(bm);
    }

    private void showInView(Bitmap bm) {
        // A flag outside 1–4 matches no case, and no view is updated.
        switch (imageFlag) {
            case FLAG_ID_FORE:
                personalIdCardForeground.setImageBitmap(bm);
                break;
            case FLAG_ID_BACK:
                personalIdCardBackground.setImageBitmap(bm);
                break;
            case FLAG_ID_PERSON:
                personalIdCardWithPerson.setImageBitmap(bm);
                break;
            case FLAG_BANK_FORE:
                personalBankCardForeground.setImageBitmap(bm);
                break;
        }
    }

    void uploadFile() {
        // The button is made unclickable and relabelled before the request starts, so the same
        // photos cannot be submitted again while one upload is running.
        comfrimBtn.setClickable(false);
        comfrimBtn.setText("上传中");
        // The progress listener ignores every update, so no progress is shown during the upload.
        httpUpload("/bus/savePayUserInfo", dataForm, fileUploadList, new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long contentLength, boolean done) {
            }
        }, new CommonCallBack<String>(activity) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // On success the button stays disabled and the submitted-success screen is opened.
                CommonUtils.launchActivity(PersonalQualificationCertificationActivity.this.activity, SubmittedSuccessfullyActivity.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Both the failure and the error paths call super first, then restore the
                // clickable state and the submit label so the user can try again.
                super.onFailure(call, e);
                comfrimBtn.setClickable(true);
                comfrimBtn.setText("提交");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                comfrimBtn.setClickable(true);
                comfrimBtn.setText("提交");
            }
        });
    }

    /**
     * This list is what actually gets sent; it is filled only in bottomClick, from photoMap.
     */
    List<FileUpload> fileUploadList;

    @OnClick(R.id.comfrim_btn)
    void bottomClick() {
        // Exactly four entries means every slot has a photo, since a repeated pick replaces its
        // slot's entry instead of adding another.
        if (photoMap.size() != 4) {
            CommonUtils.showToast(this, "请添加完图片再上传");
        } else {
            // rebuild the list so a retry after a failed upload does not send duplicates
            fileUploadList.clear();
            // HashMap iteration order is not fixed, but each FileUpload was built with its slot
            // flag.
            for (FileUpload f : photoMap.values()) {
                fileUploadList.add(f);
            }
            uploadFile();
        }
    }

    @OnClick({R.id.personal_IdCardForeground, R.id.personal_IdCardBackground, R.id.personal_IdCardWithPerson, R.id.personal_BankCardForeground})
    void addImage(View view) {
        switch (view.getId()) {
            case R.id.personal_IdCardForeground:
                imageFlag = FLAG_ID_FORE;
                break;
            case R.id.personal_IdCardBackground:
                imageFlag = FLAG_ID_BACK;
                break;
            case R.id.personal_IdCardWithPerson:
                imageFlag = FLAG_ID_PERSON;
                break;
            case R.id.personal_BankCardForeground:
                imageFlag = FLAG_BANK_FORE;
                break;
        }
        showImagePickDialog();
    }

    public void showImagePickDialog() {
        // The dialog's index "which" follows this array: 0 chooses the camera and 1 chooses the
        // gallery.
        String[] items = new String[]{"拍照", "从手机中选择"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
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

    private void selectPhotoAction() {
        // Camera and storage permissions are requested together whatever the choice, and a picker
        // opens only when the permissions are granted; otherwise a toast reports the failure.
        PermissionUtil.request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissResultObserver() {
            @Override
            public void onResult(boolean hasPermissionGranted) {
                if (hasPermissionGranted) {
                    if (selectAction == SelectAction.BYCAREMA) {
                        ImageUtils.openCameraImage(PersonalQualificationCertificationActivity.this.activity);
                    } else {
                        ImageUtils.openLocalImage(PersonalQualificationCertificationActivity.this.activity);
                    }
                } else {
                    CommonUtils.showToast(PersonalQualificationCertificationActivity.this.activity, "获取权限失败");
                }
            }
        });
    }
}
