/*
 * Connects the release screen's views to its fields and clicks to its methods. The constructor
 * finds each required view by id and assigns it to the activity, then attaches debouncing
 * listeners that send video-tile and release-button clicks to onViewClicked. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.CusNumEditText;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
  private CircleReleaseActivity target;

  private View view7f0801ed;

  private View view7f0801ad;

  @UiThread
  public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
    // With only the activity given, the window's decor view is used as the root for the view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", CusNumEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view7f0801ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleReleaseActivity target = this.target;
    // A second unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;

    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}
