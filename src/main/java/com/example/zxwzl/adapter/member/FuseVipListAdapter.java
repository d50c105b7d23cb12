/*
 * Lists the user's combined memberships, one row each, with a right-hand tag and start and end
 * dates. The "体验会员" entry gets no tag. Other entries get "续费" with the dates visible when
 * openStatus is "1", or "开通" with the dates hidden otherwise. Both dates are formatted yyyy-MM-dd
 * and written on every bind, whether or not they are visible.
 */
package com.example.zxwzl.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.FuseMyMemberBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.utils.StringUtils;

import java.util.List;

public class FuseVipListAdapter extends BaseQuickAdapter<FuseMyMemberBean, BaseViewHolder> {
    public FuseVipListAdapter(List<FuseMyMemberBean> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FuseMyMemberBean bean) {
        holder.setText(R.id.tv_vip_name, bean.getMemberFuseName());
        // The name is matched exactly, and only that entry skips the tag; this branch does not
        // touch the date views' visibility.
        if (bean.getMemberFuseName().equals("体验会员")) {
            holder.setVisible(R.id.tv_tag_right, false);
        } else {
            holder.setVisible(R.id.tv_tag_right, true);
            // openStatus is compared as a string, and only "1" counts as open.
            if (bean.getOpenStatus().equals("1")) {
                holder.setText(R.id.tv_tag_right, "续费");
                holder.setVisible(R.id.tv_start_time, true);
                holder.setVisible(R.id.tv_end_time, true);
            } else {
                holder.setText(R.id.tv_tag_right, "开通");
                holder.setVisible(R.id.tv_start_time, false);
                holder.setVisible(R.id.tv_end_time, false);
            }
        }
        String startTime = DateUtils.convertToString(bean.getStartTime(), "yyyy-MM-dd");
        String expireTime = DateUtils.convertToString(bean.getExpireTime(), "yyyy-MM-dd");
        holder.setText(R.id.tv_start_time, StringUtils.appand("开始时间：", startTime));
        holder.setText(R.id.tv_end_time, StringUtils.appand("结束时间：", expireTime));
    }
}
