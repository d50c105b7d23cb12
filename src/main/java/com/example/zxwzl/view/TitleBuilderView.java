/*
 * A chained builder over an activity's title bar views. The constructor finds the four views and
 * hides them all. Each setter for an image or text then shows its view and returns this, so only
 * the parts a page configures become visible.
 */
package com.example.zxwzl.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.R;

/**
 * 标题栏（layout_title）的构建器：找到页面里的标题栏控件，先全部隐藏，设置了哪个就显示哪个
 */
public class TitleBuilderView {

    private final ImageView left_imageview, right_imageview2;
    private final TextView middle_textview, right_textview;

    /**
     * Must be built after the content view containing the title layout is set. Otherwise
     * findViewById returns null and the hiding below fails.
     */
    public TitleBuilderView(Activity activity) {
        left_imageview = activity.findViewById(R.id.title_left_imageview);
        middle_textview = activity.findViewById(R.id.title_middle_textview);
        right_textview = activity.findViewById(R.id.title_right_textview);
        right_imageview2 = activity.findViewById(R.id.title_right_imageview2);
        // Every part starts hidden, so a page shows only what it sets.
        left_imageview.setVisibility(View.GONE);
        middle_textview.setVisibility(View.GONE);
        right_textview.setVisibility(View.GONE);
        right_imageview2.setVisibility(View.GONE);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also shows the left image, even when no image resource has been set.
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        middle_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Does not change visibility. setRightText must also be called for the text to appear.
     */
    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also leaves visibility alone; the image appears only through setRightImageRes2.
     */
    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    /**
     * Lets a page change the right text later, for example to hide it or update its label.
     */
    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
