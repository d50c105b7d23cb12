/*
 * Shows a paged, filterable list of business cards with a notice strip and an advertisement banner
 * above it. initView builds the list and the area and identity popups, initData loads page 0, the
 * notice titles and the banner, and initListener wires pull-to-refresh and load-more. Every list
 * request goes through loadData, and its callback reads the refresh and LoadMore flags to decide
 * whether results replace or extend the adapter data; both flags are cleared on success and on
 * failure. The filter callbacks and the reset row change district or userType and then trigger a
 * refresh, so page 0 is fetched again with the new filters. Tapping a card checks login, fetches
 * that card's detail and then opens the detail screen or a permission dialog.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.businesscard.BusinessCardAdapter;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.advertisement.NoticeBean;
import com.example.zxwzl.entity.advertisement.NoticeListBean;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.example.zxwzl.entity.businesscard.BusinessCardListBean;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetAdvertisementViewUtil;
import com.example.zxwzl.utlis.SetViewPermissionDialogUtils;
import com.example.zxwzl.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 名片夹
 */

public class BusinessCardFragment extends BaseFragment implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        IdentityPopupWindow.OnIdentityPopClickListener{

    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayoutBusinessCard;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;

    private BusinessCardAdapter businessCardAdapter;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;

    /**
     * Set only by onLoadMore. When true, a successful response is appended to the adapter, and a
     * failed one steps page back by one.
     */
    boolean LoadMore = false;
    /**
     * Set by initData and onRefresh. When true, a successful response replaces the adapter data.
     * If neither this nor LoadMore is set, a successful response changes nothing in the list.
     */
    boolean refresh = false;
    /**
     * Zero-based page index sent to /card/getList, ten cards per page; refresh resets it to 0 and
     * load-more adds 1.
     */
    private int page = 0;
    /**
     * Area filter sent with every list request; empty means no area filter, and the "全国" choice is
     * turned into empty.
     */
    private String district = "";
    /**
     * Identity filter sent with every list request; empty means all identities, and the "全部"
     * choice is turned into empty.
     */
    private String userType = "";


