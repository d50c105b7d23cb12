/*
 * Binds BusinessCardDetailsActivity's annotated fields to views in its layout, wires the two click
 * targets to onViewClicked, and undoes all of it in unbind. The constructor looks up every view by
 * id and type under a source view and fails on the first one that is missing or of the wrong type.
 * unbind clears the same fields and listeners and may run only once.
 */
package com.example.zxwzl.ui.activity.businesscard;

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
import com.google.android.material.tabs.TabLayout;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses its null value to detect a second call.
   */
  private BusinessCardDetailsActivity target;

  /**
   * Click views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View imageView6ClickView;

  private View rlBackClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated when
   * binding happens.
   */
  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailsActivity_ViewBinding(final BusinessCardDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is absent or the view
    // has another type, so a layout change surfaces here at bind time.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
    target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabClassification'", TabLayout.class);
    target.rlSupply = Utils.findRequiredViewAsType(source, R.id.rlSupply, "field 'rlSupply'", RelativeLayout.class);
    target.llSupplyNoData = Utils.findRequiredViewAsType(source, R.id.llSupplyNoData, "field 'llSupplyNoData'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSupply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.rlDemand = Utils.findRequiredViewAsType(source, R.id.rlDemand, "field 'rlDemand'", RelativeLayout.class);
    target.llDemandNoData = Utils.findRequiredViewAsType(source, R.id.llDemandNoData, "field 'llDemandNoData'", LinearLayout.class);
    target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewDemand, "field 'mRecyclerViewDemand'", RecyclerView.class);
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
    target.llCircleNoData = Utils.findRequiredViewAsType(source, R.id.llCircleNoData, "field 'llCircleNoData'", LinearLayout.class);
    target.mRecyclerViewCircle = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewCircle, "field 'mRecyclerViewCircle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    imageView6ClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so rapid taps
    // reach onViewClicked once; both targets share that one handler, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardDetailsActivity target = this.target;
    // A second unbind throws; nulling target first makes that check hold for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPortrait = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.mTvIdentity = null;
    target.mTvPhone = null;
    target.mTvDistrict = null;
    target.tvCompanyBusiness = null;
    target.mTabClassification = null;
    target.rlSupply = null;
    target.llSupplyNoData = null;
    target.mRecyclerViewSupply = null;
    target.rlDemand = null;
    target.llDemandNoData = null;
    target.mRecyclerViewDemand = null;
    target.rlCircle = null;
    target.llCircleNoData = null;
    target.mRecyclerViewCircle = null;

    // Listeners are removed so the views no longer call back into the released activity.
    imageView6ClickView.setOnClickListener(null);
    imageView6ClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
