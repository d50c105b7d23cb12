/*
 * Category filter dropdown that keeps two lists side by side: display entries for the adapter and
 * their ids. Both lists are always appended together through add. They start with "全部" and an
 * empty id. The server's categories are appended when the request answers "000". A tap marks only
 * the tapped entry, closes the popup, and reports that position's id and name.
 */
package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.ManyClassListAdapter;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.classification.AllClassificationBean;
import com.example.zxwzl.entity.classification.AllClassificationContentBean;
import com.example.zxwzl.entity.classification.ManyClass;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 选择供求分类：全部（id 为空）+ 后台的产品分类，选中的一项标灰
 */
public class SupplyDemandClassifyPopupWindow extends BaseListPopupWindow {

    /**
     * mNames and mIds must keep the same length and order, because list position i means
     * mIds.get(i).
     */
    private final List<ManyClass> mNames = new ArrayList<>();
    private final List<String> mIds = new ArrayList<>();
    private OnSupplySeekClassifyPopClickListener mListener;

    public SupplyDemandClassifyPopupWindow(Context context, View arrow) {
        super(context, arrow);
        add("", "全部");
        ManyClassListAdapter adapter = new ManyClassListAdapter(context, mNames);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Every entry's show flag is rewritten, true only for the tapped one, so the mark
            // moves instead of piling up: tapping row 2 after row 1 clears row 1. The adapter is
            // refreshed before dismiss, so the mark is already in place when the popup opens
            // again.
            for (ManyClass c : mNames) {
                c.setShow(c == mNames.get(position));
            }
            adapter.notifyDataSetChanged();
            dismiss();
            if (mListener != null) {
                mListener.OnSupplySeekClassifyPopClickListener(mIds.get(position), mNames.get(position).getName());
            }
        });
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(Collections.singletonMap("module", "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(bean.getCode())) {
                            for (AllClassificationContentBean c : bean.getData().getContent()) {
                                // Appended after "全部", so server category k (counting from 0)
                                // lands at position k+1 in both lists.
                                add(c.getId(), c.getCategoryName());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The only place that grows the two lists, which keeps their indexes aligned.
     */
    private void add(String id, String name) {
        ManyClass c = new ManyClass();
        c.setName(name);
        mNames.add(c);
        mIds.add(id);
    }

    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener listener) {
        mListener = listener;
    }

    public interface OnSupplySeekClassifyPopClickListener {
        void OnSupplySeekClassifyPopClickListener(String id, String name);
    }
}
