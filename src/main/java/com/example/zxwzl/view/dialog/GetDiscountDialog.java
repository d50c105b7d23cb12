/*
 * Shows a given list of discount coupons. The constructor hands the list to a new adapter,
 * attaches that adapter to the layout's RecyclerView, and makes the OK button close the dialog.
 * Nothing else reacts to the coupons.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.DiscountAdapter;
import com.example.zxwzl.entity.mine.DiscountBean;

import java.util.List;

/**
 * 新到的（未查看过的）优惠券
 */
public class GetDiscountDialog extends Dialog {

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_get_discount);
        DiscountAdapter adapter = new DiscountAdapter();
        adapter.setNewInstance(list);
        RecyclerView recyclerView = findViewById(R.id.rv_discount);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
