/*
 * Stand-in for com.radish.framelibrary (utils.FormatUtils), which no registry serves: tells a media
 * file's kind from its name.
 */
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatUtils {

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "m4v", "webm", "mpg", "mpeg", "ts");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** 按扩展名返回 "video"、"image"，其他为 "" */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String p = path.toLowerCase(Locale.ROOT);
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        String ext = p.substring(p.lastIndexOf('.') + 1);
        return VIDEO.contains(ext) ? "video" : IMAGE.contains(ext) ? "image" : "";
    }
}
