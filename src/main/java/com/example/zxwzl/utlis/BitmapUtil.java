/*
 * Writes a bitmap as a JPEG at quality 90 into the app cache directory and returns the file's
 * absolute path.
 */
package com.example.zxwzl.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * 把图片存成缓存目录里的 jpg（如视频封面，随后上传），返回文件路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond reuse one file.
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On failure the exception is printed and the path is still returned, though the file
            // may be empty or missing.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
