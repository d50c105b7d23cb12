/*
 * Binds one circle post (CircleBean) to a list card and turns taps on its action rows into events.
 * setEntityView stores the bean in entity and fills the text, avatar, collection icon and badges.
 * It builds a three-column grid from the video and picture URLs and shows comments either from the
 * bean or fetched over HTTP by loadData. onClick reads the same entity and posts a CircleListBus1
 * with the matching action on the default EventBus, so the work for collect, comment, delete and
 * share is done by its subscriber. Because holders are recycled, each bind sets the visibility of
 * every optional part again.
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
import com.example.zxwzl.bus.CircleListBus1;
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

public class MyCircleListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvContent;
    private RecyclerView mRecyclerViewPicture;
    private TextView mTvReleaseTime;
    private LinearLayout mLlDelete;
    private RelativeLayout mLlShare;
    private ImageView mIvCollection;
    private RelativeLayout mLlCollection;
    private TextView mTvCommentNum;
    private TextView mTvCollectionNum;
    private RelativeLayout mLlComment;
    private RecyclerView mRecyclerViewCircleComment;
    private LinearLayout mLlCircleComment;
    private TextView mIvTop;

    public MyCircleListViewHolder(View view) {
        super(view);
        mIvHeadPortrait = view.findViewById(R.id.id_iv_head_portrait);
        mTvName = view.findViewById(R.id.id_tv_name);
        mTvAddress = view.findViewById(R.id.id_tv_address);
        mTvContent = view.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = view.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime = view.findViewById(R.id.id_tv_release_time);
        mLlDelete = view.findViewById(R.id.id_ll_delete);
        mLlShare = view.findViewById(R.id.id_ll_share);
        mIvCollection = view.findViewById(R.id.id_iv_collection);
        mLlCollection = view.findViewById(R.id.id_ll_collection);
        mTvCommentNum = view.findViewById(R.id.id_tv_comment_num);
        mTvCollectionNum = view.findViewById(R.id.id_tv_collection_num);
        mLlComment = view.findViewById(R.id.id_ll_comment);
        mRecyclerViewCircleComment = view.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment = view.findViewById(R.id.id_ll_circle_comment);
        mIvTop = view.findViewById(R.id.id_tv_top);
        // Each action row gets this holder as its listener only if the inflated layout contains
        // it; onClick then routes the taps by view id.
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

        //设置管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * The bean of the current bind; onClick and the comment fetch callback both read it, so each
     * bind replaces what they see.
     */
    private CircleBean entity;

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        LogUtils.i(entity.toString());

        //判断是否显示删除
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
        //加载收藏图片
        if (entity.isCollect()) {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollection);
        } else {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollection);
        }

        //判断是个人 还是企业
        if (StringUtils.isNotEmpty(entity.getUserType())) {
            // With a user type the name reads name·type, joined by a middle dot; without one only
            // the name shows.
            mTvName.setText(entity.getUserName() + "·" + entity.getUserType());
        } else {
            mTvName.setText(entity.getUserName());
        }
        // A zero update time hides the date; any other value is formatted as yyyy-MM-dd.
        if (entity.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());

        // Counts are wrapped in parentheses, so a comment count of 5 reads (5).
        mTvCollectionNum.setText("(" + entity.getCountCollect() + ")");
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        String imgs = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // The video URL goes in front of the pictures so it becomes the first grid cell: video
        // v.mp4 with pictures a.jpg,b.jpg gives v.mp4,a.jpg,b.jpg, and with no pictures just
        // v.mp4.
        if (StringUtils.isNotEmpty(videoUrl)) {
            imgs = imgs == null ? videoUrl : videoUrl + "," + imgs;
        }

        //存在时，加载图片（九宫格图片）
        if (StringUtils.isNotEmpty(imgs)) {
            setCirclePictureRecyclerAdapter(imgs);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        //是否置顶
        if (entity.isTop()) {
            mTvReleaseTime.setVisibility(View.GONE);
        } else {
            mTvReleaseTime.setVisibility(View.VISIBLE);
        }

        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }


        try {
            // Hidden first so a recycled card does not keep the previous post's section; it is
            // shown only when the count parses to more than zero.
            mLlCircleComment.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(entity.getCountComment())) {
                if (Integer.valueOf(entity.getCountComment()) > 0) {
                    loadData(entity.getComments());
                    mLlCircleComment.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }

    }


    /**
     * Comments already in the bean are shown directly. A null list means none were sent, so up to
     * three are fetched (page 0, size 3). An empty, non-null list does neither. The previous post's
     * comments are cleared first.
     */
    private void loadData(List<CircleCommentBean> list) {
        LogUtils.i("圈子评论-获取列表loadData");
        mRecyclerViewCircleComment.setAdapter(null);

        if (list != null && list.size() > 0) {
            setCircleCommentAdapter(list);
        } else if (list == null) {
            // Without an access token nothing is fetched, while the caller still makes the comment
            // section visible.
            if (!StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("circleId", entity.getId());
            params.put("page", "0");
            params.put("size", "3");
            // Captured at request time so the callback can tell whether the holder has been
            // rebound to another post before the answer arrives.
            CircleBean circle = entity;
            // The request runs asynchronously with the token in the Authorization header after the
            // prefix bearer; results arrive later through the callback.
            OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failures are only logged, so the section stays visible with no comments.
                    LogUtils.i(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i("圈子评论-获取列表" + response);
                    CircleCommentListBean commentCircleListBean = JSON.parseObject(response, CircleCommentListBean.class);
                    // An answer without data, or for a post this card no longer shows, is dropped.
                    if (commentCircleListBean.getData() == null || circle != entity) {
                        return;
                    }
                    List<CircleCommentBean> comments = commentCircleListBean.getData().getContent();
                    setCircleCommentAdapter(comments);
                }
            });
        }
    }

    /**
     * 评论适配器
     */
    private void setCircleCommentAdapter(List<CircleCommentBean> list) {
        // A new vertical layout manager is set on every call, replacing the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewCircleComment != null) {
            // 复用时避免重复叠加分割线
            if (mRecyclerViewCircleComment.getItemDecorationCount() == 0) {
                mRecyclerViewCircleComment.addItemDecoration(new GridDividerItemDecoration(itemView.getContext(), 10, false));
            }
            mRecyclerViewCircleComment.setLayoutManager(layoutManager);
        }
        // The comment adapter is rebuilt for each list instead of being updated in place.
        CircleItemCommentRecyclerAdapter mAdapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), list);
        mRecyclerViewCircleComment.setAdapter(mAdapter);
    }

    /**
     * 图片适配器
     */
    private void setCirclePictureRecyclerAdapter(String img) {
        // Arrays.asList gives a fixed-size list whose iterator cannot remove, so it is copied into
        // an ArrayList first; blank entries are then dropped, e.g. a.jpg,,b.jpg leaves two
        // pictures.
        List<String> imgList = Arrays.asList(img.split(","));
        List<String> pictureList = new ArrayList<>(imgList);
        Iterator<String> iterator = pictureList.iterator();
        while (iterator.hasNext()) {
            String picture = iterator.next();
            if (StringUtils.isEmpty(picture)) {
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter mAdapter = new CirclePictureRecyclerAdapter(itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(mAdapter);
        // The clicked position indexes the same filtered list handed to the preview, so it matches
        // the cell the user tapped.
        mAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The cast holds because pictureList was created as an ArrayList above.
            bundle.putStringArrayList("imageList", (ArrayList<String>) pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        // Clicks from any other view id fall through without posting anything.
        switch (v.getId()) {
            case R.id.id_ll_collection: //收藏
                // Each branch drops a click that NoDoubleClickUtils reports as a repeat, so a
                // quick second tap posts no second event.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                EventBus.getDefault().post(new CircleListBus1(entity, CircleListBus1.CIRCLE_COLLECT));
                break;
            case R.id.id_ll_comment: //评论
                if (NoDoubleClickUtils.isDoubleClick()) return;
                EventBus.getDefault().post(new CircleListBus1(entity, CircleListBus1.CIRCLE_COMMENT));
                break;
            case R.id.id_ll_delete: //删除
                if (NoDoubleClickUtils.isDoubleClick()) return;
                EventBus.getDefault().post(new CircleListBus1(entity, CircleListBus1.CIRCLE_DELETE));
                break;
            case R.id.id_ll_share: //分享
                if (NoDoubleClickUtils.isDoubleClick()) return;
                EventBus.getDefault().post(new CircleListBus1(entity, CircleListBus1.CIRCLE_SHARE));
                break;
        }
    }
}
