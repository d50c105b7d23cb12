/*
 * Binds one offer row with its title, its update date, and a status icon. The update date is shown
 * as yyyy-MM-dd, red if it is today and gray9 otherwise. The icon depends on the offer's status
 * code. The three views are found once in the constructor.
 */
package com.example.zxwzl.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.offer.OfferBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.Date;

public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle, mTvTime;
    private ImageView mIvState;

    public OfferAdministrationViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView) view.findViewById(R.id.id_tv_time);
        mIvState = (ImageView) view.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        // This row shows the update time, not the creation time used by the other offer rows.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        if (DateUtils.isToday(new Date(entity.getUpdateTime()))) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray9));
        }
        // A status of exactly 1 shows the start-up icon, and every other value, including 0, shows
        // the shield icon.
        if (entity.getStatus() == 1) {
            // The icon is a local mipmap resource, but it is still loaded through
            // ImageLoaderManager, like the network images.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }
    }
}
