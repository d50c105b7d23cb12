/*
 * Wires the activity's views and click handlers by resource ID. The constructor finds the text
 * field, the grid and the video image and stores them in the activity's fields. Clicks on the
 * video image and the release button go to onViewClicked through debouncing listeners. unbind
 * reverses this once.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.CusNumEditText;

public class CircleModificationActivity_ViewBinding implements Unbinder {
  private CircleModificationActivity target;

  private View ivVideoUrlView;
  private View btnReleaseView;

  /**
   * Uses the window's decor view as the root for every lookup, so it works only after the
   * activity's content view has been set.
   */
  public CircleModificationActivity_ViewBinding(CircleModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleModificationActivity_ViewBinding(final CircleModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups report the field name if an ID is missing or has the wrong type.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", CusNumEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The video image is both a field and a click target. It is found once, cast separately, and
    // kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    ivVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button has no field; only the view is kept, so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleModificationActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;

    ivVideoUrlView.setOnClickListener(null);
    ivVideoUrlView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
