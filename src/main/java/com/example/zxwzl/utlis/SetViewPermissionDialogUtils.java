/*
 * Shows the members-only dialog for offers, business cards, circles and supply contact details.
 * Every variant offers a way to the membership page. Offers and cards also pass a member type code
 * and an item id, which adds a single-purchase button leading to OpenMemberSingleActivity.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleDetailsBean;
import com.example.zxwzl.entity.offer.OfferBean;
import com.example.zxwzl.entity.supply.SupplyDemandDetailsBean;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberSingleActivity;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * 会员专享内容被拒绝查看时的提示：去开通会员，报价和名片还可单条购买
 */
public class SetViewPermissionDialogUtils {

    /**
     * Hosts the dialog and starts both membership pages.
     */
    private final Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    //报价详情
    public void setOfferViewPermissionDialog(BaseBean bean1, OfferBean bean) {
        // The code string and the offer's id are sent to the single-purchase page as extras.
        show("该报价为报价会员专享，开通报价会员后可查看全部报价，也可单条购买本条报价", "128", String.valueOf(bean.getId()));
    }

    //名片详情
    public void setBusinessCardViewPermissionDialog(BusinessCardBean item, CardDetailBean bean) {
        // Here the foreign id is the card owner's userId, not an id of the card itself.
        show("企业名片为名片会员专享，开通名片会员后可查看全部名片，也可单条购买本张名片", "328", item.getUserId());
    }

    //圈子详情
    public void setCircleViewPermissionDialog(CircleBean item, CircleDetailsBean bean) {
        // A null code means no single-purchase button, only open-membership and cancel.
        show("圈子详情为圈子会员专享，开通圈子会员后可查看", null, null);
    }

    //供求的联系方式
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean bean) {
        show("联系方式为供求会员专享，开通供求会员后可查看", null, null);
    }

    //memberTypeCode 不为空时显示“单条购买”
    private void show(String content, String memberTypeCode, String foreignId) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("会员专享");
        dialog.setContentTxt(content);
        dialog.setYesTxt("开通会员");
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        // Dismisses the dialog before moving to the membership page.
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            mActivity.startActivity(new Intent(mActivity, OpenMemberActivity.class));
        });
        // Only when a code is given is the center button made visible and given a click listener.
        if (memberTypeCode != null) {
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterTxt("单条购买");
            dialog.setOnCenterButtonClickListener(d -> {
                d.dismiss();
                // Both extras are read on the single-purchase page to choose what to buy.
                // foreignId may be null only if the caller passed null.
                mActivity.startActivity(new Intent(mActivity, OpenMemberSingleActivity.class)
                        .putExtra("memberTypeCode", memberTypeCode)
                        .putExtra("foreignId", foreignId));
            });
        }
        dialog.show();
    }
}
