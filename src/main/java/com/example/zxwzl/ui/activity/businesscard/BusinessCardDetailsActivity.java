/*
 * Shows one business card received through the launching intent, plus three lists tied to that
 * card's user: supply items, purchase items and circle posts. initView reads the card, fills the
 * header, builds three fixed tabs, then attaches each RecyclerView's adapter before sending its
 * GET request, so userId must be set before any request runs. Each callback either fills its
 * adapter or swaps the list for a no-data view, while the tab listener only toggles which panel is
 * visible. Tapping an item opens a detail screen; circle items are first fetched from the server
 * and gated by login and permission checks.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleListRecyclerAdapter;
import com.example.zxwzl.adapter.home.DetailsDemandAdapter;
import com.example.zxwzl.adapter.home.SupplyAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleDetailsBean;
import com.example.zxwzl.entity.circle.CircleListBean;
import com.example.zxwzl.entity.supply.SupplyDemandBean;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandDetailsActivity;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.utlis.SetViewPermissionDialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 这是营业名片详情
 */
public class BusinessCardDetailsActivity extends MyBaseActivity {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;
    @BindView(R.id.tab)
    TabLayout mTabClassification;
    @BindView(R.id.rlSupply)
    RelativeLayout rlSupply;
    @BindView(R.id.llSupplyNoData)
    LinearLayout llSupplyNoData;
    @BindView(R.id.mRecyclerViewSupply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.rlDemand)
    RelativeLayout rlDemand;
    @BindView(R.id.llDemandNoData)
    LinearLayout llDemandNoData;
    @BindView(R.id.mRecyclerViewDemand)
    RecyclerView mRecyclerViewDemand;
    @BindView(R.id.rlCircle)
    RelativeLayout rlCircle;
    @BindView(R.id.llCircleNoData)
    LinearLayout llCircleNoData;
    @BindView(R.id.mRecyclerViewCircle)
    RecyclerView mRecyclerViewCircle;

    /**
     * Card taken from the intent, kept because onViewClicked reads the phone number from it again
     * when dialling.
     */
    CardDetailBean cardDetailBean;
    CardDetailBean.DataBean entity;
    /**
     * 供应adapter
     */
    SupplyAdapter supplyAdapter;
    /**
     * 采购adapter
     */
    DetailsDemandAdapter demandAdapter;
    /**
     * 圈子adapter
     */
    CircleListRecyclerAdapter circleListRecyclerAdapter;

    /**
     * Backing list handed to circleListRecyclerAdapter. getCircleData refills this same instance
     * in place, and the click handlers index it by adapter position, so it must never be replaced
     * by a new list.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Tab titles in display order; indexes 0, 1 and 2 must match the supply, purchase and circle
     * branches in onTabSelected.
     */
    List<String> mTitleDatas = new ArrayList<>();

    /**
     * User of the shown card, read in initView and sent as the userId filter in all three list
     * requests.
     */
    private String userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Precondition: the intent carries a CardDetailBean under "cardDetailBean" with non-null data,
     * since userId and the header views are read from it at once. Each adapter is attached before
     * its request is sent, so a response callback always finds a non-null adapter to fill.
     */
    @Override
    protected void initView() {
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        userId = cardDetailBean.getData().getUserId();
        setBusinessCardDetails(cardDetailBean);

        mTitleDatas.add("供应");
        mTitleDatas.add("采购");
        mTitleDatas.add("圈子");

        // Tabs are also kept in a local list so the first one can be selected explicitly once all
        // three are added.
        List<TabLayout.Tab> list = new ArrayList<>();
        for (int i = 0; i < mTitleDatas.size(); i++) {
            list.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(list.get(i));
        }
        // Fixed mode spreads the three tabs across the full width instead of making them scroll.
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        mTabClassification.selectTab(list.get(0));

        setSupplyRecyclerAdapter();
        getSupplyData();
        setDemandRecyclerAdapter();
        getDemandData();
        setCircleAdapter();
        getCircleData();
    }

