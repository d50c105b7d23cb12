/*
 * Binds message entries to the item_message layout, showing each entry's content text and its
 * creation time.
 */
package com.example.zxwzl.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.mine.MessageListBean;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ContentBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ContentBean bean) {
        // Both fields are set on every bind, so recycled rows never show stale text.
        helper.setText(R.id.tv_name,bean.getContent());
        helper.setText(R.id.tv_time,bean.getCreateTime());

    }
}
