/*
 * Binds each list video entry to a row: a pin marker shown or removed, a description and a poster
 * image loaded with Glide from the video address. The player then gets the address returned by the
 * application's cache proxy. Binding a row also passes the next row's video address to that proxy.
 * setPlay writes static Jzvd flags before setUp, so those settings hold for every player in the
 * process.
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

class MyVideoAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder>(
        R.layout.item_my_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataBean.ContentBean) {

        val topIv = holder.getView<ImageView>(R.id.id_iv_top)

        if (item.isTop) {
            topIv.setVisibility(View.VISIBLE)
        } else {
            // GONE also frees the marker's space, and setting visibility in both branches stops a
            // recycled row from keeping an earlier item's marker.
            topIv.setVisibility(View.GONE)
        }

        holder.setText(R.id.tv_content, item.describe)

        Glide.with(activity)
            .load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video).posterImageView)

        val proxy: HttpProxyCacheServer? = JGApplication.getVideoProxy(activity)
        // With 5 items, row 3 asks the proxy for row 4's address, while row 4 skips this step
        // because 4 + 1 is not below 5.
        if (holder.layoutPosition + 1 < itemCount) {
            // Preload the next video through the cache proxy
            proxy!!.getProxyUrl(getItem(holder.layoutPosition + 1)!!.videoAddress)

        }
        val proxyUrl = proxy?.getProxyUrl(item.videoAddress)

        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video),proxyUrl.toString())
    }

    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path: String){

        Log.e("VideoAdapter", path)

        // Both fields are static on Jzvd, so each bind resets them for all players.
        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true

        jzvdStdTikTok.setUp(path, "", Jzvd.SCREEN_NORMAL)
    }
}
