/*
 * Stand-in for com.radish.framelibrary (widget.GeneralDialog), which no registry serves: a dialog
 * with a title, a message and up to three buttons (cure = cancel, center, yes); a button with no
 * listener closes the dialog.
 */
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {

    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final Button mCureBt;
    private final Button mCenterBt;
    private final Button mYesBt;
    private OnCureButtonClickListener mCureListener;
    private OnCenterButtonClickListener mCenterListener;
    private OnSureButtonClickListener mSureListener;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int pad = (int) (16 * dm.density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(18);
        mTitleTv.setTextColor(Color.BLACK);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setVisibility(View.GONE);
        root.addView(mTitleTv);
        mContentTv = new TextView(context);
        mContentTv.setTextSize(15);
        mContentTv.setPadding(0, pad, 0, pad);
        root.addView(mContentTv);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        mCureBt = button(buttons, "取消", v -> {
            if (mCureListener != null) mCureListener.OnCureButtonClickListener(this);
            else dismiss();
        });
        mCenterBt = button(buttons, "", v -> {
            if (mCenterListener != null) mCenterListener.OnCenterButtonClickListener(this);
            else dismiss();
        });
        mCenterBt.setVisibility(View.GONE);
        mYesBt = button(buttons, "确定", v -> {
            if (mSureListener != null) mSureListener.OnSureButtonClickListener(this);
            else dismiss();
        });
        setContentView(root);
        getWindow().setLayout(dm.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static Button button(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setTitleTxt(String text) {
        mTitleTv.setText(text);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String text) {
        mContentTv.setText(text);
    }

    public void setYesTxt(String text) {
        mYesBt.setText(text);
    }

    public void setCureTxt(String text) {
        mCureBt.setText(text);
    }

    public void setCenterTxt(String text) {
        mCenterBt.setText(text);
    }

    /** 取消按钮的可见性（View.VISIBLE / View.GONE） */
    public void setCure(int visibility) {
        mCureBt.setVisibility(visibility);
    }

    /** 中间按钮的可见性，默认不显示 */
    public void setCenter(int visibility) {
        mCenterBt.setVisibility(visibility);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mSureListener = listener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener listener) {
        mCureListener = listener;
    }

    public void setOnCenterButtonClickListener(OnCenterButtonClickListener listener) {
        mCenterListener = listener;
    }

    public interface OnSureButtonClickListener {
        void OnSureButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCureButtonClickListener {
        void OnCureButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCenterButtonClickListener {
        void OnCenterButtonClickListener(GeneralDialog dialog);
    }
}
