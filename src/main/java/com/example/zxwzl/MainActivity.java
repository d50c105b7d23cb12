/*
 * Hosts the app's five-tab bottom navigation and, on start, fires background requests whose
 * results may open dialogs. initView always requests the member display config and the member fuse
 * list; when an access token is present it also checks for unviewed coupons and unviewed orders.
 * Each response is parsed with fastjson and acted on only when its code is "000" or its data flag
 * is true; errors are only logged. initData fills the fragment list and hands it, with
 * index-aligned titles and icons, to the navigation bar. EventBus events refresh or clear login
 * state and switch to the second tab.
 */
package com.example.zxwzl;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.bus.MinaSwitchFragmentBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.MemberShowBean;
import com.example.zxwzl.entity.OrderNoViewBean;
import com.example.zxwzl.entity.member.FuseMyMemberBean;
import com.example.zxwzl.entity.member.FuseMyMemberListBean;
import com.example.zxwzl.entity.mine.DiscountBean;
import com.example.zxwzl.entity.mine.DiscountListBean;
import com.example.zxwzl.ui.fragment.mine.BusinessCardFragment;
import com.example.zxwzl.ui.fragment.mine.CircleFragment;
import com.example.zxwzl.ui.fragment.mine.DemandFragment;
import com.example.zxwzl.ui.fragment.mine.HomePageFragment;
import com.example.zxwzl.ui.fragment.mine.MineFragment;
import com.example.zxwzl.utlis.LogInUtils;
import com.example.zxwzl.view.dialog.GetDiscountDialog;
import com.example.zxwzl.view.dialog.TrialMemberDialog;
import com.example.zxwzl.view.dialog.TrialMemberDialog1;
import com.next.easynavigation.view.EasyNavigationBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles, one per tab. Position i must match normalIcon[i], selectIcon[i] and the i-th
     * fragment added in initData, so all four lists must stay five long and in the same order.
     */
    private String[] tabText = {"首页", "采购", "圈子", "企业广场", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.icon_false_home_page,
            R.mipmap.icon_false_demand, R.mipmap.icon_false_circle, R.mipmap.icon_false_business_card,
            R.mipmap.icon_false_mine};
    //选中时icon
    private int[] selectIcon = {R.mipmap.icon_true_home_page,
            R.mipmap.icon_true_demand, R.mipmap.icon_true_circle, R.mipmap.icon_true_business_card, R.mipmap.icon_true_mine};

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        // User info is refreshed only when there is a non-empty access token, meaning a logged-in
        // session.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            LogInUtils.setInfo(mActivity);
        }

        // The member display config is fetched without an Authorization header, so it runs whether
        // or not anyone is logged in.
        loadData();

        // Both of these requests always send the token, so they are skipped entirely when it is
        // empty.
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            //后台通知优惠券接口
            getDiscountInfo();
            //后台开通未读订单
            getIsOrderNotViewed();
        }

        // The member list runs in every case; getMemberData attaches the Authorization header only
        // if a token exists.
        getMemberData();
    }

    /**
     * 后台开通未读订单
     */
    private void getIsOrderNotViewed() {
        // Asks the server whether any order is unviewed. A failed call is only logged, and no
        // dialog appears.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("后台开通未读订单" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("后台开通未读订单" + response);

                        OrderNoViewBean bean = JSON.parseObject(response, OrderNoViewBean.class);
                        // Only a true data field opens the order dialog; false leaves the screen
                        // unchanged.
                        if (bean.isData()) {
                            setNotViewDialog();
                        }
                    }
                });
    }

    /**
     * Shows the dialog and then stores isOrderNotView=true in shared preferences. The flag is not
     * checked before showing, so every true response from getIsOrderNotViewed opens the dialog
     * again.
     */
    private void setNotViewDialog() {
        TrialMemberDialog1 dialog1 = new TrialMemberDialog1(mActivity);
        dialog1.show();
        SPUtils.put(mActivity, "isOrderNotView", true);
    }

    private void getMemberData() {
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FuseMyMemberListBean bean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        // Only code "000" counts as success; any other code skips the whole list.
                        if ("000".equals(bean.getCode())) {
                            for (FuseMyMemberBean bean1 : bean.getData()) {
                                // The trial dialog needs both a matching name and a false
                                // isTrialMember flag. The flag is written right after each dialog
                                // and read before the next, so with two matching entries the first
                                // opens the dialog. The second is skipped once the stored flag
                                // reads back true.
                                if ("体验会员".equals(bean1.getMemberFuseName()) &&
                                        !SPUtils.get(mActivity, "isTrialMember", false)) {
                                    setTrialMemberDialog(bean1);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The isTrialMember flag persists across launches, so the trial offer appears once per stored
     * session. Event case 2 calls SPUtils.clear on logout, which resets it and lets the dialog
     * show again later.
     */
    private void setTrialMemberDialog(FuseMyMemberBean bean) {
        TrialMemberDialog dialog = new TrialMemberDialog(mActivity, bean);
        dialog.show();
        //免费会员体验
        SPUtils.put(mActivity, "isTrialMember", true);
    }

    private void getDiscountInfo() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("获取未查看的优惠券" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("获取未查看的优惠券" + response);
                        DiscountListBean bean = JSON.parseObject(response, DiscountListBean.class);
                        if ("000".equals(bean.getCode())) {
                            List<DiscountBean> content = bean.getData().getContent();
                            // A missing or empty coupon list ends here without a dialog. For
                            // example, size 0 returns, while size 2 opens one dialog listing both
                            // coupons.
                            if (content == null || content.size() == 0) return;
                            GetDiscountDialog dialog = new GetDiscountDialog(MainActivity.this, content);
                            dialog.show();
                        }
                    }
                });
    }

    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置" + response);
                        MemberShowBean bean = JSON.parseObject(response, MemberShowBean.class);
                        if ("000".equals(bean.getCode())) {
                            // The whole bean is cached app-wide first. The supply-demand setting
                            // derived from it is then stored as the string "true" or "false", not
                            // as a boolean.
                            JGApplication.setMemberShowBean(bean);
                            if (bean.getData().isSupdemMember()){
                                JGApplication.setMemberSupplyDemand("true");
                            }else {
                                JGApplication.setMemberSupplyDemand("false");
                            }

                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The add order fixes the tab positions. Index 1 is DemandFragment, which onEvent selects
        // for type 2, so reordering these calls changes which tab that event opens.
        fragments.add(new HomePageFragment());
        fragments.add(new DemandFragment());
        fragments.add(new CircleFragment());
        fragments.add(new BusinessCardFragment());
        fragments.add(new MineFragment());

        navigationBar.defaultSetting().titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .iconSize(30.0F).tabTextSize(12)
                .tabTextTop(5).normalTextColor(Color.parseColor("#666666"))
                .selectTextColor(Color.parseColor("#4FAAFD"))
                .navigationBackground(Color.parseColor("#ffffff"))
                .fragmentManager(getSupportFragmentManager())
                .canScroll(true)
                .build();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean registerEventBus() {
        // Returning true signals the base class that this activity takes part in EventBus. The two
        // @Subscribe handlers below depend on that to receive events.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus loginInBus) {
        switch (loginInBus.getLogin()) {
            case 1:
                LogInUtils.setInfo(mActivity);
                break;
            case 2:
                // Clearing all shared preferences also drops the isTrialMember and isOrderNotView
                // flags written by this activity.
                SPUtils.clear(mActivity);
                JGApplication.setUserTypeBean(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus event) {
        int type = event.getType();
        // Only type 2 is handled: it selects the tab at index 1. Other types do nothing.
        if (type == 2) {
            navigationBar.selectTab(1, true);
        }
    }

}
