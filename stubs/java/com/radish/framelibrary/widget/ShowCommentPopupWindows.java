/*
 * Stand-in for com.radish.framelibrary (widget.ShowCommentPopupWindows), which no registry serves: a
 * popup with a comment box and a send button that hands the typed text to its listener.
 */
package com.radish.framelibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ShowCommentPopupWindows extends PopupWindow {

    private OnItemClickListener mListener;

    public ShowCommentPopupWindows(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(context);
        input.setHint("请输入评论内容");
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(v, input.getText().toString().trim(), 0);
        });
        root.addView(send);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** 在 anchor 所在窗口中按 gravity 显示 */
    public void show(View anchor, int gravity, int x, int y) {
        showAtLocation(anchor, gravity, x, y);
    }

    public interface OnItemClickListener {
        /** content 为输入的评论（已去首尾空白），position 恒为 0 */
        void onItemClick(View view, String content, int position);
    }
}
