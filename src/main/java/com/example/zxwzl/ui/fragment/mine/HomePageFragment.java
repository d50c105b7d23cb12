/*
 * Builds a home screen with a closable ad banner, a scrolling notice line and four lists: latest
 * offers, recommended companies, purchase demands and supplies. Each part is filled by its own
 * asynchronous GET request. initView applies the system-config switches and wires the ad close
 * button. initData first creates every RecyclerView and adapter and then calls loadData, whose
 * response callbacks call setList on those adapters, so this order has to stay. Pull-to-refresh
 * runs loadData again. The ad's closed state is kept in SharedPreferences under
 * keyPosition/keyTime, and the company list is built by two chained requests that share
 * businessCardBeanList.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImageAdapter;
import com.example.zxwzl.adapter.home.HomeCompanyAdapter;
import com.example.zxwzl.adapter.home.HomeDemandAdapter;
import com.example.zxwzl.adapter.home.SupplyAdapter;
import com.example.zxwzl.adapter.offer.HomeOfferAdapter;
import com.example.zxwzl.bus.MinaSwitchFragmentBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.entity.advertisement.AdvertisementListBean;
import com.example.zxwzl.entity.advertisement.NoticeBean;
import com.example.zxwzl.entity.advertisement.NoticeListBean;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.example.zxwzl.entity.businesscard.PowerfulEnterpriseListBean;
import com.example.zxwzl.entity.home.HomeCompanyBean;
import com.example.zxwzl.entity.offer.LikeOfferBean;
import com.example.zxwzl.entity.supply.SupplyDemandRecommendBean;
import com.example.zxwzl.ui.activity.businesscard.PopularCompanyDetailsActivity;
import com.example.zxwzl.ui.activity.businesscard.PopularEnterprisesActivity;
import com.example.zxwzl.ui.activity.information.InformationListActivity;
import com.example.zxwzl.ui.activity.offer.OfferDetailsActivity;
import com.example.zxwzl.ui.activity.offer.OfferListActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandDetailsActivity;
import com.example.zxwzl.ui.activity.supply.SupplyListActivity;
import com.example.zxwzl.ui.activity.video.VideoActivity;
import com.example.zxwzl.utlis.AdClickUitls;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetOfferDetailsUtils;
import com.example.zxwzl.utlis.SharedPreferencesHelper;
import com.example.zxwzl.view.WrapContentGridLayoutManager;
import com.example.zxwzl.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseFragment {
    /**
     * Each of these four adapters is created by its set...RecyclerView method in initData and
     * stays null until then; the response callbacks in loadData depend on them already existing.
     */
    HomeOfferAdapter offerAdapter;
    HomeCompanyAdapter homeCompanyAdapter;
    HomeDemandAdapter homeDemandAdapter;
    SupplyAdapter supplyAdapter;

    @BindView(R.id.id_recycler_view_home_offer)
    RecyclerView mRecyclerViewHomeOffer;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    @BindView(R.id.id_ll_express_news)
    LinearLayout mLlExpressNews;
    //通知
    @BindView(R.id.id_tv_express_news)
    TextView mTvExpressNews;

    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.id_tv_close)
    TextView id_tv_close;

    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;
    @BindView(R.id.rcDemand)
    RecyclerView rcDemand;
    @BindView(R.id.rcSupply)
    RecyclerView rcSupply;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.llDemand)
    LinearLayout llDemand;
    @BindView(R.id.llNewsOffer)
    LinearLayout llNewsOffer;
    @BindView(R.id.llSupply)
    LinearLayout llSupply;

    /**
     * The last successful ad list from /ad/getList. Banner click positions index straight into it,
     * because imageList is built from it in the same order.
     */
    private List<AdvertisementBean> content = new ArrayList<>();
    // 图片
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * SharedPreferences keys for the ad block's "closed" flag and close time. They are assigned
     * only in homePageAdvertisement and only when the ad-block switch is on, which is also the
     * only case in which the close button is shown.
     */
    String keyPosition;
    String keyTime;


    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    @Override
    protected void initView() {
        // The video entry and the ad close button are shown or hidden once, from the application's
        // system config, when the view is set up.
        if (JGApplication.getConfigSystem().getData().isVideoModule()) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }


        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            id_tv_close.setVisibility(View.VISIBLE);
        } else {
            id_tv_close.setVisibility(View.GONE);
        }

        // Confirming the dialog records the close as a flag plus the current time in milliseconds,
        // so homePageAdvertisement can later work out how long ago it happened and hide the ad
        // until the block period ends. Cancel only dismisses.
        id_tv_close.setOnClickListener(v -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
            generalDialog.show();
        });
    }

    /**
     * Shared accumulator for the company grid. getTopCompanyList clears it and adds the top
     * manufacturers, then getCompanyList appends the recommended list, so top entries always come
     * first.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();

    /**
     * 设置推荐公司RecyclerView
     */
    private void setCompanyRecyclerView() {
        // Three-column vertical grid. Tapping an item opens company details, with the tapped
        // item's userId passed under the key "userId".
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvCompany.setLayoutManager(gridLayoutManager);
        homeCompanyAdapter = new HomeCompanyAdapter();
        rlvCompany.setAdapter(homeCompanyAdapter);

        // RecyclerView的Item点击监听
        homeCompanyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            //防止连续点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", homeCompanyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyDetailsActivity.class, bundle);
        }));
    }

    /**
     * 报价RecyclerView的设置
     */
    private void setHomeOfferRecyclerView() {
        WrapContentLinearLayoutManager mWrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mWrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical divider is drawn between offer rows.
        mRecyclerViewHomeOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewHomeOffer.setLayoutManager(mWrapContentLinearLayoutManager);
        offerAdapter = new HomeOfferAdapter();
        mRecyclerViewHomeOffer.setAdapter(offerAdapter);

        offerAdapter.setOnItemClickListener((adapter, view, position) -> {
            //防止连续点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The offer details are opened only when the login check returns true; otherwise
            // nothing else happens here. The tapped offer object itself is passed to
            // SetOfferDetailsUtils.
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                //详情
                new SetOfferDetailsUtils(mActivity).getOfferDetails(offerAdapter.getData().get(position), OfferDetailsActivity.class);
            }
        });
    }

    /**
     * 采购RecyclerView
     */
    private void setDemandRecyclerView() {
        // Purchase demands and supplies use the same details activity and the same "supplyId" key.
        // The numeric id is turned into a String by concatenating it with "".
        rcDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        homeDemandAdapter = new HomeDemandAdapter();
        rcDemand.setAdapter(homeDemandAdapter);

        // RecyclerView的Item点击监听
        homeDemandAdapter.setOnItemClickListener(((adapter, view, position) -> {
            //防止连续点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", homeDemandAdapter.getData().get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        }));
    }

    /**
     * 供应RecyclerView
     */
    private void setSupplyRecyclerView() {
        rcSupply.setLayoutManager(new LinearLayoutManager(mActivity));
        supplyAdapter = new SupplyAdapter();
        rcSupply.setAdapter(supplyAdapter);

        // RecyclerView的Item点击监听
        supplyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            //防止连续点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyAdapter.getData().get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        }));
    }

    @Override
    protected void initData() {
        //首页广告
        homePageAdvertisement();
        //设置报价RecyclerView
        setHomeOfferRecyclerView();
        //设置推荐公司RecyclerView
        setCompanyRecyclerView();
        //设置采购RecyclerView
        setDemandRecyclerView();
        //设置供应RecyclerView
        setSupplyRecyclerView();
        // loadData runs last so that every adapter it fills already exists. The ad request is
        // separate from loadData, which is why a refresh does not reload the banner.
        loadData();
    }

    /**
     * Starts five independent requests. Their callbacks may arrive in any order, and each one only
     * touches its own section, apart from the two chained company calls.
     */
    private void loadData() {
        //设置公告
        setNoticeList();
        //获取报价列表
        getOfferList();
        //获取推荐公司列表
        getTopCompanyList();
        //获取采购列表
        getDemandList();
        //获取供应列表
        getSupplyList();
    }

    private void homePageAdvertisement() {
        // With the ad-block switch off, the closed/expiry check is skipped entirely and the ads
        // are always requested.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {

            keyPosition = "7Position";
            keyTime = "7Time";
            //请求判断广告有没有关闭
            boolean bannerView = SharedPreferencesHelper.getBannerView(keyPosition);
            // A stored "closed" flag hides the ad until the block period has passed. Once it has,
            // the flag is reset and the method goes on to request the ads.
            if (bannerView) {
                //判断有没有过期
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long time = System.currentTimeMillis() - bannerViewTime;
                float seconds = (float) time / 1000.0f;
                // The time is divided by 60 twice, so "minute" holds hours and "hour" holds days.
                // Example: closed 4 days ago gives 345,600,000 ms, then 345,600 s, then 96, then
                // 4.0, which is greater than the default 3 days, so the ad is shown again.
                float minute = (seconds / 60) / 60;
                float hour = minute / 24;
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                // A configured block length of 0 falls back to 3 days.
                if (adBlockDays == 0) {
                    adBlockDays = 3;
                }
                // The comparison is strict: at exactly adBlockDays days the ad stays hidden. The
                // container is not made visible here; that happens only when the request returns a
                // non-empty list.
                if (hour > adBlockDays) {
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                    //显示广告界面
                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
        // Asks for page 0 with up to 10 entries; "position" and "type" are passed through as the
        // fixed values the endpoint receives.
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "7");
        params.put("size", "10");
        params.put("page", "0");
        params.put("type", "2");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A failed request is only logged, and the container keeps whatever
                        // visibility it already had.
                        LogUtils.i("首页广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("首页广告" + response);
                        AdvertisementListBean listBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Only a response code of "000" counts as success. Other codes leave both
                        // the field content and the container unchanged.
                        if ("000".equals(listBean.getCode())) {
                            content = listBean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                setHomePageAdvertisement();
                                mConstraintLayout.setVisibility(View.VISIBLE);
                            } else {
                                mConstraintLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    //首页广告
    private void setHomePageAdvertisement() {
        // A fresh list is made each time, so a repeated response does not append duplicate URLs to
        // an older list.
        imageList = new ArrayList<>();
        // The loop variable hides the field only inside the loop body; the list being iterated is
        // still the field content.
        for (AdvertisementBean content : content) {
            imageList.add(content.getPic());
        }
        setBannerAdapter(imageList);
    }


    private void setBannerAdapter(ArrayList<String> list) {
        // The banner is tied to the activity lifecycle through the observer. It uses rounded
        // corners, a circle indicator on the right with a 30 margin, and white for the selected
        // dot against grey for the others.
        mBanner
                .addBannerLifecycleObserver(getLifecycleActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(list))
                .setBannerRound(10f)
                .setIndicator(new CircleIndicator(getLifecycleActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));

        // The banner's position is passed on unchanged, and it lines up with the index in content.
        mBanner.setOnBannerListener((data, position) -> {
            setOnItemClickListener(position);
        });
    }

    /*
     * 首页广告
     * 点击
     * */
    private void setOnItemClickListener(int position) {

        // 不要频繁点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // What a tap does is left to AdClickUitls, which is given the whole ad entry.
        AdvertisementBean listBean = content.get(position);
        //广告的点击事件
        AdClickUitls.click(mActivity, listBean);


    }

    private void setNoticeList() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for the notices whose annPosition is "7".
        params.put("annPosition", "7");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        NoticeListBean listBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(listBean.getCode())) {
                            List<NoticeBean> content = listBean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                // All notice titles are joined into one line, each followed by a
                                // space. For example, titles A and B give "A B ".
                                StringBuilder builder = new StringBuilder();
                                mLlExpressNews.setVisibility(View.VISIBLE);
                                for (NoticeBean bean : content) {
                                    builder.append(bean.getTitle()).append(" ");
                                }
                                mTvExpressNews.setText(builder.toString());
                                // Selecting the TextView is what lets a marquee-ellipsized
                                // TextView start scrolling.
                                mTvExpressNews.setSelected(true);
                            } else {
                                // With no notices, a fixed welcome text is shown, and the news
                                // row's visibility is left as it was.
                                mTvExpressNews.setText("欢迎使用PPPE圈");
                            }
                        }
                    }
                });

    }

    /**
     * 获取报价列表
     */
    private void getOfferList() {
        // This request has no parameters and no auth header.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        LikeOfferBean listBean = JSON.parseObject(response, LikeOfferBean.class);
                        if ("000".equals(listBean.getCode())) {
                            // An empty list or a code other than "000" hides the offer section. A
                            // failed request (onError) only logs and leaves the section as it is.
                            if (listBean.getData().size() != 0) {
                                offerAdapter.setList(listBean.getData());
                            } else {
                                llNewsOffer.setVisibility(View.GONE);
                            }
                        } else {
                            llNewsOffer.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * 获取推荐厂家
     */
    private void getTopCompanyList() {
        // Clearing here, at the start of the chain, is what keeps a refresh from doubling the
        // company list.
        businessCardBeanList.clear();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            // The Authorization header is added only when a non-empty access token exists;
            // otherwise the request is sent without one.
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        // A failed top-manufacturer request still goes on to the recommended list,
                        // so the grid can show recommendations alone.
                        getCompanyList();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean listBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        // With a "000" code, any top manufacturers are added and then the second
                        // request is made. Any other code hides the company section and skips the
                        // second request.
                        if ("000".equals(listBean.getCode())) {
                            if (listBean.getData() != null && listBean.getData().size() != 0) {
                                businessCardBeanList.addAll(listBean.getData());
                            }
                            getCompanyList();
                        } else {
                            llCompany.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 获取推荐公司列表
     */
    private void getCompanyList() {

        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Sends the same optional bearer header as the top-manufacturer request.
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        llCompany.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        HomeCompanyBean listBean = JSON.parseObject(response, HomeCompanyBean.class);
                        if ("000".equals(listBean.getCode())) {
                            // The recommended entries are appended after the top manufacturers
                            // already in the shared list, and the adapter is given the combined
                            // list.
                            businessCardBeanList.addAll(listBean.getData());
                            homeCompanyAdapter.setList(businessCardBeanList);
                            // The section is shown again whenever the combined list has entries,
                            // so a refresh can bring back a company section that was hidden
                            // before.
                            if (businessCardBeanList.size() == 0) {
                                llCompany.setVisibility(View.GONE);
                            } else {
                                llCompany.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 获取采购列表
     */
    private void getDemandList() {
        HashMap<String, String> params = new HashMap<>();
        // Demands and supplies come from the same endpoint; only supplyType differs ("4" here, "2"
        // for supplies).
        params.put("supplyType", "4");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        llDemand.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandRecommendBean listBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // An error, a code other than "000", or a null or empty list all hide the
                        // demand section.
                        if ("000".equals(listBean.getCode())) {
                            if (listBean.getData() != null && listBean.getData().size() != 0) {
                                homeDemandAdapter.setList(listBean.getData());
                            } else {
                                llDemand.setVisibility(View.GONE);
                            }
                        } else {
                            llDemand.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * 获取供应列表
     */
    private void getSupplyList() {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint and handling as getDemandList, but with supplyType "2", filling the supply
        // list.
        params.put("supplyType", "2");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        llSupply.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandRecommendBean listBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // A null or empty data list, a code other than "000", or onError all hide
                        // the supply section.
                        if ("000".equals(listBean.getCode())) {
                            if (listBean.getData() != null && listBean.getData().size() != 0) {
                                supplyAdapter.setList(listBean.getData());
                            } else {
                                llSupply.setVisibility(View.GONE);
                            }
                        } else {
                            llSupply.setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is used, so load-more is turned off and onLoadMore stays empty.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
        //刷新数据
        mSmartRefreshLayoutHomePage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the requests start, without waiting for them. The
                // spinner stops at once, and the sections update later as each callback arrives.
                loadData();
                //刷新结束
                mSmartRefreshLayoutHomePage.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void initBundle() {

    }


    /**
     * Each id listed here must also appear as a case below, or its click reaches the switch and
     * falls into default.
     */
    @OnClick({R.id.id_ll_offer, R.id.id_ll_home_supply, R.id.id_ll_home_supply_demand,
            R.id.id_ll_supply, R.id.id_ll_demand, R.id.id_ll_analysis, R.id.id_rl_home_news
            , R.id.cl_news_offer, R.id.cl_company, R.id.ll_video
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //电话
            case R.id.id_rl_home_news:
                // Starts a phone action with the number from the custom_phone string resource and
                // the prompt text shown.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone),
                        "请拔打客服电话!");
                break;
            //报价管理
            case R.id.id_ll_offer:
            // The offer shortcut and the offer section header both open the full offer list.
            case R.id.cl_news_offer:
                UiManager.startActivity(mActivity, OfferListActivity.class);
                break;
            case R.id.cl_company:
                UiManager.startActivity(mActivity, PopularEnterprisesActivity.class);

                break;
            case R.id.id_ll_home_supply_demand:
            case R.id.id_ll_demand:
                // Posts a MinaSwitchFragmentBus carrying 2 on the default EventBus. Whatever
                // subscriber receives it decides what happens, so nothing is started from here.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                break;
            case R.id.id_ll_analysis:
                //行情展示
                UiManager.startActivity(mActivity, InformationListActivity.class);
                break;
            case R.id.id_ll_home_supply:
            case R.id.id_ll_supply:
                // An empty Bundle is passed, so SupplyListActivity is opened with no extras.
                Bundle bundle = new Bundle();
                UiManager.startActivity(mActivity, SupplyListActivity.class, bundle);
                break;
            case R.id.ll_video:
                UiManager.startActivity(mActivity, VideoActivity.class);
                break;
            default:
                break;
        }
    }

}
