/*
 * Lists category names as plain strings and highlights one of them. The row at the stored index
 * gets a colorPrimary background with white text, and all other rows get a white background with
 * gray3 text. The highlight only changes when rows are rebound.
 */
package com.example.zxwzl.adapter.offer;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;

public class OfferListClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int pos;

    /**
     * Only stores the index. The caller must refresh the adapter, for example with
     * notifyDataSetChanged, before rows rebind and the highlight moves.
     */
    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }

    public OfferListClassifyAdapter() {
        super(R.layout.item_price_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout rl_view = (RelativeLayout) helper.getView(R.id.item_classify_title_rl);
        TextView tv_title = (TextView) helper.getView(R.id.item_classify_titile_tv);
        tv_title.setText(item);
        // Both branches set both colours, so a recycled row never keeps the highlight from its
        // earlier position.
        if (pos == helper.getPosition()) {
            rl_view.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tv_title.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            rl_view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tv_title.setTextColor(getContext().getResources().getColor(R.color.gray3));
        }
    }
}
