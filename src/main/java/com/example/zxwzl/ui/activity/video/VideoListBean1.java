/*
 * Holds a bare list of videos under data, without the code string or last flag that VideoListBean
 * carries.
 */
package com.example.zxwzl.ui.activity.video;

import java.util.List;

/**
 * List of videos.
 */
public class VideoListBean1 {

    private List<VideoInformationBean> data;

    public List<VideoInformationBean> getData() {
        return data;
    }

    public void setData(List<VideoInformationBean> data) {
        this.data = data;
    }
}
