/*
 * Shows one manufacturer's card for the "userId" passed in the Intent. initView reads the id and
 * sets up a three-column product grid, initData sends a GET request with it, and the response
 * callback parses the JSON into cardDetailBean. When the code is "000", the callback fills two
 * image banners, the product grid and the text views; otherwise it shows the server message. The
 * back, share and phone clicks read cardDetailBean, so share and dial do nothing until a response
 * has arrived. Sharing also needs the login check to pass, and it writes static fields on
 * WXCallBack before opening ShareActivity.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImageAdapter;
import com.example.zxwzl.adapter.businesscard.PopularRcAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.CompanyProductBean;
import com.example.zxwzl.entity.PopularCompanyBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PopularCompanyDetailsActivity extends MyBaseActivity {
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mBanner1)
    Banner mBanner1;
    @BindView(R.id.mCompanyImageView)
    ImageView mCompanyImageView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    /**
     * Created in initView and given its items only when a response carries product pictures, so
     * getData relies on initView having run first.
     */
    PopularRcAdapter mAdapter;
    /**
     * Null until the first response has been parsed; the click handlers read it, which is why they
     * check it first.
     */
    PopularCompanyBean cardDetailBean;
    /**
     * Read from the "userId" Intent extra in initView and sent as the only request parameter.
     */
    String userId;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_popular_company;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        // Three columns, so for example seven product pictures fill three rows, and the last row
        // holds one item.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PopularRcAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The request runs asynchronously; the screen stays empty until onResponse fills it.
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The callback writes views directly, so it relies on being delivered on the main thread.
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged: no message is shown, and cardDetailBean keeps
                        // its previous value, which is null on the first load.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Stored before the code check, so a non-"000" reply still replaces any
                        // earlier bean that the click handlers read.
                        cardDetailBean = JSON.parseObject(response, PopularCompanyBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            // Picture fields are comma-separated URL strings; for example
                            // "a.jpg,b.jpg" gives a two-page banner, and an empty field leaves the
                            // banner unconfigured.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getCompanyPic())) {
                                List<String> companyPic = Arrays.asList(cardDetailBean.getData().getCompanyPic().split(","));
                                // The lifecycle observer lets the banner follow the activity's
                                // lifecycle; the rounded corners and the right-aligned
                                // white-on-grey dots are cosmetic.
                                mBanner
                                        .addBannerLifecycleObserver(PopularCompanyDetailsActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(companyPic))
                                        .setBannerRound(10)
                                        .setIndicator(new CircleIndicator(PopularCompanyDetailsActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            }
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getPhotoAlbum())) {
                                List<String> photoAlbum = Arrays.asList(cardDetailBean.getData().getPhotoAlbum().split(","));
                                // The photo album banner is configured the same way from its own
                                // comma-separated field.
                                mBanner1
                                        .addBannerLifecycleObserver(PopularCompanyDetailsActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(photoAlbum))
                                        .setBannerRound(10)
                                        .setIndicator(new CircleIndicator(PopularCompanyDetailsActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            }

                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getProductPic())) {
                                List<String> productPic = Arrays.asList(cardDetailBean.getData().getProductPic().split(","));
                                // Captions are matched to pictures by position in the same
                                // comma-separated order. For example, pictures "p1,p2,p3" with
                                // captions "A,B" leave p3 without a caption. No captions at all
                                // leave every picture without one.
                                List<String> productPicIntroduces = StringUtils.isNotEmpty(cardDetailBean.getData().getProductPicIntroduce())
                                        ? Arrays.asList(cardDetailBean.getData().getProductPicIntroduce().split(",")) : new ArrayList<>();
                                List<CompanyProductBean> products = new ArrayList<>();
                                for (int i = 0; i < productPic.size(); i++) {
                                    CompanyProductBean cpb = new CompanyProductBean();
                                    cpb.setPic(productPic.get(i));
                                    // get(i) throws IndexOutOfBoundsException when there are fewer
                                    // captions than pictures; the catch keeps that picture without
                                    // a caption and lets the loop go on. String.split drops
                                    // trailing empty parts, so captions "A,B," give two entries,
                                    // and an empty middle entry in "A,,C" is skipped by the
                                    // isNotEmpty check.
                                    try {
                                        if (StringUtils.isNotEmpty(productPicIntroduces.get(i))) {
                                            cpb.setProductPicIntroduce(productPicIntroduces.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    products.add(cpb);

                                }
                                LogUtils.i("" + products);
                                // Arrays.asList does not return a java.util.ArrayList, so the
                                // pictures are copied into one; the cast on the bundle line
                                // depends on that copy.
                                final List<String> pics = new ArrayList<>(productPic);
                                mAdapter.setList(products);
                                // The grid position matches the index in pics because products was
                                // built in the same order, so the preview opens at the tapped
                                // picture.
                                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);
                                    bundle.putStringArrayList("imageList", (ArrayList<String>) pics);
                                    UiManager
                                            .startActivity(mActivity, ImagePreActivity.class, bundle);
                                });
                            }
                            // These fields are set whether or not any pictures came back; the
                            // address view shows only the district.
                            tvCompanyDetails.setText(cardDetailBean.getData().getCompanyDetails());
                            tvIdentity.setText(cardDetailBean.getData().getUserType());
                            tvName.setText(cardDetailBean.getData().getName());
                            tvPhone.setText(cardDetailBean.getData().getPhone());
                            // The factory picture is loaded as a circular image.
                            GlideUtils.loadCircularImg(mActivity, cardDetailBean.getData().getFactoryPic(), mCompanyImageView);
                            tvCompanyName.setText(cardDetailBean.getData().getCompanyName());
                            tvAddress.setText(cardDetailBean.getData().getDistrict());
                            tvCompanyBusiness.setText(cardDetailBean.getData().getMainBusiness());
                        } else {
                            // Any code other than "000" shows the server's message, and no view is
                            // filled.
                            ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                        }
                    }
                });

    }

    /**
     * One handler serves the back, share and phone views, and it branches on the clicked view's
     * id.
     */
    @OnClick({R.id.rlBack, R.id.rlShare, R.id.imageView6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlShare:
                share();
                break;
            case R.id.imageView6:
                // Dials the phone number from the loaded details; before they have loaded, or
                // when their request failed, the tap does nothing.
                if (cardDetailBean == null || cardDetailBean.getData() == null) {
                    return;
                }
                CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
                break;
        }
    }

    /**
     * 二次确认用户是否登录
     */
    private void share() {
        // Nothing is shared before the details have loaded, or when their request failed.
        if (cardDetailBean == null || cardDetailBean.getData() == null) {
            return;
        }
        // Sharing goes ahead only when againJudgeLogin returns true.
        if (CheckLoginDialog.againJudgeLogin(PopularCompanyDetailsActivity.this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", cardDetailBean.getData().getMainBusiness());
            bundle.putString("shareUrl", cardDetailBean.getData().getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", cardDetailBean.getData().getCompanyName());
            // These are static fields, so they are shared across the whole process and stay set
            // after this screen finishes.
            WXCallBack.detailsId = String.valueOf(cardDetailBean.getData().getId());
            //厂商名片
            WXCallBack.moduleType = "5";
            UiManager
                    .startActivity(PopularCompanyDetailsActivity.this,
                            ShareActivity.class, bundle);
        }
    }
}
