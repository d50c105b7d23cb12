/*
 * Base for the filter dropdowns. It inflates a shared list layout and exposes its ListView for
 * subclasses to fill. It also turns the given arrow view to 180 degrees while the dropdown is
 * shown, and back to 0 on any dismissal.
 */
package com.example.zxwzl.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.zxwzl.R;

/**
 * 筛选栏的下拉列表：弹出时箭头朝上，关闭时复原；点外面关闭
 */
abstract class BaseListPopupWindow extends PopupWindow {

    final ListView mListView;
    private final View mArrow;

    BaseListPopupWindow(Context context, View arrow) {
        // The final true makes the window focusable, so the back key also closes it, and the
        // dismiss listener then resets the arrow.
        super(LayoutInflater.from(context).inflate(R.layout.popup_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mArrow = arrow;
        mListView = getContentView().findViewById(R.id.lv_popup);
        setOnDismissListener(() -> arrow.setRotation(0));
    }

    /**
     * 在 anchor 下方弹出，偏移 x、y
     */
    public void show(View anchor, int x, int y) {
        mArrow.setRotation(180);
        showAsDropDown(anchor, x, y);
    }
}
