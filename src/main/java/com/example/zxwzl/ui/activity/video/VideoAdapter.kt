/*
 * Binds VideoInformationBean entries to video rows: a pin marker shown or removed, a collect icon
 * chosen from the item's flag, a description and a poster image loaded with Glide. The player is
 * set up with the address returned by the application's cache proxy. Binding a row also passes the
 * next row's video address to that proxy. setPlay writes static Jzvd flags before setUp, so they
 * apply to every player in the process.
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

class VideoAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoInformationBean, BaseViewHolder>(
        R.layout.item_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoInformationBean) {

        val topIv = holder.getView<ImageView>(R.id.id_iv_top)

        if (item.isTop) {
            topIv.setVisibility(View.VISIBLE)
        } else {
            topIv.setVisibility(View.GONE)
        }

        // Both branches set an icon, so a recycled holder never keeps the previous item's collect
        // state.
        holder.setImageResource(
            R.id.iv_collect, if (item.isCollect) R.mipmap.icon_collection_true else R.mipmap.ic_video_collect
        )

        holder.setText(R.id.tv_content, item.describe)

        Glide.with(activity)
            .load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video).posterImageView)

        val proxy: HttpProxyCacheServer? = JGApplication.getVideoProxy(activity)
        // Only rows that have a successor reach this step: with 3 items, rows 0 and 1 ask for the
        // next address and row 2 does not.
        if (holder.layoutPosition + 1 < itemCount) {
            // Preload the next video through the cache proxy
            proxy!!.getProxyUrl(getItem(holder.layoutPosition + 1)!!.videoAddress)

        }
        val proxyUrl = proxy?.getProxyUrl(item.videoAddress)

        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video),proxyUrl.toString())
    }

    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path: String){

        Log.e("VideoAdapter", path)

        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true

        // The title is passed as an empty string, and SCREEN_NORMAL starts the player in its
        // in-list, non-fullscreen mode.
        jzvdStdTikTok.setUp(path, "", Jzvd.SCREEN_NORMAL)
    }

}
