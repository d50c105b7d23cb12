/*
 * Splits slash-separated paths into directory, file name, base name and extension with
 * lastIndexOf.
 */
package com.example.zxwzl.utlis;

public class FileUtil {

    /**
     * 路径中的文件名，如 /a/b/c.jpg -> c.jpg
     */
    public static String getFileNameFromPath(String path) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件所在目录，如 /a/b/c.jpg -> /a/b
     */
    public static String getFileNamePath(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    /**
     * 扩展名（不含点），没有则为空
     */
    public static String getExtensionName(String name) {
        int i = name.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: for /a.b/c the result is empty.
        return i < 0 || i < name.lastIndexOf('/') ? "" : name.substring(i + 1);
    }

    /**
     * 去掉扩展名的文件名
     */
    public static String getFileNameNoEx(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 || i < name.lastIndexOf('/') ? name : name.substring(0, i);
    }
}