    @Override
    protected int initLayout() {
        return R.layout.fragment_business_card_list;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        mIdentityIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        // Each popup is given its arrow view, which is passed to the popup's constructor.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);

        mRecyclerViewBusinessCard.setFocusable(false);
        mRecyclerViewBusinessCard.setLayoutManager(new LinearLayoutManager(mActivity));
        businessCardAdapter = new BusinessCardAdapter();
        mRecyclerViewBusinessCard.setAdapter(businessCardAdapter);
        // A card tap does nothing more unless the login check passes; otherwise the detail request
        // is made for the tapped position.
        businessCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!isLogin) {
                return;
            }
            getBusinessCardDetails(position);
        });
    }

    @Override
    protected void initData() {
        // Resetting page here makes the first screen always ask for page 0, even if the fragment's
        // data is initialised again.
        page = 0;
        loadData();
        setNoticeList();
        Banner banner = mView.findViewById(R.id.mBanner);
        ConstraintLayout mConstraintLayout = mView.findViewById(R.id.mConstraintLayout);
        TextView mTvClose = mView.findViewById(R.id.id_tv_close);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, banner, mConstraintLayout, mTvClose, this);
        //加载广告轮播图
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("3", "2147483647");
        // The flag is set after loadData starts the request; this works because the response
        // callback runs later, after this method has returned, so it still sees refresh as true
        // and replaces the list.
        refresh = true;
    }

    /**
     * 公告列表数据
     **/
    private void setNoticeList() {
        //创建集合对象，用来存放参数
        Map<String, String> params = new HashMap<>();
        params.put("annPosition", "3");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        // Only code "000" touches the strip; any other code leaves its visibility
                        // and text as they were.
                        NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(noticeListBean.getCode())) {
                            List<NoticeBean> content = noticeListBean.getData().getContent();
                            // Null or empty content hides the strip. Otherwise the titles are
                            // joined, each followed by a space, so titles "A" and "B" show as "A B
                            // ".
                            if (content != null && content.size() > 0) {
                                StringBuilder stringBuilder = new StringBuilder();
                                mTvAdvertisement.setVisibility(View.VISIBLE);
                                for (NoticeBean noticeBean : content) {
                                    stringBuilder.append(noticeBean.getTitle()).append(" ");
                                }
                                mTvAdvertisement.setText(stringBuilder.toString());
                            } else {
                                mTvAdvertisement.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * The request carries the bearer token header. A "000" response passes the userId and the
     * parsed detail to the detail screen; any other code shows the permission dialog with both the
     * list card and the response.
     */
    private void getBusinessCardDetails(int position) {
        // The card is read before the request, so the detail screen or the permission dialog is
        // for the card tapped even if the list changes meanwhile. The position must be a valid
        // index into the adapter data.
        BusinessCardBean card = businessCardAdapter.getData().get(position);
        String userId = card.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; neither the detail screen nor the
                        // dialog appears.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity)
                                    .setBusinessCardViewPermissionDialog(card, cardDetailBean);
                        }
                    }
                });

    }

    @Override
    protected void initListener() {
        // Uses the popups built in initView, so initView has to have run before this.
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        mSmartRefreshLayoutBusinessCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; a failed load-more steps it
                // back, so the next pull asks for the same page again.
                page++;
                loadData();
                // As with refresh in initData, the flag is set after the request starts and is
                // read when the asynchronous response arrives.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 0, and the refresh flag makes the response
                // replace the current list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        //创建集合对象，用来存放参数
        Map<String, String> params = new HashMap<>();
        // Page and page size are sent as decimal strings; empty district and userType are still
        // sent as empty parameters.
        params.put("size", "10");
        params.put("page", page + "");
        params.put("district", district);
        params.put("userType",userType);
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getList"));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Only a failed load-more rolls the page back, since a refresh is already
                        // at page 0. Both flags are cleared and both indicators are finished as
                        // failed, because only one of them is running.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutBusinessCard.finishRefresh(false);
                        mSmartRefreshLayoutBusinessCard.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BusinessCardListBean businessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        if (businessCardListBean.getCode().equals("000")) {
                            // refresh replaces the adapter data and LoadMore appends to it; only
                            // one is expected to be set per request.
                            if (refresh) {
                                businessCardAdapter.setNewInstance(businessCardListBean.getData().getContent());
                            }
                            if (LoadMore) {
                                businessCardAdapter.addData(businessCardListBean.getData().getContent());
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutBusinessCard.finishRefresh(true);
                            mSmartRefreshLayoutBusinessCard.finishLoadMore(true);
                            // When the server marks this page as the last, load-more is switched
                            // to its no-more-data state so further pulls stop asking for pages.
                            if (businessCardListBean.getData().getLast()) {
                                mSmartRefreshLayoutBusinessCard.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-"000" code takes the same path as a network error, so a failed
                            // load-more is rolled back and the indicators show failure; the raw
                            // response becomes the exception message that gets logged.
                            onError(null, new Exception(response), id);
                        }
                    }
                });
    }


    /**
     * The identity and area rows toggle their popup, each guarded against rapid double taps. The
     * rlFaBu row clears both filters, restores both labels and refreshes from page 0.
     */
    @OnClick({R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.rlFaBu})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_rl_select_identity) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!mIdentityPopupWindow.isShowing()) {
                mIdentityPopupWindow.show(view, 0, 1);
            } else {
                mIdentityPopupWindow.dismiss();
            }

        } else if (id == R.id.id_rl_select_area) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!mAreaPopupWindow.isShowing()) {
                mAreaPopupWindow.show(view, 0, 1);
            } else {
                mAreaPopupWindow.dismiss();
            }
        } else if (id == R.id.rlFaBu) {
            district="";
            mIdentityNameTv.setText("选择身份");
            mAreaNameTv.setText("选择地区");
            userType = "";
            // autoRefresh fires onRefresh, which resets page and reloads with the now-empty
            // filters.
            mSmartRefreshLayoutBusinessCard.autoRefresh();
        }

    }

    /**
     * 省市区菜单点击接口回调
     */
    @Override
    public void OnLinkageMenuClickListener(String province, String city) {
        // Only the city is used; the province argument is ignored. The label shows the city text
        // as chosen, including "全国", while the filter sent to the server is empty for it.
        mAreaNameTv.setText(city);
        district = city;
        if ("全国".equals(district)) {
            district = "";
        }
        mSmartRefreshLayoutBusinessCard.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * 身份选择点击回调
     *
     * @param identity 身份
     */
    @Override
    public void OnIdentityPopClickListener(String identity) {
        // An empty identity is ignored: the label, filter and popup all stay as they were.
        if (!TextUtils.isEmpty(identity)) {
            mIdentityNameTv.setText(identity);
            if ("全部".equals(identity)){
                userType = "";
            }else {
                userType = identity;
            }
            mSmartRefreshLayoutBusinessCard.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the popup references once the fragment is destroyed.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }






}
