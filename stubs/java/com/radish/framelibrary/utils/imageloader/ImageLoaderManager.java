/*
 * Stand-in for com.radish.framelibrary (utils.imageloader.ImageLoaderManager), which no registry
 * serves: loads a URL, path, file or resource id into an ImageView with Glide.
 */
package com.radish.framelibrary.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    public static void loadImage(Context context, Object model, ImageView view) {
        if (destroyed(context)) return;
        Glide.with(context).load(model).into(view);
    }

    /** 圆角图，radius 为像素 */
    public static void loadRoundImage(Context context, Object model, ImageView view, int radius) {
        if (destroyed(context)) return;
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    public static void loadCircleImage(Context context, Object model, ImageView view) {
        if (destroyed(context)) return;
        Glide.with(context).load(model).circleCrop().into(view);
    }

    /** Glide 不接受已销毁的 Activity：答复到达前就已离开的页面，图片本也看不到，不再加载 */
    private static boolean destroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
