/*
 * Binds the home page fragment's views with ButterKnife. The constructor looks up each required
 * view, stores it in the fragment's fields, and wires the clickable views to the fragment's
 * onClick through debouncing listeners. Every view that gets a listener is also kept in a field of
 * this binding, so unbind can remove that listener later. unbind clears the fragment's fields and
 * the listeners, and a second call throws.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private HomePageFragment target;

  /**
   * Views held only so unbind can detach their click listeners; the fragment has no field for any
   * of them except the one behind llVideo.
   */
  private View view7f080144;

  private View view7f080141;

  private View view7f080142;

  private View view7f080147;

  private View view7f08013d;

  private View view7f080134;

  private View view7f08015d;

  private View view7f08008f;

  private View view7f08008e;

  private View view7f0801e6;

  /**
   * source is the root view to search in; a lookup that finds no view, or finds a view of another
   * type, throws instead of leaving a field null.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view until the view is stored in its
    // field and given a listener.
    View view;
    // The quoted text only names the target in the error message when the view is missing.
    target.mRecyclerViewHomeOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_offer, "field 'mRecyclerViewHomeOffer'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.mLlExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_express_news, "field 'mLlExpressNews'", LinearLayout.class);
    target.mTvExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_express_news, "field 'mTvExpressNews'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.id_tv_close = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
    // llVideo is both a field and a click target, so it is found once as a plain View and then
    // cast, letting the same view be stored in the fragment and in view7f0801e6.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view7f0801e6 = view;
    // Debounced clicks are dropped until the previous click's handling has been re-enabled, so a
    // fast double tap calls onClick once. Every clickable view here goes to the same onClick,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
    target.rcDemand = Utils.findRequiredViewAsType(source, R.id.rcDemand, "field 'rcDemand'", RecyclerView.class);
    target.rcSupply = Utils.findRequiredViewAsType(source, R.id.rcSupply, "field 'rcSupply'", RecyclerView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.llDemand, "field 'llDemand'", LinearLayout.class);
    target.llNewsOffer = Utils.findRequiredViewAsType(source, R.id.llNewsOffer, "field 'llNewsOffer'", LinearLayout.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.llSupply, "field 'llSupply'", LinearLayout.class);
    // From here on the views are click targets only: nothing is stored in the fragment, just the
    // listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onClick'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_supply, "method 'onClick'");
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_supply_demand, "method 'onClick'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
    view7f08013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_analysis, "method 'onClick'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_home_news, "method 'onClick'");
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_news_offer, "method 'onClick'");
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_company, "method 'onClick'");
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views that may be destroyed while the
    // fragment object lives on.
    target.mRecyclerViewHomeOffer = null;
    target.mBanner = null;
    target.mSmartRefreshLayoutHomePage = null;
    target.mLlExpressNews = null;
    target.mTvExpressNews = null;
    target.mConstraintLayout = null;
    target.id_tv_close = null;
    target.llVideo = null;
    target.rlvCompany = null;
    target.rcDemand = null;
    target.rcSupply = null;
    target.llCompany = null;
    target.llDemand = null;
    target.llNewsOffer = null;
    target.llSupply = null;

    // Each listener set in the constructor is removed here. The anonymous listeners hold the
    // fragment, so leaving them in place would keep it reachable from the views.
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
  }
}
