/*
 * Supplies MyBooksViewHolder instances for a recycler list of BooksListBean contacts; filling each
 * row with its data is left to the holder's setEntityView.
 */
package com.example.zxwzl.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.mine.BooksListBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MyBooksRecyclerAdapter extends BaseRecyclerViewAdapter<MyBooksViewHolder, BooksListBean> {
    public MyBooksRecyclerAdapter(Context context, List<BooksListBean> list) {
        super(context, list);
    }

    @Override
    public MyBooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_item_my_books_list, parent, false);
        return new MyBooksViewHolder(rootView);
    }
}
