/*
 * Binds the personal information form of a PersonalInfoActivity. The member name, main business,
 * corporate name, supply and demand inputs are only stored as fields. The head portrait image,
 * identity, province, city and district views are stored and made clickable. The head portrait
 * row, tvSave and the back row only get listeners. Every listener passes the tapped view to
 * onViewClicked(View), so the image and its surrounding row reach the same handler with different
 * views. unbind clears the ten fields, removes all eight listeners and may run only once.
 */
package com.example.zxwzl.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * These eight references are kept only so that unbind can remove each view's listener.
   */
  private View view7f080125;

  private View view7f080140;

  private View view7f080331;

  private View view7f080193;

  private View view7f08019d;

  private View view7f08017f;

  private View view7f080191;

  private View view7f080284;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing; castView does the same
    // when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view7f080125 = view;
    // The debouncing gate is shared across all such listeners, so quick taps on two different
    // views give a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that one handler can separate the eight targets.
        target.onViewClicked(p0);
      }
    });
    // Plain input fields are found and type-checked in one step and get no listener.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMainBusiness = Utils.findRequiredViewAsType(source, R.id.etMainBusiness, "field 'etMainBusiness'", ClearWriteEditText.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    // Province, city and district are bound in that order; each is a field and a click target.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    view7f08017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    view7f080191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    // The surrounding head portrait row gets no field; like tvSave and rlBack, only its listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "method 'onViewClicked'");
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view7f080331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mEtMemberName = null;
    target.mTvIdentity = null;
    target.etMainBusiness = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtSupplyInformation = null;
    target.mEtDemandInformation = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f080331.setOnClickListener(null);
    view7f080331 = null;
    view7f080193.setOnClickListener(null);
    view7f080193 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f08017f.setOnClickListener(null);
    view7f08017f = null;
    view7f080191.setOnClickListener(null);
    view7f080191 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
  }
}
