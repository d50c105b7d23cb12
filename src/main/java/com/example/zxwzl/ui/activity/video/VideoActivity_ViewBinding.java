/*
 * Binds VideoActivity's RecyclerView and SmartRefreshLayout fields by view ID and clears them on
 * unbind. The one-argument constructor searches the window's decor view. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.example.zxwzl.ui.activity.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type.
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'rvTiktok'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
    target.mSmartRefreshLayout = null;
  }
}
