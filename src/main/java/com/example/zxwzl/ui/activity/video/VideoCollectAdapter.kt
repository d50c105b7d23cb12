/*
 * Binds list-content video entries to the shared video row layout: a pin marker shown or removed,
 * a collect icon picked from the item's flag, a description and a poster image loaded with Glide.
 * The player is set up with the address returned by the application's cache proxy. Binding a row
 * also passes the next row's video address to that proxy. setPlay changes static Jzvd flags before
 * setUp, so they hold for every player in the process.
 */
package com.example.zxwzl.ui.activity.video

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.danikula.videocache.HttpProxyCacheServer
import com.example.zxwzl.R
import com.example.zxwzl.config.JGApplication

class VideoCollectAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder>(
        R.layout.item_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataBean.ContentBean) {

        val topIv = holder.getView<ImageView>(R.id.id_iv_top)

        if (item.isTop) {
            topIv.setVisibility(View.VISIBLE)
        } else {
            topIv.setVisibility(View.GONE)
        }

        // Setting an icon in both branches keeps recycled holders from showing a former item's
        // collect state.
        holder.setImageResource(
            R.id.iv_collect, if (item.isCollect) R.mipmap.icon_collection_true else R.mipmap.ic_video_collect
        )

        holder.setText(R.id.tv_content, item.describe)

        Glide.with(activity)
            .load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video).posterImageView)

        val proxy: HttpProxyCacheServer? = JGApplication.getVideoProxy(activity)
        // With 4 items, row 2 asks for row 3's address, while row 3 skips this because 3 + 1
        // equals the item count.
        if (holder.layoutPosition + 1 < itemCount) {
            // Preload the next video through the cache proxy
            proxy!!.getProxyUrl(getItem(holder.layoutPosition + 1)!!.videoAddress)

        }
        val proxyUrl = proxy?.getProxyUrl(item.videoAddress)

        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video),proxyUrl.toString())
    }

    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path: String){

        Log.e("VideoAdapter", path)

        // These are static, so every call here overwrites the settings for all Jzvd players, not
        // just this row's.
        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true

        jzvdStdTikTok.setUp(path, "", Jzvd.SCREEN_NORMAL)
    }
}
