/*
 * Binds the supply editing form of a SupplyModificationActivity. The image list, the title, price,
 * stock and details inputs and the tax switch are only stored in fields. The video image, purpose,
 * unit and classification views are stored and also given click listeners. Those four, plus the
 * back row and the release button, pass the tapped view to onViewClicked(View). unbind clears the
 * ten fields, removes all six listeners and fails on a second call.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class SupplyModificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private SupplyModificationActivity target;

  /**
   * These six references exist only so that unbind can remove each view's listener.
   */
  private View view7f080284;

  private View view7f080131;

  private View view7f080180;

  private View view7f08019f;

  private View view7f0801a1;

  private View view7f08010e;

  public SupplyModificationActivity_ViewBinding(SupplyModificationActivity target) {
    // Uses the decor view as the search root, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyModificationActivity_ViewBinding(final SupplyModificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // A view that is both a field and a click target is found once, cast with an error naming the
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing gate is shared by all such listeners, so a second tap anywhere before the
      // main thread re-enables it is ignored.
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the handler can distinguish the six targets.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_purpose, "field 'mTvPurpose' and method 'onViewClicked'");
    target.mTvPurpose = Utils.castView(view, R.id.id_tv_purpose, "field 'mTvPurpose'", TextView.class);
    view7f08019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is stored as mCheckBoxTax here, while SupplyReleaseActivity's binding stores the
    // same id as mSwitchBoxTax.
    target.mCheckBoxTax = Utils.findRequiredViewAsType(source, R.id.id_switch_box_tax, "field 'mCheckBoxTax'", Switch.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.id_et_price, "field 'mEtPrice'", EditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.id_et_stock, "field 'mEtStock'", EditText.class);
    target.mEtSupplyDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_details, "field 'mEtSupplyDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mNumUnitTv' and method 'onViewClicked'");
    target.mNumUnitTv = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mNumUnitTv'", TextView.class);
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row and the release button have no field; only their listener references are kept.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyModificationActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEtTitle = null;
    target.mIvVideoUrl = null;
    target.mTvPurpose = null;
    target.mCheckBoxTax = null;
    target.mEtPrice = null;
    target.mEtStock = null;
    target.mEtSupplyDetails = null;
    target.mNumUnitTv = null;
    target.mTvClassification = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f08019f.setOnClickListener(null);
    view7f08019f = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
  }
}
