/*
 * Binds one circle post row: author, avatar, state icon, like icon, counts, date or pinned tag, a
 * grid of media and a short comment list. setEntityView stores the bound CircleBean in entity, and
 * both onClick and the asynchronous comment request read it, so a holder reused for another post
 * acts on the new one. The share, like, comment and delete buttons change nothing locally. Each
 * posts a CircleListBus event with the post and an action code, and a subscriber handles it.
 * Tapping a picture opens ImagePreActivity with the cleaned URL list and the tapped index.
 */
package com.example.zxwzl.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.bus.CircleListBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleCommentBean;
import com.example.zxwzl.entity.circle.CircleCommentListBean;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.view.GridDividerItemDecoration;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleAdministrationListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {
    //是否开启
    private ImageView mIvState;
    //头像
    private ImageView mIvHeadPortrait;
    //用户名称
    private TextView mTvName;
    // 地址
    private TextView mTvAddress;
    // 标题
    private TextView mTvContent;
    //文章图片列表
    private RecyclerView mRecyclerViewPicture;
    //发布时间
    private TextView mTvReleaseTime;
    //删除
    private LinearLayout mLlDelete;
    //分享
    private RelativeLayout mLlShare;
    //点赞
    private ImageView mIvCollection;
    //点赞
    private RelativeLayout mLlCollection;
    //评论num
    private TextView mTvCommentNum;
    //点赞num
    private TextView mTvCollectionNum;
    //评论
    private RelativeLayout mLlComment;
    //评论列表
    private RecyclerView mRecyclerViewCircleComment;
    //评论布局
    private LinearLayout mLlCircleComment;
    //是否置顶
    private TextView mIvTop;

    /**
     * The post bound most recently. It is replaced on every setEntityView and compared by
     * reference in the comment callback.
     */
    private CircleBean entity;

    public CircleAdministrationListViewHolder(View itemView) {
        super(itemView);
        //是否开启
        mIvState = itemView.findViewById(R.id.id_iv_state);
        //头像
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        //用户名称
        mTvName = itemView.findViewById(R.id.id_tv_name);
        // 圈子隐藏地址 用区域代替
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        // 标题
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        //文章图片列表
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);

        //发布时间 或置顶
        mTvReleaseTime = itemView.findViewById(R.id.id_tv_release_time);
        //删除
        mLlDelete = itemView.findViewById(R.id.id_ll_delete);
        //分享
        mLlShare = itemView.findViewById(R.id.id_ll_share);
        //点赞
        mIvCollection = itemView.findViewById(R.id.id_iv_collection);
        //点赞
        mLlCollection = itemView.findViewById(R.id.id_ll_collection);
        //评论num
         mTvCommentNum = itemView.findViewById(R.id.id_tv_comment_num);
        //点赞num
         mTvCollectionNum = itemView.findViewById(R.id.id_tv_collection_num);
        //评论
         mLlComment = itemView.findViewById(R.id.id_ll_comment);
        //评论列表
         mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
         //评论布局
         mLlCircleComment = itemView.findViewById(R.id.id_ll_circle_comment);
        //是否置顶
        mIvTop = itemView.findViewById(R.id.id_tv_top);


        // Listeners are attached only to buttons the inflated layout actually contains, and
        // onClick tells them apart by view id.
        if (mLlDelete != null) {
            mLlDelete.setOnClickListener(this);
        }
        if (mLlShare != null) {
            mLlShare.setOnClickListener(this);
        }
        if (mLlCollection != null) {
            mLlCollection.setOnClickListener(this);
        }
        if (mLlComment != null) {
            mLlComment.setOnClickListener(this);
        }

        // The three-column grid manager is set once per holder, while
        // setCirclePictureRecyclerAdapter installs a fresh adapter on each bind.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) mRecyclerViewPicture.setLayoutManager(layoutManager);
    }

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        // Delete is offered only when a user type is loaded and the post's userId equals the
        // userId saved in preferences. In every other case the button is hidden.
        if (JGApplication.getUserTypeBean() != null) {
            if (entity.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        } else {
            mLlDelete.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            GlideUtils.loadCircularImg(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait);
        } else {
            GlideUtils.loadCircularImg(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait);
        }
        // Status 1 shows the start-up icon, and any other status shows the shield icon.
        if (entity.getStatus()==1){
            mIvState.setImageResource(R.mipmap.icon_start_up);
        }else{
            mIvState.setImageResource(R.mipmap.icon_shield);
        }

        if (entity.isCollect()) {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollection);
        } else {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollection);
        }
        if (StringUtils.isNotEmpty(entity.getUserType())) {
            // User type is appended after a middle dot, so name "A" with type "B" shows as "A·B".
            mTvName.setText(entity.getUserName()+"·"+entity.getUserType());
        } else {
            mTvName.setText(entity.getUserName());
        }
        // An updateTime of 0 hides the date, and any other value is formatted as yyyy-MM-dd.
        if (entity.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());

        // Counts are wrapped in parentheses, so a count of 5 shows as "(5)".
        mTvCollectionNum.setText("(" + entity.getCountCollect() + ")");
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        String pic = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // The video goes first in the media list. Pic "a,b" with video "v" becomes "v,a,b", and a
        // null pic becomes just "v".
        if (StringUtils.isNotEmpty(videoUrl)) {
            pic = pic == null ? videoUrl : videoUrl + "," + pic;
        }

        if (StringUtils.isNotEmpty(pic)) {
            setCirclePictureRecyclerAdapter(pic);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }
        // This runs after the updateTime check and overrides its visibility. Pinned posts hide the
        // date view and show the top tag instead.
        if (entity.isTop()){
            mTvReleaseTime.setVisibility(View.GONE);
        }else{
            mTvReleaseTime.setVisibility(View.VISIBLE);
        }

        if (entity.isTop()){
            mIvTop.setVisibility(View.VISIBLE);
        }else{
            mIvTop.setVisibility(View.GONE);
        }




        //评论
        try {
            // The block is hidden first so a reused row never keeps the last post's comments. It
            // is shown only when the count parses to more than zero, and a count that fails to
            // parse lands in the catch, which keeps it hidden.
            mLlCircleComment.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(entity.getCountComment())) {
                int countComment = Integer.valueOf(entity.getCountComment());
                if (countComment > 0) {
                    loadData(entity.getComments());
                    mLlCircleComment.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }


    }

    /**
     * Comments already in the entity are shown directly. A null list fetches the first page (page
     * 0, three items), but only when an access token exists. An empty, non-null list does nothing.
     * The previous post's comments are cleared first.
     */
    private void loadData(List<CircleCommentBean> data) {
        LogUtils.i("圈子评论-获取列表loadData");
        mRecyclerViewCircleComment.setAdapter(null);

        if (data != null && data.size() > 0) {
            setCircleCommentAdapter(data);
        } else if (data == null && StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            Map<String, String> parMap;
            parMap = new HashMap<>();
            parMap.put("circleId", entity.getId());
            parMap.put("page", "0");
            parMap.put("size", "3");
            // The request captures the post it was made for. onResponse compares that reference
            // with entity to detect that the holder was rebound meanwhile.
            CircleBean circle = entity;
            OkHttpUtils.get()
                    .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(parMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            // Failures are only logged. The comment block, already made visible by
                            // setEntityView, stays shown with no adapter.
                            LogUtils.i(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i("圈子评论-获取列表" + response);
                            // Only the content list of the response is used. It goes to the same
                            // adapter setup as the embedded comments. An answer without data, or
                            // for a post this holder no longer shows, is dropped.
                            CircleCommentListBean circleCommentListBean = JSON.parseObject(response, CircleCommentListBean.class);
                            if (circleCommentListBean.getData() == null || circle != entity) {
                                return;
                            }
                            List<CircleCommentBean> data = circleCommentListBean.getData().getContent();
                            setCircleCommentAdapter(data);
                        }
                    });
        }


    }

    /**
     * Each call installs a new vertical layout manager and a new CircleItemCommentRecyclerAdapter
     * over the given list.
     */
    private void setCircleCommentAdapter(List<CircleCommentBean> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewCircleComment != null) {
            // 复用时只添加一次分割线
            if (mRecyclerViewCircleComment.getItemDecorationCount() == 0) {
                mRecyclerViewCircleComment.addItemDecoration(new GridDividerItemDecoration(itemView.getContext(), 10, false));
            }
            mRecyclerViewCircleComment.setLayoutManager(layoutManager);
        }

        CircleItemCommentRecyclerAdapter commentRecyclerAdapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), data);
        mRecyclerViewCircleComment.setAdapter(commentRecyclerAdapter);
    }


    /**
     * Splits the comma-joined URLs and drops empty entries, so "v,,a" becomes [v, a]. The click
     * index then matches the cleaned list.
     */
    private void setCirclePictureRecyclerAdapter(String pic) {
        List<String> data = Arrays.asList(pic.split(","));
        List<String> temp = new ArrayList<>(data);//复制为可修改列表，避免UnsupportedOperationException
        Iterator<String> it = temp.iterator();
        while (it.hasNext()) {
            String picture = it.next();
            if (StringUtils.isEmpty(picture)) it.remove();
        }
        CirclePictureRecyclerAdapter adapter = new CirclePictureRecyclerAdapter(itemView.getContext(), temp);
        mRecyclerViewPicture.setAdapter(adapter);
        //列表点击事件
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The cast holds because temp was built as an ArrayList. The preview gets the whole
            // cleaned list and the tapped position.
            bundle.putStringArrayList("imageList", (ArrayList<String>) temp);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }


    /**
     * Every button ignores a tap that NoDoubleClickUtils reports as a double click. Otherwise it
     * posts the currently bound post with the matching action code, and unknown ids do nothing.
     */
    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        switch (v.getId()) {
            case R.id.id_ll_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_SHARE));
                break;
            case R.id.id_ll_collection:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COLLECT));
                break;
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COMMENT));

                break;
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_DELETE));

                break;
            default:
                break;
        }

    }
}
