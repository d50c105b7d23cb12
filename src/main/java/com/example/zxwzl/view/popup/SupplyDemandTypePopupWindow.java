package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.View;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.SelectionStateListAdapter;

import java.util.Arrays;

/**
 * 供求类型：全部 / 供应 / 求购
 */
public class SupplyDemandTypePopupWindow extends BaseListPopupWindow {

    private OnSupplySeekPopClickListener mListener;

    public SupplyDemandTypePopupWindow(Context context, View arrow) {
        super(context, arrow);
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(context, Arrays.asList("全部", "供应", "求购"));
        adapter.setOnMyItemClickListener((title, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.OnSupplySeekPopClickListener(title, id);
            }
        });
        mListView.setAdapter(adapter);
    }

    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener listener) {
        mListener = listener;
    }

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String title, String id);
    }
}
