/*
 * Holds one contact row's views, looked up once in the constructor, and fills them from a
 * BooksListBean with the contact's name, phone number and a registration label.
 */
package com.example.zxwzl.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.mine.BooksListBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class MyBooksViewHolder extends BaseRecyclerViewHolder<BooksListBean> {
    TextView mNameTv;
    TextView mMobileTv;
    TextView mBtn;
    public MyBooksViewHolder(View itemView) {
        super(itemView);
        mNameTv = itemView.findViewById(R.id.my_book_name_tv);
        mMobileTv = itemView.findViewById(R.id.my_book_phone_tv);
        mBtn = itemView.findViewById(R.id.my_book_btn);
    }

    @Override
    public void setEntityView(BooksListBean entity) {
        // If a getter or setText throws, the trace is printed and the fields not yet set keep
        // whatever text they held before.
        try {
            mNameTv.setText(entity.getContactName());
            mMobileTv.setText(entity.getPhoneNumber());
            // Only an exact "1" counts as registered; null, empty or any other value, such as "0",
            // shows the unregistered label.
            if (!TextUtils.isEmpty(entity.getIsRegister()) && "1".equals(entity.getIsRegister())) {
                mBtn.setText("已注册 ");
            } else {
                mBtn.setText("未注册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
