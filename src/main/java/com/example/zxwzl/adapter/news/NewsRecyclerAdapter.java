/*
 * Shows NewsBean items in a RecyclerView using the item_layout_news row. Each inflated row is
 * wrapped in a NewsViewHolder, which does the binding, while BaseRecyclerViewAdapter holds the
 * list.
 */
package com.example.zxwzl.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.news.NewsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class NewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder, NewsBean> {
    public NewsRecyclerAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets its layout params from parent but is not attached, because RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_news, parent, false);
        return new NewsViewHolder(view);
    }
}
