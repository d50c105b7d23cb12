/*
 * Static helpers that pass an image source to Glide for plain, rounded-corner or circular display.
 * Each one first skips the load when the context is a destroyed Activity; any other context always
 * loads.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide 加载图片：model 可为网址、路径或资源 id
 */
public class GlideUtils {

    public static void loadImg(Context context, Object model, ImageView view) {
        if (destroyed(context)) return;
        Glide.with(context).load(model).into(view);
    }

    /**
     * 圆角图，radius 单位 dp
     */
    public static void loadImg(Context context, Object model, int radius, ImageView view) {
        // Converts dp to px. At density 2.75, radius 8 gives 22. The floor of 1 keeps
        // RoundedCorners above zero when the radius is 0 or negative.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density));
        if (destroyed(context)) return;
        // CenterCrop runs first, so the corners are rounded on the cropped image that fills the
        // view.
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(px)).into(view);
    }

    /**
     * 圆形图
     */
    public static void loadCircularImg(Context context, Object model, ImageView view) {
        if (destroyed(context)) return;
        Glide.with(context).load(model).circleCrop().into(view);
    }

    /** Glide 不接受已销毁的 Activity：答复到达前就已离开的页面，图片本也看不到，不再加载 */
    private static boolean destroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
