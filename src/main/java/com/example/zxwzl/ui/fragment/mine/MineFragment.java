/*
 * Renders the user's own-profile tab: on each resume, and on login events, it chooses between a
 * logged-in and a logged-out layout from the stored access token, fills the profile header from
 * the cached user record or from a user-info request, and asks the server for two membership
 * lists. Each membership callback appends to its list and recomputes the membership banner. The
 * lists are shared mutable state, so each refresh replaces them before new requests start. Clicks
 * on the menu rows open screens, mostly behind a double-click guard and a login check. EventBus
 * messages drive login, logout and administrator-visibility changes.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.bus.AdministratorsBus;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.entity.member.FuseMyMemberBean;
import com.example.zxwzl.entity.member.FuseMyMemberListBean;
import com.example.zxwzl.entity.member.MyMemberBean;
import com.example.zxwzl.entity.member.MyMemberListBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.ui.activity.mine.AdministratorsActivity;
import com.example.zxwzl.ui.activity.mine.CustomerServiceActivity;
import com.example.zxwzl.ui.activity.mine.MessageActivity;
import com.example.zxwzl.ui.activity.mine.MyCircleActivity;
import com.example.zxwzl.ui.activity.mine.MyCollectionActivity;
import com.example.zxwzl.ui.activity.mine.MyDiscountListActivity;
import com.example.zxwzl.ui.activity.mine.MyOrderActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.setup.AboutUsActivity;
import com.example.zxwzl.ui.activity.setup.SetActivity;
import com.example.zxwzl.ui.activity.supply.MyDemandListActivity;
import com.example.zxwzl.ui.activity.supply.MySupplyActivity;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.ui.activity.user.PersonalInfoActivity;
import com.example.zxwzl.ui.activity.video.MyVideoActivity;
import com.example.zxwzl.ui.activity.video.VideoCollectActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.PushFactory;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose fields hold bound views and the membership results that the two asynchronous
 * requests fill in before the banner is drawn.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_usern_ame)
    TextView mTvUsernAme;
    /**
     * Row offering to open a membership; it is shown only while no open membership is found.
     */
    @BindView(R.id.id_rl_member)
    View id_rl_member;//开通会员
    @BindView(R.id.tvNoLogin)
    TextView tvNoLogin;
    /**
     * Shows either the open membership's name or the not-a-member text.
     */
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;//等级
    /**
     * Shows an expiry time or a remaining count; it is hidden on logout and shown again by setInfo
     * when a token exists.
     */
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;//时间、次数
    /**
     * Row for an open membership; it is visible exactly when id_rl_member is gone, and the
     * reverse.
     */
    @BindView(R.id.id_rl_mine_introduction)
    View llVip;
    /**
     * Visible only when the stored "role" equals "2"; otherwise it is INVISIBLE, so it still keeps
     * its space in the layout.
     */
    @BindView(R.id.id_rl_mine_administrators)
    ConstraintLayout mRlMyAdministrators;
    /**
     * Logged-in block; it is toggled opposite to tvNoLogin.
     */
    @BindView(R.id.llOkLogin)
    LinearLayout llOkLogin;

    /**
     * Collects the single-type membership entries from /mine/getMemberList; it is replaced with a
     * fresh list before each refresh so results are not appended on top of older ones.
     */
    private List<MyMemberBean> myMemberBeanList = new ArrayList<>();//单项会员
    /**
     * Keeps the last parsed single-membership response; setMemberProgress reads only the list,
     * never this object.
     */
    private MyMemberListBean myMemberListBean;//单项会员
    /**
     * Collects the composite membership entries from /mine/getMemberFuseList, filled and reset in
     * the same way as myMemberBeanList.
     */
    private List<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<>();//复合会员

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Clears both lists before setInfo so the membership callbacks start from empty; onResume
     * repeats this for each later visit.
     */
    @Override
    protected void initData() {
        myMemberBeanList = new ArrayList<>();
        mFuseMyMemberListBean = new ArrayList<>();
        setInfo();

    }


    /**
     * 设置界面信息
     */
    private void setInfo() {
        // The access token decides the whole layout: a non-empty token means logged in; otherwise
        // only the login prompt shows and no request is sent.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            llOkLogin.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            mRemainingTv.setVisibility(View.VISIBLE);
            // Uses the user record cached on JGApplication when there is one, so the profile
            // request runs only while nothing is cached; getData stores its result there for next
            // time.
            if (JGApplication.getUserTypeBean() == null) {
                getData();
            } else {
                setUserInformation(JGApplication.getUserTypeBean().getData());
            }
            // Both membership requests are sent on every logged-in refresh, even when the profile
            // comes from the cache.
            getMemberData();
        } else {
            llOkLogin.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取会员信息
     */
    private void getMemberData() {
        // Sends two independent GET requests with the bearer token. Their callbacks may arrive in
        // either order, and each one redraws the banner from whatever both lists hold so far, so
        // the last response to arrive settles the final state.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员信息" + response);
                myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                // The parsed list is used only when the response code is "000"; any other code,
                // like a network error that is only logged, leaves the banner unchanged.
                if ("000".equals(myMemberListBean.getCode())) {
                    // A null data field still triggers a redraw, which then works from whatever
                    // the list already holds.
                    if (myMemberListBean.getData() != null) {
                        myMemberBeanList.addAll(myMemberListBean.getData());
                    }
                    setMemberProgress();
                }
            }
        });
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员信息" + response);
                FuseMyMemberListBean bean = JSON.parseObject(response, FuseMyMemberListBean.class);
                // Composite results follow the same rule, so either response alone can switch the
                // banner to the open or the closed state.
                if ("000".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        mFuseMyMemberListBean.addAll(bean.getData());
                    }
                    setMemberProgress();
                }
            }
        });
    }

    /**
     * 设置会员信息
     */
    private void setMemberProgress() {
        //单项会员
        List<MyMemberBean> openMembers = new ArrayList<>();
        // The null checks guard the loops, although the fields are always assigned new lists
        // before requests are sent.
        if (myMemberBeanList != null) {
            for (MyMemberBean bean : myMemberBeanList) {
                if ("1".equals(bean.getOpenStatus())) {
                    openMembers.add(bean);
                }
            }
        }
        //复合会员
        List<FuseMyMemberBean> openFuseMembers = new ArrayList<>();
        if (mFuseMyMemberListBean != null) {
            for (FuseMyMemberBean bean : mFuseMyMemberListBean) {
                if ("1".equals(bean.getOpenStatus())) {
                    openFuseMembers.add(bean);
                }
            }
        }
        if (openMembers.size() > 0) {
            setOpenMemberProgress(openMembers.get(0));
        } else if (openFuseMembers.size() > 0) {
            setOpenMemberProgress(openFuseMembers.get(0));
        } else {
            setCloseMemberProgress();
        }
    }


    /**
     * 设置已开通会员界面
     */
    private void setOpenMemberProgress(MyMemberBean bean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        mGradenameTv.setText(bean.getMemberTypeDesc());//会员类型描述
        long expireTime = bean.getExpireTime();
        // limitType "1" shows the expiry timestamp formatted as yyyy-MM-dd HH:mm:ss followed by
        // "到期"; "2" shows "剩余", then getRemainTimes(), then "条". Any other value leaves
        // mRemainingTv with its earlier text.
        if ("1".equals(bean.getLimitType())) {
            String expireTimeText = DateUtils.convertToString(expireTime, "yyyy-MM-dd HH:mm:ss");
            mRemainingTv.setText(StringUtils.appand(expireTimeText, "到期"));
        } else if ("2".equals(bean.getLimitType())) {
            mRemainingTv.setText(StringUtils.appand("剩余", bean.getRemainTimes(), "条"));
        }
    }

    /**
     * 设置未开通会员界面
     */
    private void setCloseMemberProgress() {
        llVip.setVisibility(View.GONE);
        id_rl_member.setVisibility(View.VISIBLE);
        mGradenameTv.setText("你当前未开通会员");
        mRemainingTv.setText("");
    }

    /**
     * 设置已开通会员界面
     */
    private void setOpenMemberProgress(FuseMyMemberBean bean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        mGradenameTv.setText(bean.getMemberFuseName());//会员类型描述
        String expireTimeText = DateUtils.convertToString(bean.getExpireTime(), "yyyy-MM-dd HH:mm:ss");
        mRemainingTv.setText(StringUtils.appand(expireTimeText, "到期"));

    }

    /**
     * Handles login-state messages on the main thread: 1 resets the lists and refreshes
     * everything, 2 runs the logout cleanup, and 3 re-fetches only the profile; any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        int login = bus.getLogin();
        switch (login) {
            case 1:
                //表示登入成功
                myMemberBeanList = new ArrayList<>();
                mFuseMyMemberListBean = new ArrayList<>();
                setInfo();
                break;
            case 2:
                Logout();
                break;
            case 3:
                //表示已经在登陆中
                getData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the lists here matters because setInfo sends new requests whose callbacks add
        // to them; without the reset, results from earlier visits would pile up.
        myMemberBeanList = new ArrayList<>();
        mFuseMyMemberListBean = new ArrayList<>();
        setInfo();
    }

    @OnClick({R.id.fragment_my_aboutus_rl, R.id.id_iv_head_portrait, R.id.id_rl_mine_collection,
            R.id.id_ll_mine_news, R.id.id_rl_mine_data, R.id.id_rl_mine_set_up,
            R.id.id_rl_mine_share, R.id.id_rl_mine_administrators, R.id.id_rl_mine_circle, R.id.tvMyVideo,
            R.id.id_ll_business_service_customer_service,
            R.id.tvNoLogin, R.id.id_tv_member, R.id.ll_video_collect,
            R.id.id_rl_mine_introduction,
            R.id.id_rl_member, R.id.ll_discount, R.id.ll_order, R.id.mllMyPurchase, R.id.mllSpotGoods})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id. Most rows go through NoDoubleClickUtils first and
        // then CheckLoginDialog.againJudgeLogin; the settings, about, customer-service and
        // login-prompt rows open with neither check, and the administrators row has only the login
        // check.
        switch (view.getId()) {
            case R.id.tvNoLogin:
                UiManager.startActivity(mActivity, LoginActivity.class);
                break;
            case R.id.id_rl_mine_set_up://设置
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.fragment_my_aboutus_rl://关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.id_ll_business_service_customer_service://客服
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            // These three ids share one target, so every entry point to membership opens the same
            // screen.
            case R.id.id_rl_mine_introduction://会员介绍
            case R.id.id_rl_member://会员
            case R.id.id_tv_member://开通
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, OpenMemberActivity.class));
                }
                break;
            case R.id.id_rl_mine_administrators://我的管理员
                if (CheckLoginDialog.againJudgeLogin(mActivity))
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                break;
            // Tapping the avatar does not open a screen directly; it first fetches the card
            // details, and the screen opens from that callback only on success.
            case R.id.id_iv_head_portrait://个人名片
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        getBusinessCardDetails();
                    }
                }
                break;
            case R.id.id_rl_mine_circle://我的圈子
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MyCircleActivity.class));
                }
                break;
            case R.id.mllSpotGoods://我的供应
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MySupplyActivity.class));
                }
                break;
            case R.id.mllMyPurchase://我的需求
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MyDemandListActivity.class));
                }
                break;

            case R.id.id_rl_mine_collection://我的收藏
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            case R.id.ll_video_collect: //视频收藏
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, VideoCollectActivity.class));
                }
                break;
            case R.id.tvMyVideo: //我的视频
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MyVideoActivity.class));
                }
                break;
            case R.id.id_ll_mine_news://我的消息
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MessageActivity.class));
                }
                break;
            case R.id.id_rl_mine_data://个人资料
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, PersonalInfoActivity.class));
                    }
                }
                break;

            case R.id.id_rl_mine_share://分享app
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        UiManager.startActivity(mActivity, ShareActivity.class);
                }
                break;
            // The discount list is given where = "MINE" in its bundle, and is started with
            // getContext() where the other rows use mActivity.
            case R.id.ll_discount: //我的优惠
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("where", "MINE");
                        UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
                    }
                }
                break;
            case R.id.ll_order://我的订单
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity))
                        startActivity(new Intent(mActivity, MyOrderActivity.class));
                }
                break;
        }
    }


    /**
     * 个人信息
     */
    private void getData() {

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))

                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())

                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);


                        if ("000".equals(bean.getCode())) {
                            UserDetailsBean.DataBean data = bean.getData();
                            JGApplication.setUserTypeBean(bean);
                            setUserInformation(data);
                        }

                    }

                });

    }


    /**
     * 设置用户信息
     */
    private void setUserInformation(UserDetailsBean.DataBean bean) {
        if (StringUtils.isNotEmpty(bean.getAvatarUrl())) {
            // 250 is passed to the round-image loader for both the URL and the default-resource
            // cases.
            ImageLoaderManager.loadRoundImage(mActivity, bean.getAvatarUrl(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
        }
        if (StringUtils.isNotEmpty(bean.getCompanyName())) {
            mTvCorporateName.setText(bean.getCompanyName());
        } else {
            mTvCorporateName.setText("请完善资料");
        }
        if (StringUtils.isNotEmpty(bean.getPhone())) {
            mTvContactInformation.setText(bean.getPhone());
        } else {
            mTvContactInformation.setText("请完善资料");
        }
        mTvUsernAme.setText(bean.getName());
        setAdministrators();
    }

    /**
     * 设置我的管理员模块
     */
    private void setAdministrators() {
        // The role is read from SharedPreferences through SPUtils with "" as the default, so a
        // missing value hides the row.
        String role = (String) SPUtils.get(JGApplication.context, "role", "");
        if ("2".equals(role)) {
            mRlMyAdministrators.setVisibility(View.VISIBLE);
        } else {
            mRlMyAdministrators.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 退出登录
     */
    public void Logout() {
        llOkLogin.setVisibility(View.GONE);
        tvNoLogin.setVisibility(View.VISIBLE);
        setCloseMemberProgress();
        // Clearing preferences also removes "role" and "userId", which setAdministrators and
        // getBusinessCardDetails read later.
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        // The avatar is set to the app logo, not to the default head image used for users who have
        // no avatar.
        mIvHeadPortrait.setImageResource(R.mipmap.icon_logo);
        cancelNotification();
        mGradenameTv.setText("");
        mRemainingTv.setText("");
        mRemainingTv.setVisibility(View.GONE);
        myMemberListBean = null;
        JGApplication.setUserTypeBean(null);
    }


    /***
     * 取消所有消息
     */
    public void cancelNotification() {
        // Cancels every notification this app has posted, not just message notifications.
        NotificationManager notificationManager = (NotificationManager) (mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        notificationManager.cancelAll();
    }


    /**
     * 获取名片详情
     */
    private void getBusinessCardDetails() {
        // The userId comes from preferences with "" as the default; it is sent as a form parameter
        // and then put into the bundle again for the details screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                        // Only a "000" response opens the details screen, carrying the parsed bean
                        // as a Serializable extra; failures are only logged.
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus bus) {
        // Redraws the administrators row only while the fragment is visible; otherwise the next
        // profile fill through setUserInformation picks up the change.
        if (isVisible()) {
            setAdministrators();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that no more events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
