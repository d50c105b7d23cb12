/*
 * Stand-in for the area picker library (com.zxw.arealibrary), which no registry serves: a drop-down
 * of two linked lists, provinces (headed by "全国") and the chosen province's cities (headed by
 * "全部", the whole province). A choice goes to the listener as (area path, name): ("", "全国"),
 * (province, province) or ("province/city", city), the path in the "省/市/区" form of stored
 * districts. The arrow view turns while the drop-down shows.
 */
package com.zxw.arealibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zxw.arealibrary.until.AreaUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaLinkageMenuPoup extends PopupWindow {
    private final View arrow;
    private OnAreaLinkageMenuClickListener listener;
    private String province;

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String area, String name);
    }

    public AreaLinkageMenuPoup(Context context, View arrow) {
        super(context);
        this.arrow = arrow;
        Map<String, Map<String, List<String>>> areas = AreaUntil.areas();
        List<String> provinces = new ArrayList<>();
        provinces.add("全国");
        provinces.addAll(areas.keySet());
        ArrayAdapter<String> cities = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView left = new ListView(context), right = new ListView(context);
        left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        left.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, provinces));
        right.setAdapter(cities);
        left.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                pick("", "全国");
                return;
            }
            province = provinces.get(position);
            cities.clear();
            cities.add("全部");
            cities.addAll(areas.get(province).keySet());
        });
        right.setOnItemClickListener((parent, view, position, id) -> {
            String city = cities.getItem(position);
            if (position == 0) {
                pick(province, province);
            } else {
                pick(province + "/" + city, city);
            }
        });
        LinearLayout box = new LinearLayout(context);
        box.setBackgroundColor(Color.WHITE);
        box.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        box.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> arrow.setRotation(0));
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.listener = listener;
    }

    /** Drops down below the anchor, moved by x and y pixels. */
    public void show(View anchor, int x, int y) {
        arrow.setRotation(180);
        showAsDropDown(anchor, x, y);
    }

    private void pick(String area, String name) {
        if (listener != null) {
            listener.OnLinkageMenuClickListener(area, name);
        }
    }
}
