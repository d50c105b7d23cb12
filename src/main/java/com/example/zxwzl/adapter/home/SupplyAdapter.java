/*
 * Binds a SupplyDemandBean to the item_supply row: a cover image with an overlay for video, title,
 * price, count with unit, district and a top badge. convert takes the cover from the first entry
 * of the combined video and picture URLs and falls back to the app logo when that list is empty.
 * Every view is set on each call, so recycled rows show nothing from earlier items.
 */
package com.example.zxwzl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.supply.SupplyDemandBean;
import com.example.zxwzl.utlis.GlideUtils;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;

public class SupplyAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public SupplyAdapter() {
        super(R.layout.item_supply);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean item) {
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        TextView mTvAddress = helper.getView(R.id.mTvAddress);
        ImageView id_iv_head_portrait = helper.getView(R.id.id_iv_head_portrait);
        ImageView id_iv_suspend = helper.getView(R.id.id_iv_suspend);
        TextView tvTop = helper.getView(R.id.tvTop);
        tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);

        String imges = item.getPic();
        String videoUrl = item.getVideoUrl();
        // The video URL is put first so a post with a video uses it as its cover; v.mp4 and
        // a.jpg,b.jpg give v.mp4,a.jpg,b.jpg.
        if (StringUtils.isNotEmpty(videoUrl)) {
            imges = videoUrl + "," + imges;
        }
        if (StringUtils.isNotEmpty(imges)) {
            String stringUrls[] = imges.split(",");
            GlideUtils.loadImg(getContext(), stringUrls[0], 10, id_iv_head_portrait);
            // Only the first entry's file type counts: the overlay shows when FormatUtils reports
            // video and is hidden for anything else.
            String types = FormatUtils.getFileType(stringUrls[0]);
            if ("video".equals(types)) {
                id_iv_suspend.setVisibility(View.VISIBLE);
            } else {
                id_iv_suspend.setVisibility(View.GONE);
            }
        } else {
            // With no media the overlay is hidden and the logo resource loads in place of a cover.
            id_iv_suspend.setVisibility(View.GONE);
            GlideUtils.loadImg(getContext(), R.mipmap.icon_logo, 10, id_iv_head_portrait);
        }

        mTvTitle.setText(item.getTitle());
        // A non-empty total price gets the per-ton suffix, e.g. 3000 gives 3000元/吨; otherwise the
        // fixed text 电议 is shown.
        if (StringUtils.isNotEmpty(item.getTotalPrice())) {
            tvPrice.setText(item.getTotalPrice() + "元/吨");
        } else {
            tvPrice.setText("电议");
        }
        // Count and unit are joined with no space; with no unit only the count is shown.
        if (StringUtils.isNotEmpty(item.getUnit())) {
            tvNumber.setText(item.getCount() + item.getUnit());
        } else {
            tvNumber.setText(item.getCount());
        }
        mTvAddress.setText(item.getDistrict());

    }
}
