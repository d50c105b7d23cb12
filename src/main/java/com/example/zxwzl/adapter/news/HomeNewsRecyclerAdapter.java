/*
 * Shows a list of NewsBean items in a RecyclerView. For each new holder it inflates the
 * item_layout_home_news row and wraps it in a NewsViewHolder. Storing the list and binding rows
 * are left to BaseRecyclerViewAdapter.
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

public class HomeNewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder, NewsBean> {
    public HomeNewsRecyclerAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without adding it, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_news, parent, false);
        return new NewsViewHolder(view);
    }
}
