/*
 * Binds one supply-or-demand listing per row of a management list, switching the row between a
 * supply layout and a purchase layout by the item's supplyType. Supply items ("2") show a
 * thumbnail from the first media entry, a play marker when that entry is a video, and a per-ton
 * price. Any other type hides the image and shows the purpose and a yyyy-MM-dd date instead.
 * Title, quantity, district and a status icon are filled the same way for both.
 */
package com.example.zxwzl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.supply.SupplyDemandBean;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.GlideUtils;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;

public class SupplyDemandAdministrationRecyclerAdapter extends BaseQuickAdapter<SupplyDemandBean,BaseViewHolder> {

    public SupplyDemandAdministrationRecyclerAdapter() {
        // Every row inflates the same layout; convert decides per item which views in it are used.
        super(R.layout.item_layout_administration_supply_demand);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyDemandBean item) {
        TextView mTvTitle= holder.getView(R.id.mTvTitle);
        TextView tvNameNumber=holder.getView(R.id.tvNameNumber);
        TextView tvNumber=holder.getView(R.id.tvNumber);
        TextView tvNamePurpose=holder.getView(R.id.tvNamePurpose);
        TextView tvPurpose=holder.getView(R.id.tvPurpose);
        TextView mTvAddress=holder.getView(R.id.mTvAddress);
        ImageView ivHeadPortrait=holder.getView(R.id.id_iv_head_portrait);
        ImageView ivSuspend=holder.getView(R.id.id_iv_suspend);
        ImageView ivState = holder.getView(R.id.id_iv_state);
        TextView tvType=holder.getView(R.id.id_tv_type);
        TextView tvTime = holder.getView(R.id.id_tv_time);
        // Any supplyType other than "2", including null, falls into the purchase branch. Each
        // branch sets the visibility of ivSuspend, ivHeadPortrait and tvTime itself, because a
        // recycled row may still carry the other branch's state.
        if ("2".equals(item.getSupplyType())){
            //供应
            ivHeadPortrait.setVisibility(View.VISIBLE);
            String pic = item.getPic();
            String videoUrl = item.getVideoUrl();
            if(StringUtils.isNotEmpty(videoUrl))
            {
                // Putting the video first makes it the entry that is shown; e.g. video "v.mp4" and
                // pic "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg", so ss[0] is "v.mp4".
                pic = videoUrl + "," +pic;
            }
            if (StringUtils.isNotEmpty(pic)){
                String[] ss = pic.split(",");
                GlideUtils.loadImg(getContext(),ss[0],10,ivHeadPortrait);
                // Only the first entry decides whether the play marker is shown.
                String fileType = FormatUtils.getFileType(ss[0]);
                if ("video".equals(fileType)){
                    ivSuspend.setVisibility(View.VISIBLE);
                }else {
                    ivSuspend.setVisibility(View.GONE);
                }
            }else {
                // With neither picture nor video, the marker is hidden and the app logo is loaded
                // instead.
                ivSuspend.setVisibility(View.GONE);
                GlideUtils.loadImg(getContext(),R.mipmap.icon_logo,10,ivHeadPortrait);
            }
            tvType.setBackgroundResource(R.mipmap.circle_supply_background);
            tvType.setText("供应");
            tvNameNumber.setText("库存：");
            tvNamePurpose.setText("价格：");
            // An empty total price shows the fixed text "电议" in place of a number.
            if (StringUtils.isNotEmpty(item.getTotalPrice())){
                tvPurpose.setText(item.getTotalPrice()+"元/吨");
            }else {
                tvPurpose.setText("电议");
            }
            tvTime.setVisibility(View.GONE);
        }else {
            ivSuspend.setVisibility(View.GONE);
            ivHeadPortrait.setVisibility(View.GONE);
            tvType.setBackgroundResource(R.mipmap.circle_demand_background);
            tvType.setText("采购");
            tvNameNumber.setText("数量：");
            tvNamePurpose.setText("用途：");
            tvPurpose.setText(item.getPurpose());
            String convertToString = DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd");
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(convertToString);
        }

        mTvTitle.setText(item.getTitle());

        if (StringUtils.isNotEmpty(item.getUnit())){
            // The unit is appended straight after the count, e.g. count "20" with unit "吨" shows
            // "20吨"; without a unit only the count shows.
            tvNumber.setText(item.getCount()+item.getUnit());
        }else {
            tvNumber.setText(item.getCount());
        }
        mTvAddress.setText(item.getDistrict());

        // Status 1 shows the start-up icon; every other value, including 0, shows the shield icon.
        if (item.getStatus() == 1){
            ivState.setImageResource(R.mipmap.icon_start_up);
        }else {
            ivState.setImageResource(R.mipmap.icon_shield);
        }

    }

}
