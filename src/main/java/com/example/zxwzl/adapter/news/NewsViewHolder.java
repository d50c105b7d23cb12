/*
 * Binds a NewsBean to a row: the title, and the creation date as yyyy-MM-dd, coloured red for
 * today and gray6 for any other day. The two TextViews are found once per holder and reused across
 * rebinds.
 */
package com.example.zxwzl.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.news.NewsBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class NewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {
    private TextView mTvTitle, mTvTime;

    public NewsViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView) view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(NewsBean entity) {
        // A failure anywhere in binding is printed and swallowed, so later views in the row may
        // still show data from a previously bound item.
        try {
            mTvTitle.setText(entity.getTitle());
            mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
            // The same timestamp is used both for the formatted text and, as epoch milliseconds,
            // for the today check.
            if (DateUtils.isToday(new Date(entity.getCreateTime()))) {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            } else {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
