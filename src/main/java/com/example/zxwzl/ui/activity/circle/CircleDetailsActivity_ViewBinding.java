/*
 * Binds the views of a circle details screen to fields of a CircleDetailsActivity and wires four
 * clickable containers to its single onViewClicked handler. The constructor looks up each view by
 * resource id under a source view, stores it on the activity, and keeps the four clickable views
 * in its own fields so that unbind can later detach their listeners. unbind may run only once
 * after binding, and it clears both the activity's view fields and those listeners.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private CircleDetailsActivity target;

  /**
   * Holds the delete container so unbind can remove its click listener; the other three view
   * fields do the same for the share, collection and comment containers.
   */
  private View view7f0801fd;

  private View view7f08020a;

  private View view7f0801fa;

  private View view7f0801fb;

  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout, which must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // naming the field in the message, so a layout mismatch fails here rather than later as a null
    // field.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    // The view is fetched once and reused for both the field cast and the listener, so the field
    // and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.id_ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = Utils.castView(view, R.id.id_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    view7f0801fd = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so fast
    // double taps are not handled twice; all four listeners call the same method with the clicked
    // view, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.id_ll_share, "field 'mLlShare'", RelativeLayout.class);
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collection, "field 'mIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_collection, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = Utils.castView(view, R.id.id_ll_collection, "field 'mLlCollect'", RelativeLayout.class);
    view7f0801fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.id_tv_collection_num, "field 'mTvCollectNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.id_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.id_tv_top, "field 'mIvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.id_ll_comment, "field 'mLlComment'", RelativeLayout.class);
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mSmartRefreshLayoutComment = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_comment, "field 'mSmartRefreshLayoutComment'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleDetailsActivity target = this.target;
    // Throws on any unbind after the first, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after teardown; code that reads
    // them afterwards sees null.
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvContent = null;
    target.mRecyclerViewPicture = null;
    target.mTvReleaseTime = null;
    target.mLlDelete = null;
    target.mLlShare = null;
    target.mIvCollect = null;
    target.mLlCollect = null;
    target.mTvCollectNum = null;
    target.mTvCommentNum = null;
    target.mIvTop = null;
    target.mLlComment = null;
    target.mRecyclerViewComment = null;
    target.mSmartRefreshLayoutComment = null;

    // Removing each listener drops the anonymous listener's reference to the activity before this
    // binding releases its own reference to the view.
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
  }
}
