/*
 * Identity filter dropdown. The list starts with "全部", and user type names fetched from the server
 * are appended after it. Choosing an entry closes the popup and passes that entry's text to the
 * listener. The adapter holds the same list object, so the response only needs to append and
 * notify.
 */
package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.user.IdentityListAdapter;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.user.UserType;
import com.example.zxwzl.entity.user.UserTypeBean;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择身份：全部 + 后台的用户类型
 */
public class IdentityPopupWindow extends BaseListPopupWindow {

    private OnIdentityPopClickListener mListener;

    public IdentityPopupWindow(Context context, View arrow) {
        super(context, arrow);
        List<String> list = new ArrayList<>();
        list.add("全部");
        IdentityListAdapter adapter = new IdentityListAdapter(context, list);
        // The callback receives the chosen string rather than a position, so picking the first row
        // delivers the literal "全部".
        adapter.setOnMyItemClickListener(item -> {
            dismiss();
            if (mListener != null) {
                mListener.OnIdentityPopClickListener(item);
            }
        });
        mListView.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // Page 0 with a size of Integer.MAX_VALUE asks for all user types in a single page.
        params.put("page", "0");
        params.put("size", "2147483647");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only "全部" remains in the list.
                        LogUtils.i("用户类型" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        // Names are appended in server order after "全部", so types A and B give the
                        // rows 全部, A, B. Any other code leaves the list as it was.
                        if ("000".equals(bean.getCode())) {
                            for (UserType type : bean.getData().getContent()) {
                                list.add(type.getName());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        mListener = listener;
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String identity);
    }
}
