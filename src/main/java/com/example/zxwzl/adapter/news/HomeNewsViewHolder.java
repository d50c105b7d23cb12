/*
 * Fills one news row with the title and the creation date formatted as yyyy-MM-dd. The date is red
 * when it falls on today and gray6 otherwise. The views are looked up once in the constructor and
 * reused on every bind.
 */
package com.example.zxwzl.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.news.NewsBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class HomeNewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {
    private TextView mTvTitle, mTvTime;

    public HomeNewsViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView) view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(NewsBean entity) {
        // Any exception stops binding and is only printed, so views not yet set keep whatever a
        // recycled row showed before.
        try {
            mTvTitle.setText(entity.getTitle());
            mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
            // getCreateTime is used as epoch milliseconds here, since it feeds the Date(long)
            // constructor.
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
