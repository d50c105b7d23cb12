/*
 * Grid dialog for picking a product category fetched from the server. The constructor builds two
 * lists that start empty: display names for the adapter and full category beans for lookup. Both
 * are filled when the GET request answers code "000". A tap closes the dialog and passes the id
 * and name of the bean at the tapped position to the listener.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.ManyClassDialogAdapter;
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
 * 发布/修改供求时选择产品分类（分类来自后台），选中后回调分类 id 和名称
 */
public class SupplyDemandClassDialog extends Dialog {

    private OfferClassDialogClickListener mListener;

    public SupplyDemandClassDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_supply_demand_class);
        // classes and names are filled in the same loop, so grid position i always maps to
        // classes.get(i). Keep them in step if either list changes.
        List<AllClassificationContentBean> classes = new ArrayList<>();
        List<ManyClass> names = new ArrayList<>();
        ManyClassDialogAdapter adapter = new ManyClassDialogAdapter(context, names);
        GridView gridView = findViewById(R.id.gv_class);
        gridView.setAdapter(adapter);
        // The grid stays empty until the response arrives, so no position can be tapped before
        // classes holds an entry for it.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                AllClassificationContentBean bean = classes.get(position);
                mListener.onClassClick(bean.getId(), bean.getCategoryName());
            }
        });
        // The request runs asynchronously. The dialog is already built and usable when the
        // callbacks later update the shared lists.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(Collections.singletonMap("module", "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the grid stays empty.
                        LogUtils.i("产品分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // Any code other than "000" is ignored, which leaves the grid empty.
                        if ("000".equals(bean.getCode())) {
                            for (AllClassificationContentBean c : bean.getData().getContent()) {
                                ManyClass manyClass = new ManyClass();
                                manyClass.setName(c.getCategoryName());
                                names.add(manyClass);
                                classes.add(c);
                            }
                            // The grid is refreshed once, after the whole batch has been added.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setOfferClassDialogClickListener(OfferClassDialogClickListener listener) {
        mListener = listener;
    }

    public interface OfferClassDialogClickListener {
        void onClassClick(String classId, String className);
    }
}
