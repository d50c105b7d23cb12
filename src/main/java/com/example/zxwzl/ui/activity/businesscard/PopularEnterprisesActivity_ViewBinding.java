/*
 * Binds the activity's annotated view fields and routes taps on four containers to onViewClicked.
 * The constructor looks up every view in a source view and stores each clickable container so that
 * unbind can detach its listener. unbind then clears the activity fields and listeners, and it may
 * run only once.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopularEnterprisesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so a second call can be detected.
   */
  private PopularEnterprisesActivity target;

  private View rlBackView;

  private View identitySelectView;

  private View areaSelectView;

  private View faBuView;

  @UiThread
  public PopularEnterprisesActivity_ViewBinding(PopularEnterprisesActivity target) {
    // Uses the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularEnterprisesActivity_ViewBinding(final PopularEnterprisesActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing from source or the view has another
    // type. The quoted text names the field in that failure.
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    // Debouncing drops quick repeat clicks before they reach onViewClicked, which then branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    identitySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    areaSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlFaBu is the fourth of the four containers sharing onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
    faBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularEnterprisesActivity target = this.target;
    // Reading this.target through a local lets the null check reject a repeated unbind before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity cannot touch views after unbinding.
    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEtSearch = null;
    target.tvRightText = null;

    // Removing the listener breaks the link from the view back to the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    identitySelectView.setOnClickListener(null);
    identitySelectView = null;
    areaSelectView.setOnClickListener(null);
    areaSelectView = null;
    faBuView.setOnClickListener(null);
    faBuView = null;
  }
}
