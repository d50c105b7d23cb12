/*
 * Shows one comment with avatar, user name, creation time and text. A tap on the name posts an
 * empty CircleCommentBus event rather than acting locally.
 */
package com.example.zxwzl.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.bus.CircleCommentBus;
import com.example.zxwzl.entity.circle.CircleCommentBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {
    //头像
    private ImageView mIvHeadPortrait;
    //姓名
    private TextView mTvRealname;
    //时间
    private TextView mTvTime;
    //内容
    private TextView mTvContent;


    public CircleCommentViewHolder(View itemView) {
        super(itemView);
        //头像
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        //姓名
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        //时间
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        //内容
        mTvContent = itemView.findViewById(R.id.id_tv_content);

        // Only the name view is clickable, and onClick matches it by id.
        mTvRealname.setOnClickListener(this);
    }

    @Override
    public void setEntityView(CircleCommentBean entity) {

        // A rounded avatar loads only when a URL is present. Without one, nothing is loaded into
        // the image view during this bind.
        if (StringUtils.isNotEmpty(entity.getUserAvatar())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getUserAvatar(), mIvHeadPortrait, 250);
        }
        mTvRealname.setText(entity.getUserName());

        // createTime is displayed exactly as received, with no date formatting here.
        mTvTime.setText(entity.getCreateTime());

        mTvContent.setText(entity.getContent());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_realname:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The event carries no fields, so a subscriber cannot tell which comment or user
                // was tapped.
                EventBus.getDefault().post(new CircleCommentBus());

                break;

            default:
                break;
        }
    }
}
