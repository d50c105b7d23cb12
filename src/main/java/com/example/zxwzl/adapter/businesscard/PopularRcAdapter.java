/*
 * Binds company products into item_popular_company tiles, loading each product picture through
 * GlideUtils and setting the product's introduction text.
 */
package com.example.zxwzl.adapter.businesscard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.CompanyProductBean;
import com.example.zxwzl.utlis.GlideUtils;

public class PopularRcAdapter extends BaseQuickAdapter<CompanyProductBean, BaseViewHolder> {
    /**
     * Context stored by the constructor and used only for GlideUtils image loading in convert.
     */
    Context mContext;

    public PopularRcAdapter(Context context) {
        super(R.layout.item_popular_company);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyProductBean item) {
        // findView returns null when the id is not in the row layout, so these views must exist in
        // item_popular_company.
        ImageView mImageView = helper.findView(R.id.mImageView);
        GlideUtils.loadImg(mContext, item.getPic(), 10, mImageView);
        TextView tvContent = helper.findView(R.id.tvContent);
        tvContent.setText(item.getProductPicIntroduce());
    }
}
