/*
 * Builds, shows and returns a wait dialog whose text is the given action followed by "中...". The
 * user cannot cancel it, so the caller must dismiss it.
 */
package com.example.zxwzl.view.dialog;

import android.content.Context;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * 常用的提示框
 */
public class BaseShowDialog {

    /**
     * 显示等待框（如"发布供应中..."），调用方在请求结束时关闭
     */
    public static RadishDialog showWaitForDialog(Context context, String text) {
        RadishDialog dialog = new RadishDialog(context, text + "中...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
