/*
 * A bottom sheet of text options. setList fills the rows and setCallback registers the receiver.
 * Tapping a row closes the dialog and then reports that row's position, while the cancel button
 * only closes it.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.zxwzl.R;

import java.util.List;

/**
 * 底部选项列表（删除视频 / 上传视频等），点一项后关闭并回调其位置
 */
public class ListBottomDialog extends Dialog {

    private final ListView mListView;
    private Callback mCallback;

    public ListBottomDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_list_bottom);
        // Pinned to the bottom of the screen and stretched to full width, with the height
        // following the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView = findViewById(R.id.lv_list);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes even when no callback is set. The position is the row's index in
            // the list last passed to setList, e.g. 0 for the first string.
            dismiss();
            if (mCallback != null) {
                mCallback.onItemClick(position);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setList(List<String> list) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_pop_list, R.id.pop_list_item_tv, list));
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onItemClick(int position);
    }
}
