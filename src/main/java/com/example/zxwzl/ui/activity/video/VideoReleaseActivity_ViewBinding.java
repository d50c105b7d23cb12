/*
 * Binds the release screen's views and clicks: the constructor looks up each required view in
 * source (the window's decor view by default), stores the image, text field and counter in the
 * activity, and routes taps on the image and release button to onViewClicked through debouncing
 * listeners. unbind clears those fields and both listeners.
 */
package com.example.zxwzl.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
  private VideoReleaseActivity target;

  private View view7f0801ed;

  private View view7f0801ad;

  public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The image view is kept both as an activity field and here, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view7f0801ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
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
  public void unbind() {
    VideoReleaseActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoUrl = null;
    target.mEditText = null;
    target.mControlInputTv = null;

    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}
