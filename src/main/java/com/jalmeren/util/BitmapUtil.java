/*
 * Loads images from a content Uri and shrinks them. getBitmapFromUri reads the stream twice: once
 * for the size only, to choose a power-of-two sample size that keeps the long side at most 2048
 * pixels, then to decode the pixels. imageZoom encodes the bitmap as a quality-100 JPEG to measure
 * it and, above 200 KB, calls zoomImage with width and height divided by the square root of the
 * size ratio. I/O and permission errors are logged and give null.
 */
package com.jalmeren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取与压缩
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * 读取图片时长边的上限（像素），超过时按2的幂缩小采样，避免内存不足
     */
    private static final int MAX_DECODE_SIDE = 2048;

    /**
     * 压缩后允许的最大大小，单位KB（按JPEG质量100计算）
     */
    private static final double MAX_SIZE_KB = 200.00;

    /**
     * 从Uri读取图片，失败时返回null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated; this uses up the stream, so a second stream is opened for the real
            // decode.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            if (boundsStream == null) {
                return null;
            }
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();

            int sampleSize = 1;
            int longSide = Math.max(options.outWidth, options.outHeight);
            // Example: a 5000-pixel long side gives 5000, then 2500, then 1250, so sampleSize ends
            // at 4.
            while (longSide / sampleSize > MAX_DECODE_SIDE) {
                sampleSize *= 2;
            }
            // New options so that inJustDecodeBounds is false again and the decode returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            LogUtils.e(TAG, "getBitmapFromUri " + uri, e);
            return null;
        }
    }

    /**
     * 压缩图片：JPEG大小超过MAX_SIZE_KB时按比例缩小宽高，使大小接近上限
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The size is found by encoding the whole bitmap in memory, so each call costs one full
        // JPEG encode.
        double sizeKb = baos.toByteArray().length / 1024.0;
        if (sizeKb > MAX_SIZE_KB) {
            // 大小与像素数成正比，宽高各除以倍数的平方根
            double ratio = Math.sqrt(sizeKb / MAX_SIZE_KB);
            // Example: 800 KB gives ratio sqrt(800/200) = 2, so a 2000x1000 bitmap becomes
            // 1000x500, a quarter of the pixels and so about 200 KB.
            bitmap = zoomImage(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio);
        }
        return bitmap;
    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // The matrix scales the whole source bitmap, and filter true smooths the downscaled
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }
}
