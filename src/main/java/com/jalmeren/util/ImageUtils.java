/*
 * Starts camera, gallery and crop activities for a result, and keeps the output Uris in static
 * fields that the caller reads in onActivityResult by request code. Camera and crop first insert
 * an empty row into the external MediaStore and pass its Uri as EXTRA_OUTPUT, so the image is
 * written there instead of being returned in the intent. The usual order is capture or pick, then
 * cropImage with that Uri, then read cropImageUri. A missing app or a failed insert shows a toast
 * instead of throwing.
 */
package com.jalmeren.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照、从相册选图和裁剪图片。结果在Activity的onActivityResult中按请求码处理
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * 拍照的请求码
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    /**
     * 从相册选图的请求码
     */
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    /**
     * 裁剪图片的请求码
     */
    public static final int CROP_IMAGE = 5003;

    /**
     * 拍照时照片保存的位置
     */
    public static Uri imageUriFromCamera;
    /**
     * 裁剪后图片保存的位置
     */
    public static Uri cropImageUri;

    /**
     * 打开相机拍照，照片写入imageUriFromCamera
     */
    public static void openCameraImage(final Activity activity) {
        // Each call creates a new Uri and replaces the previous one, so only the latest photo can
        // be read back.
        imageUriFromCamera = createImagePathUri(activity);
        if (imageUriFromCamera == null) {
            CommonUtils.showToast(activity, "无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // Lets the camera app write into the MediaStore row behind the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "openCameraImage", e);
            CommonUtils.showToast(activity, "没有可用的相机");
        }
    }

    /**
     * 打开相册选择图片，结果的data中带有图片Uri
     */
    public static void openLocalImage(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            // The picked image comes back as the Uri in the result intent's data, not in a static
            // field.
            activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "openLocalImage", e);
            CommonUtils.showToast(activity, "没有可用的相册");
        }
    }

    /**
     * 按1:1裁剪图片，结果写入cropImageUri
     *
     * @param activity 接收结果的Activity
     * @param srcUri   要裁剪的图片
     */
    public static void cropImage(Activity activity, Uri srcUri) {
        // Replaces the previous crop target; if the crop cannot start below, it is set back to
        // null so the caller never reads a row that was never written.
        cropImageUri = createImagePathUri(activity);
        if (cropImageUri == null) {
            CommonUtils.showToast(activity, "无法创建图片文件");
            return;
        }
        // This action is not part of the public platform API, so a device may have no app for it;
        // that case ends in the ActivityNotFoundException branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect and 300x300 output; return-data false makes the cropper write to
        // EXTRA_OUTPUT instead of putting a bitmap into the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        try {
            activity.startActivityForResult(intent, CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "cropImage", e);
            cropImageUri = null;
            CommonUtils.showToast(activity, "没有可用的图片裁剪程序");
        }
    }

    /**
     * 在系统图库中新建一条图片记录，返回其Uri，失败时返回null
     */
    private static Uri createImagePathUri(Context context) {
        // The name comes from the current time in milliseconds; two calls in the same millisecond
        // get the same name but still separate MediaStore rows.
        String name = "img_" + System.currentTimeMillis();
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Any Exception is caught because insert can fail, for example without storage
            // permission; the new row has no image data until the camera or cropper writes it.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtils.e(TAG, "createImagePathUri", e);
            return null;
        }
    }
}
