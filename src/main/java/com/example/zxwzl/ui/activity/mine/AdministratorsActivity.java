/*
 * Shows an administrator hub whose three rows each open a separate administration list screen. The
 * title bar's back icon closes the screen. The base activity drives the init hooks, and only
 * initView does work among them. The generated binding routes row clicks to onViewClicked, while
 * the back icon reaches onClick through the View.OnClickListener interface.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;

import butterknife.OnClick;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.ui.activity.circle.CircleAdministrationListActivity;
import com.example.zxwzl.ui.activity.offer.OfferListAdministrationActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.UiManager;

public class AdministratorsActivity extends MyBaseActivity implements View.OnClickListener {
    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The title is built in initView, not initTitle. This activity is passed as the left-icon
        // listener, so tapping back calls onClick below.
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("管理员")
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.id_ll_offer_administration,
            R.id.id_ll_circle_administration,
            R.id.id_ll_supply_demand_administration})
    public void onViewClicked(View view) {
        // The handler tells the rows apart by the clicked view's id. An id outside these three
        // cases does nothing.
        switch (view.getId()) {
            case R.id.id_ll_supply_demand_administration://供求管理员
                UiManager.startActivity(mActivity, SupplyDemandListAdministrationActivity.class);
                break;
            case R.id.id_ll_circle_administration://圈子管理员
                UiManager.startActivity(mActivity, CircleAdministrationListActivity.class);
                break;

            case R.id.id_ll_offer_administration://报价管理员
                UiManager.startActivity(mActivity, OfferListAdministrationActivity.class);
                break;


        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's back icon is registered to this listener, so any click that arrives
        // here closes the screen.
        finish();
    }

}
