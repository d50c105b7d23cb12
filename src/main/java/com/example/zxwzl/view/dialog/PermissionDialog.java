/*
 * Two-button notice. Cancel only closes the dialog. Confirm closes it and then calls the listener,
 * if one was set. The dialog requests nothing itself.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.zxwzl.R;

/**
 * 申请相机、存储权限前的说明，点"去授权"后再申请
 */
public class PermissionDialog extends Dialog {

    private OnPermissionClickListener mListener;

    public PermissionDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_permission);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onPermission();
            }
        });
    }

    /**
     * Returns this so the listener can be chained right after the constructor and before show().
     */
    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnPermissionClickListener {
        void onPermission();
    }
}