    /**
     * Copies the card's data into the header views; entity keeps that data part for later reads.
     */
    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        entity = cardDetailBean.getData();
        tvCompanyName.setText(entity.getCompanyName());
        GlideUtils.loadImg(mActivity, entity.getAvatarUrl(), 10, mIvHeadPortrait);
        tvName.setText(entity.getName());
        mTvPhone.setText(entity.getPhone());
        mTvIdentity.setText(entity.getUserType());
        mTvDistrict.setText(entity.getDistrict());
        tvCompanyBusiness.setText(entity.getMainBusiness());
    }

    private void setSupplyRecyclerAdapter() {
        supplyAdapter = new SupplyAdapter();
        mRecyclerViewSupply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewSupply.setAdapter(supplyAdapter);
        // Opens SupplyDemandDetailsActivity with the tapped item's id under "supplyId"; position
        // indexes the adapter's current data, which setNewInstance replaces when the response
        // arrives.
        supplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * Requests the user's items from /supply/getList with supplyType "2" and status "1".
     * getDemandData calls the same endpoint and differs only in supplyType "4", so that value
     * alone decides which list comes back.
     */
    private void getSupplyData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", "2");
        params.put("status", "1");
        params.put("userId",userId);
        final GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(params);
        // The header is added only when a token exists; without one the request is still sent,
        // just without Authorization.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        // A failed request is shown the same way as an empty result: the
                        // RecyclerView is hidden and the no-data layout shown.
                        mRecyclerViewSupply.setVisibility(View.GONE);
                        llSupplyNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        // The response is parsed as a SupplyDemandListBean and the items taken
                        // from data.content. A non-empty list replaces the adapter's data through
                        // setNewInstance, while a null or empty list hides the RecyclerView and
                        // shows llSupplyNoData instead.
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        List<SupplyDemandBean> list = supplyDemandListBean.getData().getContent();
                        if (list != null && list.size() != 0) {
                            supplyAdapter.setNewInstance(list);
                        }else {
                            mRecyclerViewSupply.setVisibility(View.GONE);
                            llSupplyNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setDemandRecyclerAdapter() {
        demandAdapter = new DetailsDemandAdapter();
        mRecyclerViewDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewDemand.setAdapter(demandAdapter);
        // Purchase items open the same detail screen as supply items, with the id under the same
        // "supplyId" key.
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * Same request as getSupplyData for the purchase panel: same endpoint, status and user filter,
     * but supplyType "4", with the same fallback to llDemandNoData on failure or an empty list.
     */
    private void getDemandData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("supplyType", "4");
        params.put("status", "1");
        final GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        mRecyclerViewDemand.setVisibility(View.GONE);
                        llDemandNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        List<SupplyDemandBean> list = supplyDemandListBean.getData().getContent();
                        if (list != null && list.size() != 0) {
                            demandAdapter.setNewInstance(list);
                        }else {
                            mRecyclerViewDemand.setVisibility(View.GONE);
                            llDemandNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Unlike the other two adapters, this one is built around circleBeanList itself, so new data
     * reaches it by mutating that list and notifying.
     */
    private void setCircleAdapter() {
        mRecyclerViewCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircle.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // A tap that NoDoubleClickUtils reports as too quick after the last one is ignored, so
            // one item does not fire two detail requests.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Items flagged as top open without any login check; any other item first needs
            // CheckLoginDialog.againJudgeLogin to return true, otherwise the tap is dropped.
            if (circleBeanList.get(position).isTop()) {
                getCircleDetailsActivity(position);
            } else {
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    getCircleDetailsActivity(position);
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Requests /circle/getList filtered by status "1" and userId. The params are attached after
     * the optional header instead of in the first builder chain, which has the same effect.
     */
    private void getCircleData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("userId", userId);
        LogUtils.i(params.toString());
        final GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    // On failure nothing changes here, so the circle panel keeps its empty
                    // RecyclerView and llCircleNoData stays as the layout set it.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        List<CircleBean> circleList = circleListBean.getData().getContent();
                        if (circleList != null && circleList.size() != 0) {
                            // clear then addAll keeps the list instance the adapter was built
                            // with, and notifyDataSetChanged redraws all rows from it.
                            circleBeanList.clear();
                            circleBeanList.addAll(circleList);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }else {
                            // A null or empty result swaps the circle list for its no-data layout,
                            // as the other two panels do.
                            mRecyclerViewCircle.setVisibility(View.GONE);
                            llCircleNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 跳转详情
     */
    private void getCircleDetailsActivity(int position) {
        //跳转详情
        String circleId = circleBeanList.get(position).getId();
        // circleId is read at tap time and captured for the callback, but the error branch reads
        // circleBeanList.get(position) again, so the dialog uses whatever item sits at that
        // position when the response arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        LogUtils.i(params.toString());
        // The token is read once and reused for both the emptiness check and the header value.
        String access_token = JGApplication.getAccess_token();

        final GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed detail request only shows a short toast; no screen or dialog
                        // opens.
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CircleDetailsBean mDataEntity = JSON.parseObject(response, CircleDetailsBean.class);
                        // Only a response code of "000" opens CircleDetailsActivity, passing both
                        // the id and the detail bean already parsed here. Any other code hands the
                        // tapped item and the response to SetViewPermissionDialogUtils, which
                        // shows the permission dialog.
                        if ("000".equals(mDataEntity.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId", circleId);
                            bundle.putSerializable("CircleDetailsBean", mDataEntity);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(position), mDataEntity);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Each selection makes exactly one of the three panels visible and hides the other two, by
        // position in the order of mTitleDatas. Unselect and reselect need no handling, because
        // every onTabSelected call sets all three visibilities itself.
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    rlSupply.setVisibility(View.VISIBLE);
                    rlDemand.setVisibility(View.GONE);
                    rlCircle.setVisibility(View.GONE);
                }else if (tab.getPosition() == 1) {
                    rlSupply.setVisibility(View.GONE);
                    rlDemand.setVisibility(View.VISIBLE);
                    rlCircle.setVisibility(View.GONE);
                }else if (tab.getPosition() == 2) {
                    rlSupply.setVisibility(View.GONE);
                    rlDemand.setVisibility(View.GONE);
                    rlCircle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * rlBack closes the screen; imageView6 dials the phone number from the card passed in, not the
     * text shown in mTvPhone.
     */
    @OnClick({R.id.rlBack, R.id.imageView6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.imageView6:
                CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
                break;
        }
    }
}
