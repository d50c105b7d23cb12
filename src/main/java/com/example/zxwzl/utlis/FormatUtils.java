/*
 * Classifies a path or URL as video, image or neither by its lowercase extension.
 */
package com.example.zxwzl.utlis;

import java.util.Locale;

public class FormatUtils {

    /**
     * 按扩展名判断文件类型："video"、"image"，其他为 ""
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String p = path.toLowerCase(Locale.ROOT);
        if (p.indexOf('?') >= 0) {
            // Cutting at '?' lets a URL such as .../A.MP4?t=1 yield mp4.
            p = p.substring(0, p.indexOf('?'));
        }
        String ext = FileUtil.getExtensionName(p);
        // matches requires the whole extension to fit, so mpe?g accepts mpg and mpeg but not mpgx.
        if (ext.matches("mp4|3gp|avi|mov|mkv|flv|wmv|rmvb|m4v|webm|mpe?g|ts")) {
            return "video";
        }
        return ext.matches("jpe?g|png|gif|bmp|webp") ? "image" : "";
    }
}
