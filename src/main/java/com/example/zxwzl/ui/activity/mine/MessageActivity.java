/*
 * Lists system messages in pages of ten, with pull-to-refresh and load-more. Tapping a message
 * leads to a destination chosen by its send type. initData fetches page number page from the
 * message-list endpoint. It replaces the adapter's data for page 0 and appends for later pages.
 * Refresh resets page to 0 and load-more increments it before calling initData again.
 * statusLayoutManager is built in initListener but used in initData's callbacks, so it must exist
 * before a response arrives. Every tap finishes this activity.
 */
package com.example.zxwzl.ui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.zxwzl.MainActivity;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.MessageAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.MinaSwitchFragmentBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.mine.MessageListBean;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends MyBaseActivity {
    /**
     * Zero-based page index sent with each request. For example, two load-mores after a fresh list
     * send page=2, and any response with page 0 replaces the list.
     */
    private int page = 0;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smRefresh;//刷新的布局
    /**
     * Wraps the refresh layout to switch between the empty and success layouts. Created in
     * initListener, and clicking the empty layout reloads from page 0.
     */
    private StatusLayoutManager statusLayoutManager;
    MessageAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageAdapter();
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView tittle = new TitleBuilderView(mActivity);
        tittle.setMiddleTitleText("消息列表")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList"));
        HashMap<String, String> map = new HashMap<>();
        // The page is sent as a string, and the page size is fixed at 10 items.
        map.put("page", page + "");
        map.put("size", "10");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The header is added only when a token is present. Its value is "bearer" followed
            // directly by the token.
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
                // On failure, both the refresh and the load-more indicators end as failed,
                // whichever one started the request, and the empty layout is shown.
                smRefresh.finishRefresh(false);
                smRefresh.finishLoadMore(false);
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                smRefresh.finishRefresh(true);
                smRefresh.finishLoadMore(true);
                // The success layout is shown before parsing; a parse error or an empty first page
                // switches back to the empty layout.
                statusLayoutManager.showSuccessLayout();
                try {
                    LogUtils.i("我的消息" + response);

                    MessageListBean messageListBean = JSON.parseObject(response, MessageListBean.class);
                    List<MessageListBean.DataBean.ContentBean> content = messageListBean.getData().getContent();
                    // On page 0 with no content, the empty layout is shown. The content is still
                    // passed to setNewInstance, so the old list is replaced.
                    if (page == 0) {//第一页 直接覆盖原来的旧数据   判断如果没有数据就显示无数据布局
                        if (content == null || content.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        adapter.setNewInstance(content);
                    } else {//不是第一页 添加到已有数据中
                        // For later pages, the new items are appended after the ones already
                        // shown.
                        adapter.addData(content);
                    }
                    // When the server marks the last page, load-more is disabled and shows a
                    // no-more-data state.
                    if (messageListBean.getData().isLast()) {//数据加载完
                        smRefresh.finishLoadMoreWithNoMoreData();
                    }

                } catch (JSONException e) {
                    // Only fastjson parse errors are caught here; they show the empty layout.
                    statusLayoutManager.showEmptyLayout();
                }

            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is used because the lambda parameter named adapter shadows the field,
            // and the field gives the typed getItem.
            MessageListBean.DataBean.ContentBean item = this.adapter.getItem(position);
            Intent intent = new Intent();
            // sendType 0 does nothing here. Type 2 sets a class but never starts the intent; it
            // only posts an event asking the main screen to switch to the supply-demand tab (type 2).
            switch (item.getSendType()) {
                case 0://不做什么操作  消息详情
                    break;
                case 1://圈子详情
                    // The message's sendValue is passed to the circle detail screen as its
                    // circleId extra.
                    intent.setClass(this, CircleDetailsActivity.class);
                    intent.putExtra("circleId", item.getSendValue());
                    break;
                case 2://去供求
                    intent.setClass(this, MainActivity.class);
                    EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                    break;
                case 3://会员
                    intent.setClass(this, OpenMemberActivity.class);
                    break;
            }
            // Send types other than 1 and 3, including unknown ones, start nothing.
            if (item.getSendType() == 1||item.getSendType()==3){
                startActivity(intent);
            }
            // The screen finishes after every tap, whatever the send type.
            finish();
        });
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping a child of the empty layout reloads the list from the first
                        // page.
                        page = 0;
                        initData();
                    }

                }).build();


        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the response is appended rather
                // than replacing the list.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list and show the empty layout if
                // nothing comes back.
                page = 0;
                initData();
            }
        });
    }
}
