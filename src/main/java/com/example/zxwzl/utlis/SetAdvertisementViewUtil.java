/*
 * Fills an ad banner for one page position and lets the user hide it for a number of days. The
 * constructor wires the close button, whose confirm dialog stores a closed flag and the close time
 * in SharedPreferences under keys derived from the position. loadSupplyDemandAdvertisement reads
 * those keys first, then either keeps the banner hidden and stops, or clears an expired flag, and
 * then fetches the ad list. A successful response stores the list in content, which the banner's
 * pictures and its click handling both index into. The keys are assigned only by
 * loadSupplyDemandAdvertisement, so a saved close always belongs to the position loaded last.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.adapter.ImageAdapter;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.entity.advertisement.AdvertisementListBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SetAdvertisementViewUtil {

    Activity mActivity;
    Banner mBanner;
    ConstraintLayout mConstraintLayout;
    /**
     * Ads from the last successful response; banner page i maps to content.get(i).
     */
    private List<AdvertisementBean> content;
    /**
     * Keys are built as position + "Position" and position + "Time", so "home" gives
     * "homePosition" and "homeTime".
     */
    String keyPosition;
    String keyTime;
    LifecycleOwner lifecycleOwner;

    public SetAdvertisementViewUtil(Activity mActivity, Banner mBanner, ConstraintLayout mConstraintLayout, TextView tvBannerClose, LifecycleOwner lifecycleOwner) {
        this.mActivity = mActivity;
        this.mBanner = mBanner;
        this.mConstraintLayout = mConstraintLayout;
        this.lifecycleOwner = lifecycleOwner;
        // The close button is offered only when the config's ad block switch is on, the same
        // switch that enables the blocking check on load.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            tvBannerClose.setVisibility(View.VISIBLE);
        } else {
            tvBannerClose.setVisibility(View.GONE);
        }
        tvBannerClose.setOnClickListener(v -> {
            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            dialog.setContentTxt("是否关闭广告。");
            dialog.setYesTxt("确定");
            dialog.setCureTxt("取消");
            dialog.setOnSureButtonClickListener(d -> {
                d.dismiss();
                //保存关闭时间
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                // The close time is saved in milliseconds, and the next load subtracts it from the
                // current time.
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            dialog.setOnCureButtonClickListener(Dialog::dismiss);
            dialog.show();
        });

    }

    public void loadSupplyDemandAdvertisement(String position, String size) {
        //根据配置显示广告
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = position + "Position";
            keyTime = position + "Time";
            //获取关闭状态
            boolean closed = SharedPreferencesHelper.getBannerView(keyPosition);
            if (closed) {
                //查找关闭时间
                long advertisementTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                //与当前时间进行比较
                long nowTime = System.currentTimeMillis();
                // Elapsed milliseconds become days by dividing by 86,400,000. Closing at T and
                // loading at T + 60 h gives 2.5, which stays hidden under the 3-day default; T +
                // 80 h gives about 3.33 and clears the flag.
                float day = (nowTime - advertisementTime) / 1000.0f / 60.0f / 60.0f / 24.0f;
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();//未配置时默认3天
                // A configured value of 0 is treated as unset and replaced by 3.
                if (adBlockDays == 0) {
                    adBlockDays = 3;
                }
                // The test is strictly greater, so exactly adBlockDays days after closing still
                // counts as blocked. When the flag is cleared, visibility is left for
                // setHeaderView to decide once data arrives.
                if (day > adBlockDays) {
                    //超过屏蔽天数，恢复为开启
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    //未超过屏蔽天数
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }

        // This is reached when the switch is off, when no close was recorded, or when the block
        // period has run out. The page and type values are fixed.
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("size", size);
        params.put("page", "0");
        params.put("type", "2");
        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("广告列表" + s);
                        AdvertisementListBean bean = JSON.parseObject(s, AdvertisementListBean.class);
                        // Only code "000" replaces content and redraws. Other codes and network
                        // errors leave the banner as it was.
                        if ("000".equals(bean.getCode())) {
                            content = bean.getData().getContent();
                            setHeaderView();
                        }
                    }
                });
    }

    /**
     * 广告设置
     */
    private void setHeaderView() {
        // One URL is added per ad, in order and including null pictures, so URL index i matches
        // content index i.
        ArrayList<String> urls = new ArrayList<>();
        for (AdvertisementBean bean : content) {
            String pic = bean.getPic();
            urls.add(pic);
        }

        // With no ads the whole container is hidden, even if an earlier load had shown it.
        if (urls.size() > 0) {
            setBannerAdapter(urls);
            mConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }

    private void setBannerAdapter(ArrayList<String> urls) {
        // Any exception while configuring the banner is printed and swallowed, and setHeaderView
        // still makes the container visible afterwards.
        try {
            mBanner.addBannerLifecycleObserver(lifecycleOwner)//添加生命周期观察者
                    .setAdapter(new ImageAdapter(urls))
                    .setBannerRound(10.0f)
                    .setIndicator(new CircleIndicator(mActivity))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorMargins(new IndicatorConfig.Margins(30))
                    .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                    .setIndicatorNormalColor(Color.parseColor("#999999"));
            // The listener passes the page position, which setOnItemClickListener uses as an index
            // into content.
            mBanner.setOnBannerListener((data, position) -> setOnItemClickListener(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击
     *
     * @param position
     */
    private void setOnItemClickListener(int position) {
        // Repeat taps that NoDoubleClickUtils counts as a double click are dropped, so the ad
        // action fires once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean bean = content.get(position);
        AdClickUitls.click(mActivity, bean);
    }
}
