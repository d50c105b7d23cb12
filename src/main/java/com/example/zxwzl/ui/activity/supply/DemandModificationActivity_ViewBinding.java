/*
 * Binds DemandModificationActivity: the constructor finds each required view under a root view,
 * casts it into the activity's field, and sends clicks on five views to onViewClicked through
 * DebouncingOnClickListener. unbind undoes this once by clearing the fields and removing the
 * listeners; a second call throws IllegalStateException.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class DemandModificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; the null check there rejects a second unbind.
   */
  private DemandModificationActivity target;

  /**
   * The five View fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131231328;

  private View view2131231366;

  private View view2131231368;

  private View view2131231746;

  private View view2131231149;

  public DemandModificationActivity_ViewBinding(DemandModificationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DemandModificationActivity_ViewBinding(DemandModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    view2131231328 = view;
    // DebouncingOnClickListener ignores clicks that come right after another one before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_purpose, "field 'mTvPurpose' and method 'onViewClicked'");
    target.mTvPurpose = Utils.castView(view, R.id.id_tv_purpose, "field 'mTvPurpose'", TextView.class);
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so only the activity field keeps them.
    target.mCbLongTerm = Utils.findRequiredViewAsType(source, R.id.id_cb_long_term, "field 'mCbLongTerm'", RadioButton.class);
    target.mCbGoodsStock = Utils.findRequiredViewAsType(source, R.id.id_rb_goods_stock, "field 'mCbGoodsStock'", RadioButton.class);
    target.mEtDemandVolume = Utils.findRequiredViewAsType(source, R.id.id_et_demand_volume, "field 'mEtDemandVolume'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.mdEtDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_demand_details, "field 'mdEtDemandDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mNumUnitTv' and method 'onViewClicked'");
    target.mNumUnitTv = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mNumUnitTv'", TextView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and the release button have no activity field; only the listener fields here
    // keep them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view2131231746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandModificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mTvClassification = null;
    target.mTvPurpose = null;
    target.mCbLongTerm = null;
    target.mCbGoodsStock = null;
    target.mEtDemandVolume = null;
    target.mEtTitle = null;
    target.mdEtDemandDetails = null;
    target.mNumUnitTv = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231746.setOnClickListener(null);
    view2131231746 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
  }
}
