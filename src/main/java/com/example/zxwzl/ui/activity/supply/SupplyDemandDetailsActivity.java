/*
 * Shows one supply or purchase listing, loaded by the id passed in the intent, and lets the user
 * collect it, share it, report it, reveal and dial the contact number, or edit or delete a listing
 * they own. loadData fetches the detail, stores it in entity, sets the collect icon and banner,
 * then calls setSupplyDemandDetails to fill the text views. Most click handlers read entity, so
 * they depend on that first load having succeeded. Collecting and deleting post
 * SupplyDemandRefreshBus, and onEvent answers that event by running loadData again, so the screen
 * re-renders from the server after each change.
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

public class SupplyDemandDetailsActivity extends MyBaseActivity {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.tvClassify)
    TextView mTvClassification;
    @BindView(R.id.mTvStockState)
    TextView mTvStockState;
    @BindView(R.id.tvNumber)
    TextView mTvStock;
    @BindView(R.id.tvUse)
    TextView mTvPurpose;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.mTvDescription)
    TextView mTvDescription;
    @BindView(R.id.tvProductBusiness)
    TextView tvProductBusiness;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_detail_release_supply_demand)
    TextView mTvDetailShop;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Replaced in initView by the "supplyId" intent extra, which is null if the extra is absent.
     * loadData, collection and the report screen all send this value, while getShelterContact,
     * share and supplyDemandClose use entity.getId() instead.
     */
    String supplyId = "";
    /**
     * Stays null until the first detail response with code "000" arrives, and is replaced on every
     * successful reload. The collect, contact, share and release handlers return early while it is
     * null.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initView() {
        // The id must be in place before loadData runs, because loadData puts it into the request
        // parameters.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initTitle() {

    }

    /**
     * Sends a GET to /supply/getDetail with the listing id. Only a response whose code is "000"
     * changes the screen; any other code, and any network error, is just logged and leaves the
     * views as they were.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The Authorization header is added only when a token exists, so a visitor who is not
        // logged in can still load the detail. The token follows "bearer" with no space between
        // them.
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    entity = bean.getData();
                    // The icon comes from the server's collect flag, so after a reload it matches
                    // the server rather than the local toggle made in collection.
                    if (entity.isCollect()) {
                        ivCollect.setImageResource(R.mipmap.icon_collection_true);
                    } else {
                        ivCollect.setImageResource(R.mipmap.icon_collection_false);
                    }
                    // The banner takes a comma-separated list, and the video URL is put first. For
                    // example, pic "a.jpg,b.jpg" with video "v.mp4" gives "v.mp4,a.jpg,b.jpg",
                    // three items with the video at position 0. With an empty pic the result is
                    // "v.mp4,", and split drops the trailing empty piece, which leaves one item.
                    String banner = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        banner = videoUrl + "," + banner;
                    }
                    // When there is neither a video nor a picture, setBannerAdapter is not called
                    // and the banner keeps whatever visibility it already had.
                    if (StringUtils.isNotEmpty(banner)) {
                        List<String> bannerList = Arrays.asList(banner.split(","));
                        setBannerAdapter(bannerList);
                    }

                    // Each load hides the contact row again and shows the cover image. A reload
                    // triggered by collecting therefore hides a number that getShelterContact had
                    // revealed.
                    mIvShelterContact.setVisibility(View.VISIBLE);
                    mLlContact.setVisibility(View.GONE);
                    setSupplyDemandDetails();
                }
            }
        });
    }

    /**
     * 供求详情
     */
    private void setSupplyDemandDetails() {
        // The full category path is preferred, and the single category description is the fallback
        // when that path is empty.
        if (StringUtils.isNotEmpty(entity.getCategoryAllDesc())) {
            mTvClassification.setText(entity.getCategoryAllDesc());
        } else {
            mTvClassification.setText(entity.getCategoryDesc());

        }

        mTvPurpose.setText(entity.getPurpose());

        mTvAddress.setText(entity.getDistrict());
        // A supplyType of "2" is rendered as a supply listing. Every other value takes the
        // purchase branch below, including values other than "4".
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvStockState.setText("库存：");
            // Count and unit are simply concatenated. For example, count "20" with unit "吨" shows
            // "20吨".
            if (StringUtils.isNotEmpty(entity.getUnit())) {
                mTvStock.setText(entity.getCount() + entity.getUnit());
            } else {
                mTvStock.setText(entity.getCount());
            }
            // Only the exact strings "true" and "false" add a tax suffix, and any other tax value
            // shows the bare price. For example, totalPrice "3500" with tax "true" gives
            // "3500元/吨(含税)". An empty price shows "电议".
            if (StringUtils.isNotEmpty(entity.getTotalPrice())) {
                String priceStr = entity.getTotalPrice() + "元/吨";
                if ("true".equals(entity.getTax())) {
                    priceStr = priceStr + "(含税)";
                } else if ("false".equals(entity.getTax())) {
                    priceStr = priceStr + "(不含税)";

                }
                mTvPrice.setText(priceStr);
            } else {
                mTvPrice.setText("电议");
            }

            mTvDescription.setText("产品参数：");
            // The release button offers the opposite kind of listing: a supply detail invites the
            // user to post a purchase. onViewClicked makes the same choice from supplyType.
            mTvDetailShop.setText("发布求购");

        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvStockState.setText("采购量：");
            mTvDescription.setText("产品要求：");
            // Tags, when present, come first and are separated by a comma. For example, tags "A",
            // count "10" and unit "吨" give "A,10吨", while with no unit the same listing gives
            // "A,10". A purchase listing always shows the price as "电议".
            if (StringUtils.isNotEmpty(entity.getUnit()) && StringUtils.isNotEmpty(entity.getTags())) {
                mTvStock.setText(entity.getTags() + "," + entity.getCount() + entity.getUnit());
            } else if (!StringUtils.isNotEmpty(entity.getUnit()) && StringUtils.isNotEmpty(entity.getTags())) {
                mTvStock.setText(entity.getTags() + "," + entity.getCount());
            } else if (StringUtils.isNotEmpty(entity.getUnit()) && !StringUtils.isNotEmpty(entity.getTags())) {
                mTvStock.setText(entity.getCount() + entity.getUnit());
            } else {
                mTvStock.setText(entity.getCount());
            }

            mTvPrice.setText("电议");
            mTvDetailShop.setText("发布供应");

        }

        tvProductBusiness.setText(entity.getRemark());
        // The update time is shown as the publish time, formatted by DateUtils as year-month-day.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // The edit and delete buttons appear only when a user id is stored locally and it equals
        // the listing's owner id. Otherwise they stay hidden, which includes users who are not
        // logged in.
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                //是本人发布的数据
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }

    }

    /**
     * 图片广告
     */
    private void setBannerAdapter(final List<String> showPictureList) {
        // Any exception while configuring the banner is caught and printed, so a failure leaves
        // the banner in its previous state instead of crashing the screen.
        try {

            // The list can be empty even though the joined string was not: a string made only of
            // commas splits to an empty array, and then the banner is hidden.
            if (showPictureList.size() > 0) {
                mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new ImageAdapter(showPictureList))
                        .setBannerRound(10f)
                        .setIndicator(new CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999"));

                // Each tap passes the tapped index together with the whole list, so the preview
                // screen can open at that same item.
                mBanner.setOnBannerListener((data, position) -> setOnItemClickListener(position, showPictureList));
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击图片
     *
     * @param position
     * @param showPictureList
     */
    private void setOnItemClickListener(int position, List<String> showPictureList) {
        LogUtils.i("position=" + position);
        //查看图片
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        // The items are copied into an ArrayList because Bundle.putStringArrayList accepts only an
        // ArrayList, while the list passed in comes from Arrays.asList.
        ArrayList<String> list = new ArrayList<>();
        for (String s : showPictureList) {
            list.add(s);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(SupplyDemandDetailsActivity.this, ImagePreActivity.class, bundle);
    }

    /**
     * 分享
     */
    private void share() {
        // Builds the bundle that ShareActivity receives. The title prefix follows the same "2"
        // check as the detail title, so every other type is labelled 求购.
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // The listing id and module type "6" are written into WXCallBack's static fields before
        // ShareActivity starts, so they are already set when the share begins.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Uncollecting asks for confirmation first; the sure button starts the cancel request and
        // then closes the dialog without waiting for the response.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
        generalDialog.show();
    }

    /**
     * 收藏
     */
    private void collection(boolean isCancel) {
        // Both endpoints take the same supplyId form field, and isCancel alone chooses the path.
        // Unlike loadData, this request always sends the Authorization header.
        String url;
        if (isCancel) {
            //取消收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            //收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    // Flips the local flag at once. This is correct only if the request matched
                    // the current state, which onViewClicked chooses from entity.isCollect(). The
                    // refresh posted after it reloads this screen and the collection lists.
                    entity.setCollect(!entity.isCollect());
                    if (entity.isCollect()) {
                        ivCollect.setImageResource(R.mipmap.icon_collection_true);
                    } else {
                        ivCollect.setImageResource(R.mipmap.icon_collection_false);
                    }
                    //刷新收藏列表
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * A single handler for every clickable view, dispatched on the view id. Several branches stop
     * at a double-click guard or a login check before they do anything.
     */
    @OnClick({R.id.id_ll_detail_customer_service, R.id.id_tv_phone, R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_edit, R.id.id_tv_more_share, R.id.id_tv_more_collection, R.id.rlBack, R.id.rlJuBao, R.id.id_tv_detail_release_supply_demand, R.id.id_ll_supply_demand_close})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlJuBao:
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyId);
                UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
                break;
            case R.id.id_tv_more_collection:
                // The collect state decides the request: an already collected listing goes through
                // the confirmation dialog to the cancel endpoint, and any other listing is added
                // directly.
                if (entity == null) {
                    return;
                }
                //收藏
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_iv_shelter_contact:
                // Revealing the number needs a single tap and a logged-in user, and it runs only
                // after the detail has loaded.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //点击了击获取电话号码按钮
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //点击了联系电话拨打
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_tv_more_share:
                if (entity == null) {
                    return;
                }
                //点击了分享按钮
                share();
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //编辑
                supplyDemandEdit();
                break;
            case R.id.id_ll_detail_customer_service:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //客服
                CallPhoneUtils.DIALPhone(mActivity, getString(R.string.custom_phone));
                break;
            case R.id.id_ll_supply_demand_close:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //关闭
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();

                break;
            case R.id.id_tv_detail_release_supply_demand:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Both the completeness check of the user's data and the login check must pass
                // before a release form opens.
                if (entity == null) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }

                //求购
                if ("4".equals(entity.getSupplyType())) {
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                }
                //供应
                else if ("2".equals(entity.getSupplyType())) {
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }
                break;

        }
    }

    /**
     * 点击了获取联系方式
     */
    private void getShelterContact() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", entity.getId());
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        LogUtils.i(map.toString());
        ((GetBuilder) OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()))
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    mTvContactInformation.setText("联系电话：" + bean.getData());
                    //开放后 更改联系电话
                    entity.setUserPhone(bean.getData());

                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {
                    SetViewPermissionDialogUtils dialogUtils = new SetViewPermissionDialogUtils(mActivity);
                    dialogUtils.setSupplyDemandDetailsContactInformation(entity, bean);
                }
            }
        });
    }


    /**
     * 供求关闭
     */
    private void supplyDemandClose() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", entity.getId() + "");
        ((PostFormBuilder) OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * 供求编辑
     */
    private void supplyDemandEdit() {
        // The whole loaded entity is passed as a Serializable, so the edit screen starts from the
        // data shown here. Types other than "2" and "4" open nothing.
        if ("2".equals(entity.getSupplyType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, SupplyModificationActivity.class, bundle);
        } else if ("4".equals(entity.getSupplyType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, DemandModificationActivity.class, bundle);
        }
    }

    /**
     * 供求-修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        loadData();
    }
}
