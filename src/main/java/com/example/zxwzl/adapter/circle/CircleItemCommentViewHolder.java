/*
 * Shows one inline comment as the user name followed by a colon, then the text. A tap on the name
 * posts an empty CircleCommentBus event.
 */
package com.example.zxwzl.adapter.circle;

import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.bus.CircleCommentBus;
import com.example.zxwzl.entity.circle.CircleCommentBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;

import org.greenrobot.eventbus.EventBus;

public class CircleItemCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {
    //姓名
    private TextView mTvRealname;
    //内容
    private TextView mTvContent;


    public CircleItemCommentViewHolder(View itemView) {
        super(itemView);
        //姓名
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        // The listener is attached as soon as the name view is found, and onClick matches that
        // view by id.
        mTvRealname.setOnClickListener(this);
        //内容
        mTvContent = itemView.findViewById(R.id.id_tv_content);

    }

    @Override
    public void setEntityView(CircleCommentBean entity) {

        // A colon follows the name, so user "A" shows as "A:" before the comment text.
        mTvRealname.setText(entity.getUserName()+":");

        mTvContent.setText(entity.getContent());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_realname:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The event carries no fields, so the subscriber cannot tell which comment was
                // tapped. NoDoubleClickUtils filters out rapid repeat taps first.
                EventBus.getDefault().post(new CircleCommentBus());

                break;

            default:
                break;
        }
    }
}
