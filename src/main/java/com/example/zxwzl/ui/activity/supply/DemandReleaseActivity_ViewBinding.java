/*
 * Connects DemandReleaseActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it into the activity's field, and routes clicks on
 * five views to onViewClicked through debouncing listeners. unbind reverses this once, nulling the
 * fields and detaching the listeners, and throws if called a second time.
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

public class DemandReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DemandReleaseActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its click listener.
   */
  private View tvClassificationView;

  private View tvPurposeView;

  private View tvReleaseNumberUnitView;

  private View rlBackView;

  private View btnReleaseView;

  public DemandReleaseActivity_ViewBinding(DemandReleaseActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DemandReleaseActivity_ViewBinding(final DemandReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout that
    // drops one of these ids breaks at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    tvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_purpose, "field 'mTvPurpose' and method 'onViewClicked'");
    target.mTvPurpose = Utils.castView(view, R.id.id_tv_purpose, "field 'mTvPurpose'", TextView.class);
    tvPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast into the activity's fields.
    target.mCbLongTerm = Utils.findRequiredViewAsType(source, R.id.id_cb_long_term, "field 'mCbLongTerm'", RadioButton.class);
    target.mCbGoodsStock = Utils.findRequiredViewAsType(source, R.id.id_rb_goods_stock, "field 'mCbGoodsStock'", RadioButton.class);
    target.mEtDemandVolume = Utils.findRequiredViewAsType(source, R.id.id_et_demand_volume, "field 'mEtDemandVolume'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.mdEtDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_demand_details, "field 'mdEtDemandDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mNumUnitTv' and method 'onViewClicked'");
    target.mNumUnitTv = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mNumUnitTv'", TextView.class);
    tvReleaseNumberUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBack and the release button get no activity field; they are held only in this class for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DemandReleaseActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassification = null;
    target.mTvPurpose = null;
    target.mCbLongTerm = null;
    target.mCbGoodsStock = null;
    target.mEtDemandVolume = null;
    target.mEtTitle = null;
    target.mdEtDemandDetails = null;
    target.mNumUnitTv = null;

    // Listeners are removed so the views no longer hold listeners that reference the activity.
    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
    tvPurposeView.setOnClickListener(null);
    tvPurposeView = null;
    tvReleaseNumberUnitView.setOnClickListener(null);
    tvReleaseNumberUnitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
