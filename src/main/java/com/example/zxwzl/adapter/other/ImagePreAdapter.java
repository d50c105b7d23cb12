/*
 * Supplies ViewPager pages for a list of media URLs. A URL whose file type is video gets an
 * inflated JCVideoPlayerStandard page with a thumbnail, and any other URL gets a zoomable
 * PhotoView. Each page is added to the container and returned as its own key, and destroyItem
 * removes that same view. The last video player built is kept so callers can reach it.
 */
package com.example.zxwzl.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.example.zxwzl.R;
import com.example.zxwzl.config.JGApplication;
import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> stringList;

    /**
     * Overwritten each time a video page is instantiated, so it refers to the most recently built
     * video page.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public ImagePreAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.stringList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object, which matches what instantiateItem
        // returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = stringList.get(position);
        // Only the exact string "video" selects the player page, and every other result, including
        // null, falls through to the image page.
        String type = FormatUtils.getFileType(url);
        if ("video".equals(type)) {
            // The proxy URL is requested but playback uses the original URL
            JGApplication.getProxy(mContext).getProxyUrl(url);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.id_jzvd_std);
            jcVideoPlayerStandard.setUp(url, 0, "");
            // The same URL is used for the video and for its thumbnail image.
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            // PagerAdapter requires instantiateItem to add the page to the container itself.
            // Returning the view without adding it would leave the page blank.
            container.addView(view);
            return view;
        } else {
            // The image page is built in code, not inflated, and its load failure is only printed,
            // so the empty PhotoView is still added.
            PhotoView photoView = new PhotoView(mContext);
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position), photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * Returns null until at least one video page has been instantiated.
     */
    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }
}
