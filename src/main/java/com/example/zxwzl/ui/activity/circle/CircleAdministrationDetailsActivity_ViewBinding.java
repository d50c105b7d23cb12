/*
 * Connects a CircleAdministrationDetailsActivity to its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also sends clicks on four row
 * views to the activity's single onViewClicked method. unbind reverses this by nulling those
 * fields and detaching the click listeners, and it may run only once per binding.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleAdministrationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, and a null value here is how a second unbind is
   * detected.
   */
  private CircleAdministrationDetailsActivity target;

  /**
   * The four click views are kept only so unbind can remove their listeners later.
   */
  private View viewDelete;

  private View viewShare;

  private View viewCollection;

  private View viewComment;

  public CircleAdministrationDetailsActivity_ViewBinding(
      CircleAdministrationDetailsActivity activity) {
    // The window's decor view is the search root, so ids anywhere in the activity's content are
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  public CircleAdministrationDetailsActivity_ViewBinding(final CircleAdministrationDetailsActivity target,
                                                         View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collection, "field 'mIvCollect'", ImageView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.id_tv_collection_num, "field 'mTvCollectNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.id_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mSmartRefreshLayoutComment = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_comment, "field 'mSmartRefreshLayoutComment'", SmartRefreshLayout.class);
    // All four rows call the same onViewClicked, which has to tell them apart by the view passed
    // in. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.id_ll_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_collection, "method 'onViewClicked'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleAdministrationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field makes a repeated unbind throw at the check above.
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvContent = null;
    target.mRecyclerViewPicture = null;
    target.mTvReleaseTime = null;
    target.mIvCollect = null;
    target.mTvCollectNum = null;
    target.mTvCommentNum = null;
    target.mRecyclerViewComment = null;
    target.mSmartRefreshLayoutComment = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so these views
    // stop keeping it reachable.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
