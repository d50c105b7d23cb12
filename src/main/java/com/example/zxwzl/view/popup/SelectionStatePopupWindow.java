/*
 * Fixed status filter with three rows and no network request. A choice closes the popup and passes
 * both the title and the id the adapter supplies for that row to the listener.
 */
package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.View;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.SelectionStateListAdapter;

import java.util.Arrays;

/**
 * 选择状态：全部 / 启用 / 屏蔽
 */
public class SelectionStatePopupWindow extends BaseListPopupWindow {

    private OnSelectionStatePopClickListener mListener;

    public SelectionStatePopupWindow(Context context, View arrow) {
        super(context, arrow);
        // Arrays.asList gives a fixed-size list, so no rows can be added to this adapter's data
        // later.
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(context, Arrays.asList("全部", "启用", "屏蔽"));
        adapter.setOnMyItemClickListener((title, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.OnSelectionStatePopClickListener(title, id);
            }
        });
        mListView.setAdapter(adapter);
    }

    public void setSelectionStatePopClickListener(OnSelectionStatePopClickListener listener) {
        mListener = listener;
    }

    public interface OnSelectionStatePopClickListener {
        void OnSelectionStatePopClickListener(String title, String id);
    }
}
