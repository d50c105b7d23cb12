/*
 * Pages through a list of image paths as zoomable PhotoViews. instantiateItem inflates a page,
 * loads its image and adds it to the container, then returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page.
 */
package com.example.zxwzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;

import com.example.zxwzl.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imgList;

    public ViewPagerAdapter( Context context,List<String> imgList) {
        this.context = context;
        // The list is kept by reference, so the caller's changes appear after
        // notifyDataSetChanged.
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView img_iv = (PhotoView) view.findViewById(R.id.img_iv);

        // A failing load is only logged, and the page is still added with no image.
        try {
            ImageLoaderManager.loadImage(context,imgList.get(position),img_iv);

        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getItemView(@LayoutRes int layout){
        // Inflating with no parent means the root layout params from view_pager_img are not
        // applied here.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
