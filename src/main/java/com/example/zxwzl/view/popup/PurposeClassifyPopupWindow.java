/*
 * Purpose filter dropdown. "全部" comes first, followed by the purposes the server returns as one
 * comma-separated string, one row per piece. Choosing a row closes the popup and passes its title
 * to the listener. The id the adapter also supplies is dropped.
 */
package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.SelectionStateListAdapter;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.BaseBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 选择用途：全部 + 后台的用途（module 6，逗号分隔）
 */
public class PurposeClassifyPopupWindow extends BaseListPopupWindow {

    private OnPurposeClassifyPopClickListener mListener;

    public PurposeClassifyPopupWindow(Context context, View arrow) {
        super(context, arrow);
        List<String> list = new ArrayList<>();
        list.add("全部");
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(context, list);
        adapter.setOnMyItemClickListener((title, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.OnPurposeClassifyPopClickListener(title);
            }
        });
        mListView.setAdapter(adapter);
        // Asks the unit endpoint with module 6. Its data field is a single string, not a list.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(Collections.singletonMap("module", "6"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the list keeps only "全部".
                        LogUtils.i("用途" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // An empty data string is skipped. Pieces are added as split, without
                        // trimming: "a,b" adds rows a and b, and "a,,b" also adds an empty row
                        // between them.
                        if ("000".equals(bean.getCode()) && StringUtils.isNotEmpty(bean.getData())) {
                            list.addAll(Arrays.asList(bean.getData().split(",")));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setPurposeClassifyPopClickListener(OnPurposeClassifyPopClickListener listener) {
        mListener = listener;
    }

    public interface OnPurposeClassifyPopClickListener {
        void OnPurposeClassifyPopClickListener(String purpose);
    }
}
