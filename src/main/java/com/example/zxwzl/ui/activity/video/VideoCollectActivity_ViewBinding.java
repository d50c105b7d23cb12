/*
 * Binds only the list and refresh layout fields that VideoCollectActivity inherits. Unlike the
 * parent's binding, it attaches no click listener, so no tap is routed to delete() through it.
 * unbind just nulls the two fields and throws if repeated.
 */
package com.example.zxwzl.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCollectActivity_ViewBinding implements Unbinder {
  private VideoCollectActivity target;

  public VideoCollectActivity_ViewBinding(VideoCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup fails with the field description in its message when the layout lacks either id.
   */
  public VideoCollectActivity_ViewBinding(VideoCollectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
