/*
 * Wraps any given view in a dialog of the given style. An explicit window size is applied only
 * when both sides are positive, so width 600 with height 0 keeps the layout's own size.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 显示给定布局的对话框；宽高为 0 时按布局大小
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
    }
}
