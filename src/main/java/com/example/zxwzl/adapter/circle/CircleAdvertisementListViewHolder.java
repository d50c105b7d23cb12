/*
 * Binds one advertisement row: content text, a contact label and a grid of images. Tapping an
 * image opens ImagePreActivity with the cleaned URL list and the tapped position. Tapping the
 * contact label dials the member's phone.
 */
package com.example.zxwzl.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CircleAdvertisementListViewHolder extends BaseRecyclerViewHolder<AdvertisementBean> {
    //广告内容
    private TextView mAdvertContentTv;
    //广告图片
    private MyGridView mAdvertImgGv;
    //联系
    private TextView mContactTv;


    public CircleAdvertisementListViewHolder(View itemView) {
        super(itemView);

        mAdvertContentTv = itemView.findViewById(R.id.circle_list_adverte_content_tv);

        mAdvertImgGv = itemView.findViewById(R.id.circle_list_adverte_pics_gv);

        mContactTv = itemView.findViewById(R.id.circle_list_adverte_contact_tv);

    }

    @Override
    public void setEntityView(AdvertisementBean entity) {


        mAdvertContentTv.setText(entity.getContent());

        // A button name is preferred. Otherwise the member name and phone are joined with no
        // separator, so "A" and "123" show as "A123".
        if (StringUtils.isNotEmpty(entity.getButtonName())){
            mContactTv.setText(entity.getButtonName());
        }else{
            mContactTv.setText(entity.getMemberName()+entity.getMemberPhone());
        }


        setCirclePictureRecyclerAdapter(entity.getPic());




        // The listener is replaced on each bind, so it dials the ad currently shown. The phone is
        // logged only when present, but dialing is attempted either way.
        mContactTv.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(entity.getMemberPhone())){
                LogUtils.i(entity.getMemberPhone());
            }
            CallPhoneUtils.DIALPhone(itemView.getContext(), entity.getMemberPhone());

        });
    }

    private void setCirclePictureRecyclerAdapter(String pic) {
        // Splits the comma-joined URLs and removes empty entries, since String.split can still
        // yield empty items, as between doubled commas.
        List<String> data = Arrays.asList(pic.split(","));
        List<String> temp = new ArrayList<>(data);//复制为可修改列表，避免UnsupportedOperationException
        Iterator<String> it = temp.iterator();
        while (it.hasNext()) {
            String picture = it.next();
            if (StringUtils.isEmpty(picture)) it.remove();
        }
        // When nothing remains after cleaning, the grid is hidden and no adapter or click listener
        // is installed. For example, "" splits to [""] and then empties to [].
        if (temp.size()>0){
            mAdvertImgGv.setVisibility(View.VISIBLE);
            AdverteGridVieAdapter adapter = new AdverteGridVieAdapter(itemView.getContext(), temp);
            mAdvertImgGv.setAdapter(adapter);
            //列表点击事件
            mAdvertImgGv.setOnItemClickListener((parent, view, position, id) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", position);
                bundle.putStringArrayList("imageList", (ArrayList<String>) temp);
                UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
            });
        }else{
            mAdvertImgGv.setVisibility(View.GONE);
        }

    }


}
