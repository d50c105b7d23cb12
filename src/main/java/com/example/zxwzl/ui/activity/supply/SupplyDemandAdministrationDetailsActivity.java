/*
 * Shows one supply or procurement record and lets the viewer act on it. initView reads the
 * "supplyId" extra and calls loadData, which fetches the details and fills everything. It stores
 * the result in entity and status, sets the title-bar and collect icons, builds the banner and
 * fills the text through setSupplyDemandDetails. Enable, disable and the data-changing click
 * handlers read entity and send authorized requests; enable and disable then call loadData again,
 * while collect only flips the cached flag and delete finishes the screen. Any
 * SupplyDemandRefreshBus event on the EventBus also triggers loadData.
 */
package com.example.zxwzl.ui.activity.supply;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImageAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.supply.SupplyDemandDetailsBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.SetViewPermissionDialogUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货源详情管理
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.tvClassify)
    TextView mTvClassification;
    @BindView(R.id.tvUse)
    TextView mTvPurpose;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.mTvStockState)
    TextView mTvStockState;
    @BindView(R.id.tvNumber)
    TextView mTvStock;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.mTvDescription)
    TextView mTvDescription;
    @BindView(R.id.tvProductBusiness)
    TextView tvProductBusiness;

    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;//联系电话
    @BindView(R.id.id_tv_detail_release_supply_demand)
    TextView mTvDetailShop;//采购发布供求
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;//联系人
    /**
     * Mask over the contact block: loadData shows it and hides mLlContact on every reload, and a
     * successful getShelterContact swaps them back.
     */
    @BindView(R.id.id_iv_shelter_contact) //联系方式遮罩
            ImageView mIvShelterContact;
    @BindView(R.id.id_tv_corporate_name) //公司名称
            TextView mTvCorporateName;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    /**
     * Shows entity.isCollect(); set by loadData from the server and flipped locally by collection
     * after a successful request.
     */
    @BindView(R.id.ivCollect) //收藏状态
            ImageView ivCollect;


    /**
     * Set from the intent in initView before the first loadData; sent as "ids" to enable/disable
     * and as "supplyId" to detail and collect requests, while contact lookup and delete use
     * entity.getId() instead.
     */
    String supplyId = "";//供求Id
    /**
     * Null until the first successful detail response and replaced on each reload; collection and
     * getShelterContact change its fields in place.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    /**
     * Kept so loadData can swap the right-hand title icon once the status is known.
     */
    private TitleBuilderView titleBuilder;
    /**
     * Copied from entity on each load and 0 before that, so a dialog opened before any response
     * offers enabling.
     */
    int status;//供求状态，为1时可屏蔽，否则可启动

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    protected void initView() {
        // Must run before loadData, which sends this id.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    @Override
    protected void initTitle() {
        // The right icon starts as icon_already_start_up and is replaced in loadData by status;
        // both title images send clicks to onClick because this activity is their listener.
        titleBuilder = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview://返回
                // Drops a rapid second tap so the back button cannot call finish twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.title_right_imageview2://屏蔽/启动
                showDialog();
                break;
        }
    }

    /**
     * Status 1 gives the shield wording and, on confirm, shield(); any other value gives the
     * start-up wording and startUp(). Status is read again when confirm is pressed.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条供求，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条供求，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        // The dialog is dismissed before the request is sent; the network call runs after it.
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            LogUtils.i("status=" + status);
            if (status == 1) {//屏蔽
                shield();
            } else {//启动
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
    /**
     * 启动
     */
    private void startUp() {
        // Posts the id as "ids" to /supply/enable with the bearer token. On code "000" it reloads
        // so status, title icon and dialog wording follow the server; errors and other codes are
        // only logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 LogUtils.i(e.toString());
                             }

                             @Override
                             public void onResponse(String s, int i) {
                                 LogUtils.i(s);
                                 BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                                 // "000" is the success code checked by every response handler in
                                 // this class.
                                 if ("000".equals(baseBean.getCode())) {
                                     loadData();
                                 }
                             }
                         }
                );
    }

    /**
     * 屏蔽
     */
    private void shield() {
        // Same flow as startUp against /supply/disable: post "ids", reload on "000", otherwise
        // only log.
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 LogUtils.i(e.toString());
                             }

                             @Override
                             public void onResponse(String s, int i) {
                                 LogUtils.i(s);
                                 BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                                 if ("000".equals(baseBean.getCode())) {
                                     loadData();
                                 }
                             }
                         }
                );
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Fetches the details by supplyId. Unlike the other requests, the Authorization header is
        // added only when a token exists, so the details can load without a login.
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        // 供求-详情
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 LogUtils.i(e.toString());
                             }

                             @Override
                             public void onResponse(String s, int i) {
                                 LogUtils.i(s);
                                 SupplyDemandDetailsBean supplyDetailsBean = JSON.parseObject(s, SupplyDemandDetailsBean.class);
                                 // On any other code nothing on screen changes and entity keeps
                                 // its previous value.
                                 if ("000".equals(supplyDetailsBean.getCode())) {
                                     entity = supplyDetailsBean.getData();
                                     //按状态切换屏蔽/启动图标
                                     status = entity.getStatus();
                                     if (status == 1) {
                                         titleBuilder.getRight_imageview2().
                                                 setImageResource(R.mipmap.icon_start_up);
                                     } else {
                                         titleBuilder.getRight_imageview2().
                                                 setImageResource(R.mipmap.icon_shield);
                                     }
                                     //收藏状态
                                     if (entity.isCollect()) {
                                         ivCollect.setImageResource(R.mipmap.icon_collection_true);
                                     } else {
                                         ivCollect.setImageResource(R.mipmap.icon_collection_false);
                                     }
                                     //轮播
                                     String pic = entity.getPic();
                                     // The video URL goes first so it is banner item 0. Example:
                                     // video "v.mp4" and pic "a.jpg,b.jpg" give
                                     // "v.mp4,a.jpg,b.jpg", three items. A lone "," splits to an
                                     // empty list, because String.split drops trailing empty
                                     // strings, and setBannerAdapter then hides the banner.
                                     String videoUrl = entity.getVideoUrl();
                                     if (StringUtils.isNotEmpty(videoUrl)) {
                                         pic = videoUrl + "," + pic;
                                     }
                                     // When both pic and video are empty the banner is left as it
                                     // was.
                                     if (StringUtils.isNotEmpty(pic)) {
                                         List<String> strs = Arrays.asList(pic.split(","));
                                         setBannerAdapter(strs);
                                     }

                                     // The contact is masked again on every reload, even if it was
                                     // revealed before.
                                     mIvShelterContact.setVisibility(View.VISIBLE);
                                     mLlContact.setVisibility(View.GONE);

                                     //供求详情
                                     setSupplyDemandDetails();
                                 }
                             }
                         }
                );
    }


    /**
     * 设置供求详情内容
     */
    private void setSupplyDemandDetails() {
        //类别
        if (StringUtils.isNotEmpty(entity.getCategoryAllDesc()))
            mTvClassification.setText(entity.getCategoryAllDesc());
        else
            mTvClassification.setText(entity.getCategoryDesc());
        //用途
        mTvPurpose.setText(entity.getPurpose());
        //地址
        mTvAddress.setText(entity.getDistrict());
        String str = "";
        // supplyType "2" means supply; any other value is shown as procurement. Example supply
        // price: totalPrice "1200" with tax "true" gives "1200元/吨(含税)"; a tax value other than
        // "true" or "false" adds no suffix; an empty totalPrice shows "电议".
        if ("2".equals(entity.getSupplyType())) {//供应
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvStockState.setText("库存：");
            str = entity.getCount() + "吨";
            mTvStock.setText(str);
            if (StringUtils.isNotEmpty(entity.getTotalPrice())) {
                str = entity.getTotalPrice() + "元/吨";
                if ("true".equals(entity.getTax())) {
                    str = str + "(含税)";
                } else if ("false".equals(entity.getTax())) {
                    str = str + "(不含税)";
                }
                mTvPrice.setText(str);
            } else {
                mTvPrice.setText("电议");
            }
            mTvDescription.setText("产品参数：");
            // The release button offers the opposite kind of post to the one shown.
            mTvDetailShop.setText("发布求购");
        } else {//采购
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvStockState.setText("采购量：");
            mTvDescription.setText("产品要求：");
            // Example: tags "A,B" and count 30 give "A,B,30吨"; with no tags it is just "30吨".
            if (StringUtils.isNotEmpty(entity.getTags())) {
                str = entity.getTags() + "," + entity.getCount() + "吨";
            } else {
                str = entity.getCount() + "吨";
            }
            mTvStock.setText(str);
            mTvPrice.setText("电议");
            mTvDetailShop.setText("发布供应");
        }
        tvProductBusiness.setText(entity.getRemark());
        // DateUtils formats updateTime as a day-only date such as 2020-01-31.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        //编辑
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        // The edit bar shows only when a stored userId exists and equals the record owner's id; a
        // logged-out user (empty id) and other users see it hidden.
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }
    }


    /**
     * 设置Banner
     */
    private void setBannerAdapter(List<String> list) {
        // Any exception while configuring the banner is printed and the banner keeps its previous
        // state.
        try {
            // Each call sets a new ImageAdapter and again registers the lifecycle observer and
            // click listener on the same Banner.
            if (list.size() > 0) {
                mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new ImageAdapter(list))
                        .setBannerRound(10f)//圆角
                        .setIndicator(new CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999"));

                // The listener captures this list, so positions match the video-first order built
                // in loadData.
                mBanner.setOnBannerListener((data, position) -> {
                            //轮播图的点击事件
                            setOnItemClickListener(position,list);
                        }
                );
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 轮播图点击事件
     *
     * @param position 下标
     */
    private void setOnItemClickListener(int position,List<String> list) {
        LogUtils.i("position=" + position);
        // Passes the tapped index and the full list, including a leading video URL when present,
        // under "imagePosition" and "imageList".
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        // putStringArrayList needs an ArrayList, and Arrays.asList does not return
        // java.util.ArrayList, so the items are copied.
        ArrayList<String> strings = new ArrayList<>();
        for (String str : list) {
            strings.add(str);
        }
        bundle.putStringArrayList("imageList", strings);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    /**
     * 收藏
     *
     * @param iscancel 是否取消
     */
    private void collection(boolean iscancel) {
        // iscancel picks /supply/collect/cancel, otherwise /supply/collect/add; both send
        // supplyId. Callers check entity for null first because the success path writes to it.
        String url;
        if (iscancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // Flips the cached flag instead of reloading, so the icon changes without
                    // another detail request; other codes leave both unchanged.
                    entity.setCollect(!entity.isCollect());
                    if (entity.isCollect())
                        ivCollect.setImageResource(R.mipmap.icon_collection_true);
                    else
                        ivCollect.setImageResource(R.mipmap.icon_collection_false);
                }
            }
        });
    }

    /**
     * 再次判断是否取消
     */
    private void cancelCollection() {
        // Only cancelling asks for confirmation; adding a collection is sent at once from
        // onViewClicked.
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您已收藏，是否取消！");
        dialog.setYesTxt("取消收藏");
        dialog.setCureTxt("关闭");
        // The cancel request is sent before the dialog is dismissed.
        dialog.setOnSureButtonClickListener(d -> {
            collection(true);
            d.dismiss();
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * 分享
     */
    private void share() {
        // The title prefix follows supplyType: "2" gets the supply tag and any other type the
        // purchase tag.
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // WXCallBack's static fields are set before ShareActivity starts, so the share callback
        // receives this record's id and module type "6".
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";//供求
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }


    @OnClick({R.id.id_tv_more_share, R.id.id_tv_more_collection, R.id.id_tv_phone,
            R.id.id_iv_shelter_contact, R.id.id_ll_detail_customer_service, R.id.id_ll_supply_demand_edit,
            R.id.id_tv_detail_release_supply_demand, R.id.id_ll_supply_demand_close})
    public void onViewClicked(View view) {

        // Most branches dereference entity, which is set only by a successful loadData. Share,
        // collect, the contact mask and release check it for null.
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_tv_more_share://分享
                // Return rather than break: with no details loaded yet there is nothing to share.
                if (entity == null) {
                    return;
                }
                share();
                break;
            case R.id.id_tv_more_collection://收藏/取消收藏
                if (entity == null) {
                    return;
                }
                // Already collected asks before cancelling; not collected adds immediately.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_iv_shelter_contact://获取联系方式
                //再次判断是否登录
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each contact-related action checks login again at tap time, after the double-tap
                // guard, and stops if it fails.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (entity != null) {
                    // Reveals the contact only once details are loaded, since the lookup uses
                    // entity.getId().
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone://跳转拨号页面 呼叫
                //再次判断是否登录
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Dials the phone held in entity, which a successful getShelterContact has
                // replaced with the fetched number.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_ll_detail_customer_service://客服联系  跳转拨号页面
                //再次判断是否登录
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Dials the support number from string resources; this path does not touch entity.
                CallPhoneUtils.DIALPhone(mActivity, getString(R.string.custom_phone));
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // supplyDemandEdit chooses the edit screen from entity's supplyType.
                supplyDemandEdit();
                break;
            case R.id.id_tv_detail_release_supply_demand://发布供求
                //再次判断是否登录
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //基本资料是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                // Opens the opposite kind of release: procurement "4" goes to supply release and
                // supply "2" to demand release; other types do nothing.
                if ("4".equals(entity.getSupplyType())) {//由采购跳转供应发布页面
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                } else if ("2".equals(entity.getSupplyType())) {//由供应跳转求购发布页面
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }
                break;
            case R.id.id_ll_supply_demand_close:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条供求信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                // Deletion is sent only after the user confirms.
                dialog.setOnSureButtonClickListener(d -> {
                    d.dismiss();
                    supplyDemandClose();
                });
                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取联系方式
     * supplyId
     */
    private void getShelterContact() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the record id and the stored userId; the userId is empty when none is stored.
        map.put("supplyId", entity.getId());
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        getBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 LogUtils.i(e.toString());
                             }

                             @Override
                             public void onResponse(String response, int i) {
                                 LogUtils.i("供求-详情获取手机号" + response);
                                 BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                 if ("000".equals(baseBean.getCode())) {
                                     // On success the response data is the phone number; it is
                                     // shown, written into entity for the dial button, and the
                                     // mask is swapped for the contact block.
                                     mTvContactInformation.setText("联系电话：" + baseBean.getData());
                                     entity.setUserPhone(baseBean.getData());
                                     mLlContact.setVisibility(View.VISIBLE);
                                     mIvShelterContact.setVisibility(View.GONE);
                                 } else {
                                     //获取失败时弹出权限提示
                                     new SetViewPermissionDialogUtils(mActivity)
                                             .setSupplyDemandDetailsContactInformation(entity,baseBean);
                                 }
                             }
                         }
                );
    }


    /**
     * 删除供求
     */
    private void supplyDemandClose() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the record id from entity, so the details must be loaded before deletion.
        map.put("ids", entity.getId() + "");

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On success it shows the server message, finishes this screen and posts a
                // SupplyDemandRefreshBus so subscribed lists can reload; other codes are only
                // logged.
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    finish();
                    //刷新供求列表
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * 编辑
     */
    private void supplyDemandEdit() {
        // The entity is passed under "supplyDetailsBean": type "2" opens
        // SupplyModificationActivity, "4" opens DemandModificationActivity, and any other type
        // opens nothing.
        if ("2".equals(entity.getSupplyType())) {//由供应跳转供求修改页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, SupplyModificationActivity.class, bundle);
        } else if ("4".equals(entity.getSupplyType())) {//由采购跳转供求修改页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, DemandModificationActivity.class, bundle);
        }
    }


    @Override
    protected boolean registerEventBus() {
        // Returning true registers this activity on the EventBus so onEvent receives refresh
        // posts.
        return true;
    }

    /**
     * 供求刷新时重新加载详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus refresh) {
        // Runs on the main thread and refetches by supplyId, so a refresh event redraws the
        // details, icons and the contact mask.
        loadData();
    }
}
