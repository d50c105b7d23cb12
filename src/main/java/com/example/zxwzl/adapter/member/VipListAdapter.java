/*
 * Lists the user's memberships with a right-hand tag and two detail lines. Count-limited
 * memberships (limitType "2") fill the lines with total and remaining counts, and others fill them
 * with start and end dates. openStatus "1" shows "续费" and both lines; any other value shows "开通"
 * and hides them.
 */
package com.example.zxwzl.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.MyMemberBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.utils.StringUtils;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<MyMemberBean, BaseViewHolder> {
    public VipListAdapter(List<MyMemberBean> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMemberBean bean) {
        holder.setText(R.id.tv_vip_name, bean.getMemberTypeDesc());
        String startTime = DateUtils.convertToString(bean.getStartTime(), "yyyy-MM-dd");
        String expireTime = DateUtils.convertToString(bean.getExpireTime(), "yyyy-MM-dd");

        if("2".equals(bean.getLimitType())) {
            // For example, totalTimes 10 and remainTimes 4 show "总共10条" and "剩余4条".
            holder.setText(R.id.tv_start_time, "总共" + bean.getTotalTimes() + "条");
            holder.setText(R.id.tv_end_time, "剩余" + bean.getRemainTimes() + "条");
        } else {
            holder.setText(R.id.tv_start_time, StringUtils.appand("开始时间：", startTime));
            holder.setText(R.id.tv_end_time, StringUtils.appand("结束时间：", expireTime));
        }

        // This runs after the texts are set, so the lines' visibility depends only on openStatus,
        // not on limitType.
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
}
