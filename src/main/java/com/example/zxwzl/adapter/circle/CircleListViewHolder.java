/*
 * Binds one post row and turns its buttons into events. setEntityView stores the post in entity,
 * then fills the header, date, text, media grid and comment preview. onClick and the comment fetch
 * callback both read that same field, so a row must be bound before it is clicked. Comments come
 * either from the post itself or from an asynchronous request whose answer is dropped if the
 * holder was rebound to another post meanwhile. Delete, share, collect and comment taps are not
 * handled here but posted on EventBus as CircleListBus events carrying the post.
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

public class CircleListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {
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
    /**
     * The post currently bound, replaced on every setEntityView; this replacement is what lets a
     * late comment response detect that the holder now shows another post.
     */
    private CircleBean entity;
    private TextView mIvTop;

    public CircleListViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName =  itemView.findViewById(R.id.id_tv_name);
        mTvAddress =  itemView.findViewById(R.id.id_tv_address);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture =  itemView.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime =  itemView.findViewById(R.id.id_tv_release_time);
        mLlDelete =  itemView.findViewById(R.id.id_ll_delete);
        mLlShare =  itemView.findViewById(R.id.id_ll_share);
        mIvCollection =  itemView.findViewById(R.id.id_iv_collection);
        mLlCollection =  itemView.findViewById(R.id.id_ll_collection);
        mTvCommentNum =  itemView.findViewById(R.id.id_tv_comment_num);
        mTvCollectionNum =  itemView.findViewById(R.id.id_tv_collection_num);
        mLlComment =  itemView.findViewById(R.id.id_ll_comment);
        mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment =  itemView.findViewById(R.id.id_ll_circle_comment);
        mIvTop = itemView.findViewById(R.id.id_tv_top);

        // Listeners are attached once per holder, not per bind; onClick reads the current entity,
        // so one listener serves every post the holder shows.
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

        // Media are laid out three per row; this manager is set once and reused by each new
        // picture adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
        }

    }

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        LogUtils.i(entity.toString());
        // The delete button shows only when a user type is loaded and the post's userId equals the
        // userId kept in preferences; with no stored id the default empty string is compared.
        if (JGApplication.getUserTypeBean() != null) {
            if (entity.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        }else{
            mLlDelete.setVisibility(View.GONE);
        }

        // Both branches load an image, so the previous post's avatar is always replaced; an empty
        // avatar falls back to the app logo.
        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            GlideUtils.loadCircularImg(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait);
        } else {
            GlideUtils.loadCircularImg(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait);
        }

        //是否收藏了
        if (entity.isCollect()) {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollection);
        } else {
            GlideUtils.loadImg(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollection);
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            // A user type is appended after a middle dot; without one only the name is shown.
            mTvName.setText(entity.getUserName() + "·" + entity.getUserType());
        } else {
            mTvName.setText(entity.getUserName());
        }

        // An updateTime of 0 counts as no time and hides the label; otherwise it is formatted as
        // year-month-day. The isTop check further down decides the final visibility.
        if (entity.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());
        // Counts are wrapped in parentheses, so 5 collects reads (5).
        mTvCollectionNum.setText("(" + entity.getCountCollect() + ")");

        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        String pic = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // The video, if any, is put in front of the pictures as one comma list: videoUrl v.mp4
        // with pic a.jpg,b.jpg gives v.mp4,a.jpg,b.jpg, so the video takes grid position 0; with
        // pic null it is just v.mp4.
        if (StringUtils.isNotEmpty(videoUrl)) {
            pic = pic == null ? videoUrl : videoUrl + "," + pic;
        }


        // Either a fresh picture adapter is set or the grid is hidden, so a recycled row does not
        // show the previous post's media.
        if (StringUtils.isNotEmpty(pic)) {
            setCirclePictureRecyclerAdapter(pic);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        // Final say on the release time: a top post hides it and any other post shows it, whatever
        // the updateTime check above set; the top label follows the same flag the opposite way.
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

        // The preview starts hidden and is shown only for a numeric comment count above 0. A count
        // such as abc makes Integer.valueOf throw, which the catch turns into a hidden preview; 0
        // or an empty count also leaves it hidden.
        try {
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
     * Non-empty comments are shown directly. Only a null list triggers a fetch, and an empty list
     * shows nothing. The fetch needs an access token. The previous post's comments are cleared
     * first.
     */
    private void loadData(List<CircleCommentBean> content) {
        LogUtils.i("圈子评论-获取列表loadData");
        mRecyclerViewCircleComment.setAdapter(null);
        if (content != null && content.size() > 0) {
            setCircleCommentAdapter(content);
        } else if (content == null) {
            if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", entity.getId());
                // Only the first page of three comments is requested, enough for the preview.
                map.put("page", "0");
                map.put("size", "3");
                // Snapshot of the post at request time; the callback compares it by reference with
                // entity when the answer arrives.
                CircleBean circle = entity;

                OkHttpUtils.get()
                        .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request is only logged; the comment list stays empty
                                // because loadData cleared it before the request.
                                LogUtils.i(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i("圈子评论-获取列表" + response);
                                CircleCommentListBean circleCommentListBean = JSON
                                        .parseObject(response, CircleCommentListBean.class);
                                // An answer without data, or for a post this holder no longer
                                // shows, is dropped.
                                if (circleCommentListBean.getData() == null || circle != entity) {
                                    return;
                                }
                                List<CircleCommentBean> content = circleCommentListBean.getData().getContent();
                                setCircleCommentAdapter(content);
                            }
                        });
            }
        }
    }

    private void setCircleCommentAdapter(List<CircleCommentBean> content) {
        // A new manager is built on each call and replaces the one set on the previous bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mRecyclerViewCircleComment != null) {
            // a recycled holder already carries the divider
            if (mRecyclerViewCircleComment.getItemDecorationCount() == 0) {
                mRecyclerViewCircleComment.addItemDecoration(new GridDividerItemDecoration(itemView.getContext(),
                        10, false));
            }
            mRecyclerViewCircleComment.setLayoutManager(layoutManager);
        }

        // The adapter wraps the given list directly; for a fetched page that is the response's
        // content list.
        CircleItemCommentRecyclerAdapter commentAdapter = new CircleItemCommentRecyclerAdapter
                (itemView.getContext(), content);
        mRecyclerViewCircleComment.setAdapter(commentAdapter);
    }

    /**
     * 图片列表
     *
     * @param pic
     */
    private void setCirclePictureRecyclerAdapter(String pic) {
        // Arrays.asList is fixed-size, so the pieces are copied into an ArrayList before removing.
        // split already drops trailing empties and the loop removes the rest: a.jpg,,b.jpg gives
        // a.jpg, an empty piece and b.jpg, then just a.jpg and b.jpg.
        List items = Arrays.asList(pic.split(","));

        final ArrayList<String> pictureList = new ArrayList<>(items);
        Iterator<String> it = pictureList.iterator();
        while (it.hasNext()) {
            String picture = it.next();
            if (StringUtils.isEmpty(picture)) {
                it.remove();   // 正确地删除该条数据
            }
        }

        CirclePictureRecyclerAdapter pictureAdapter = new CirclePictureRecyclerAdapter
                (itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(pictureAdapter);
        // The preview screen gets the same filtered list as the grid, so the clicked position
        // indexes the same file there, video included.
        pictureAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        // Every case follows one pattern: drop a tap that NoDoubleClickUtils reports as a repeat,
        // then post a CircleListBus with the bound post and the action code; deleting, sharing,
        // collecting and commenting are left to the event's subscribers.
        switch (v.getId()) {
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_DELETE));
                break;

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
            default:
                break;
        }
    }
}
