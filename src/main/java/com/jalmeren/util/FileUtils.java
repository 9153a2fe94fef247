/*
 * Writes a Bitmap to a file path as a quality-100 JPEG, creating missing parent folders first, and
 * reports success as a boolean.
 */
package com.jalmeren.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 把图片以JPEG格式保存到指定路径，已有文件会被覆盖
     *
     * @param bitmap 图片
     * @param path   文件完整路径（含文件名）
     * @return 是否保存成功
     */
    public static boolean saveImg(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folders are still missing,
            // FileOutputStream throws and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // compress returns false when encoding fails, and the file may then already exist
            // empty or partly written.
            return saved;
        } catch (IOException e) {
            LogUtils.e(TAG, "saveImg " + path, e);
            return false;
        } finally {
            // Closing in finally frees the file on every path; a failed close is only logged and
            // does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "saveImg close " + path, e);
                }
            }
        }
    }
}
