/*
 * Lists five fixed report reasons for a single-choice picker. Each row shows one reason, carries
 * that reason text as its view tag, and gets the blue icon if its index equals pos, the white one
 * otherwise.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.R;

public class CircleReportAdapter extends BaseAdapter {
    private Context mContext;
    private int pos;
    public String[] mReportContent = new String[]{"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};

    public CircleReportAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the reason text; the text is read from mReportContent or
        // the row's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
        TextView mTvReason = view.findViewById(R.id.report_list_item_titile_tv);
        ImageView mIvSelect = view.findViewById(R.id.report_list_item_titile_iv);
        mTvReason.setText(mReportContent[position]);
        view.setTag(mReportContent[position]);
        // pos starts at 0, so the first reason is marked until another index is set.
        if (pos == position) {
            mIvSelect.setBackgroundResource(R.mipmap.icon_report_blue);
        } else {
            mIvSelect.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return view;
    }

    /**
     * Only stores the index; rows show the new choice once getView runs for them again.
     */
    public void setSelectedPosition(int position) {
        pos = position;
    }
}
