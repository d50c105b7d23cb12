/*
 * Shows the user's ordinary and fused memberships, each split into an opened and a not-opened
 * list, and sends a tap on any entry to the matching opening screen. initView attaches one adapter
 * to each of the four RecyclerViews, each adapter wrapping one of the four list fields. initData
 * then fires two independent GET requests whose callbacks fill those same lists in place and
 * notify the adapters. The two section headers, tvOpen and tvClose, are shared by both requests,
 * so either request can reveal them. initListener reads the lists by position, so the adapters
 * must already exist when it runs.
 */
package com.example.zxwzl.ui.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.member.FuseVipListAdapter;
import com.example.zxwzl.adapter.member.VipListAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.member.FuseMyMemberBean;
import com.example.zxwzl.entity.member.FuseMyMemberListBean;
import com.example.zxwzl.entity.member.MyMemberBean;
import com.example.zxwzl.entity.member.MyMemberListBean;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 开通会员
 */
public class OpenMemberActivity extends MyBaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.rlv_close)
    RecyclerView rlv_close;

    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.rlv_fuse)
    RecyclerView rlvFuse;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rlv_close_fuse)
    RecyclerView rlvCloseFuse;

    /**
     * vipListAdapter and closeListAdapter are the same adapter type over different lists, so the
     * list passed in decides which section a RecyclerView shows.
     */
    private VipListAdapter vipListAdapter;
    private VipListAdapter closeListAdapter;

    private FuseVipListAdapter fuseVipListAdapter;
    private FuseVipListAdapter fuseCloseAdapter;

    /**
     * Handed to the adapters in setlistItemAdapter and later filled in place by the request
     * callbacks, which then only call notifyDataSetChanged.
     */
    List<MyMemberBean> mOpenDataList = new ArrayList<>();
    List<MyMemberBean> mNoOpenDataList = new ArrayList<>();

    /**
     * Same opened/not-opened split for fused memberships, filled by getMemberFuseList.
     */
    List<FuseMyMemberBean> mFuseOpenDataList = new ArrayList<>();
    List<FuseMyMemberBean> mFuseNoOpenDataList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        rlv_close.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlvFuse.setLayoutManager(new LinearLayoutManager(this));
        rlvCloseFuse.setLayoutManager(new LinearLayoutManager(this));

        // Adapters are created here, before any data arrives; the request callbacks null-check
        // them, but initListener uses them without checks.
        setlistItemAdapter();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish())
                .setMiddleTitleText("会员信息");

    }

    @Override
    protected void initData() {
        // Both requests run independently and may complete in either order; neither clears its
        // lists first, so each completed call appends to what is already there.
        getMemberList();
        getMemberFuseList();
    }

    private void setlistItemAdapter() {
        vipListAdapter = new VipListAdapter(mOpenDataList);
        rlv.setAdapter(vipListAdapter);

        closeListAdapter = new VipListAdapter(mNoOpenDataList);
        rlv_close.setAdapter(closeListAdapter);

        fuseVipListAdapter = new FuseVipListAdapter(mFuseOpenDataList);
        rlvFuse.setAdapter(fuseVipListAdapter);

        fuseCloseAdapter = new FuseVipListAdapter(mFuseNoOpenDataList);
        rlvCloseFuse.setAdapter(fuseCloseAdapter);

    }


    /**
     * Fetches ordinary memberships with empty query params and an Authorization header built from
     * JGApplication's token; a failure is only logged, so both sections stay empty.
     */
    private void getMemberList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        // Entries are sorted by openStatus: "1" goes to the opened list, "2" to
                        // the not-opened list, and any other value, including null, is dropped.
                        // For example, statuses 1, 2 and 3 put one entry in each list and discard
                        // the third.
                        List<MyMemberBean> data = JSON.parseObject(response, MyMemberListBean.class).getData();
                        if (data != null) {
                            for (MyMemberBean mb : data) {
                                if ("1".equals(mb.getOpenStatus())) {
                                    mOpenDataList.add(mb);
                                }
                                if ("2".equals(mb.getOpenStatus())) {
                                    mNoOpenDataList.add(mb);
                                }
                            }
                        }
                        // Headers are only ever made visible, never hidden again;
                        // getMemberFuseList sets the same two views, so a header appears if either
                        // request finds entries for its section.
                        if (mOpenDataList.size() > 0) {
                            tvOpen.setVisibility(View.VISIBLE);
                        }
                        if (mNoOpenDataList.size() > 0) {
                            tvClose.setVisibility(View.VISIBLE);
                        }

                        // The null checks cover a response arriving while the adapter fields are
                        // still unset.
                        if (vipListAdapter != null)
                            vipListAdapter.notifyDataSetChanged();

                        if (closeListAdapter != null)
                            closeListAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Same flow as getMemberList, but for fused memberships and the two fuse lists.
     */
    private void getMemberFuseList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("融合会员" + response);
                        List<FuseMyMemberBean> data = JSON.parseObject(response, FuseMyMemberListBean.class).getData();
                        if (data != null) {
                            for (FuseMyMemberBean mb : data) {
                                if ("1".equals(mb.getOpenStatus())) {
                                    mFuseOpenDataList.add(mb);
                                }
                                if ("2".equals(mb.getOpenStatus())) {
                                    mFuseNoOpenDataList.add(mb);
                                }
                            }
                        }
                        if (mFuseOpenDataList.size() > 0) {
                            tvOpen.setVisibility(View.VISIBLE);
                        }
                        if (mFuseNoOpenDataList.size() > 0) {
                            tvClose.setVisibility(View.VISIBLE);
                        }

                        if (fuseVipListAdapter != null)
                            fuseVipListAdapter.notifyDataSetChanged();

                        if (fuseCloseAdapter != null)
                            fuseCloseAdapter.notifyDataSetChanged();

                    }
                });
    }


    @Override
    protected void initListener() {
        // Position i indexes the same list the adapter was built from, so the click maps to the
        // tapped bean.
        vipListAdapter.setOnItemClickListener((adapter, view, i) -> {
            MyMemberBean bean = mOpenDataList.get(i);
            openVip(bean.getOpenStatus(), bean.getId());

        });

        closeListAdapter.setOnItemClickListener((adapter, view, i) -> {
            MyMemberBean bean = mNoOpenDataList.get(i);
            openVip(bean.getOpenStatus(), bean.getId());

        });

        // Opened fused entries named "体验会员" ignore taps; any other opened entry goes to
        // openFuseVip.
        fuseVipListAdapter.setOnItemClickListener((adapter, view, i) -> {
            FuseMyMemberBean fuseMyMemberBean = mFuseOpenDataList.get(i);
            if (!mFuseOpenDataList.get(i).getMemberFuseName().equals("体验会员")){
                openFuseVip(fuseMyMemberBean);
            }
        });

        fuseCloseAdapter.setOnItemClickListener((adapter, view, i) -> {
            FuseMyMemberBean fuseMyMemberBean = mFuseNoOpenDataList.get(i);
            openFuseVip(fuseMyMemberBean);
        });

    }


    /**
     * Status "2" launches OpenMemberFuseActivity with moduleType "1"; any other status uses
     * moduleType "2" and also passes the entry's id as memberNo. Both branches carry the fused
     * name and the fused id.
     */
    private void openFuseVip(FuseMyMemberBean fuseMyMemberBean) {
        if ("2".equals(fuseMyMemberBean.getOpenStatus()))
            startActivity(new Intent(this, OpenMemberFuseActivity.class)
                    .putExtra("moduleType", "1")
                    .putExtra("memberFuseName", fuseMyMemberBean.getMemberFuseName())
                    .putExtra("memberFuseId", fuseMyMemberBean.getMemberFuseId()));
        else
            startActivity(new Intent(this, OpenMemberFuseActivity.class)
                    .putExtra("moduleType", "2")
                    .putExtra("memberNo", fuseMyMemberBean.getId())
                    .putExtra("memberFuseName", fuseMyMemberBean.getMemberFuseName())
                    .putExtra("memberFuseId", fuseMyMemberBean.getMemberFuseId()));

    }

    /**
     * Status "2" starts OpenMemberCompanyActivity with no extras; any other status passes
     * moduleType "2" and the id as memberNo. Because openStatus comes from the tapped bean,
     * opened-list entries (status "1") always take the second branch and not-opened entries the
     * first.
     */
    private void openVip(String openStatus, String id) {
        if ("2".equals(openStatus))
            startActivity(new Intent(this, OpenMemberCompanyActivity.class));
        else
            startActivity(new Intent(this, OpenMemberCompanyActivity.class)
                    .putExtra("moduleType", "2")
                    .putExtra("memberNo", id));
    }

}
