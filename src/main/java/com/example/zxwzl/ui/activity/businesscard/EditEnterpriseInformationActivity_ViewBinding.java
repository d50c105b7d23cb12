/*
 * Binds the enterprise-information edit screen's views into EditEnterpriseInformationActivity's
 * fields and sends clicks on ten of them, including the save button, to the activity's single
 * onViewClicked(View). The constructor looks each view up by id under the given root, casts it to
 * its field's type and stores it; clickable views also get a debouncing listener and are kept in
 * this object's own fields. unbind() undoes all of this and may run only once per instance.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class EditEnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and a null value is how a second unbind()
   * call is detected.
   */
  private EditEnterpriseInformationActivity target;

  /**
   * Each view that has a click listener is held here as well, because unbind() clears the
   * activity's fields first and the save button has no activity field at all.
   */
  private View view7f0801dc;

  private View view7f080202;

  private View view7f080274;

  private View view7f080205;

  private View view7f080284;

  private View view7f08025f;

  private View view7f080272;

  private View view7f0801d8;

  private View view7f0801ec;

  private View view7f0801a9;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or every required lookup below fails.
   */
  public EditEnterpriseInformationActivity_ViewBinding(EditEnterpriseInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEnterpriseInformationActivity_ViewBinding(final EditEnterpriseInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the description
    // string names the field and method in that message; castView then checks that the found view
    // has the field's type.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view7f0801dc = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method, so the activity must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    view7f080205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these ClearWriteEditText lookups throws if its id is missing or the view found has
    // another type.
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    view7f080272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtRawMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_raw_material, "field 'mEtRawMaterial'", ClearWriteEditText.class);
    target.mEtEnterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_enterprise_introduction, "field 'mEtEnterpriseIntroduction'", ClearWriteEditText.class);
    target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_et_main_business, "field 'mEtMainBusiness'", ClearWriteEditText.class);
    target.mEtProductPicIntroduce = Utils.findRequiredViewAsType(source, R.id.id_et_product_pic_introduce, "field 'mEtProductPicIntroduce'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_company_map, "field 'mIvCompanyMap' and method 'onViewClicked'");
    target.mIvCompanyMap = Utils.castView(view, R.id.id_iv_company_map, "field 'mIvCompanyMap'", ImageView.class);
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_top_poster, "field 'mIvTopPoster' and method 'onViewClicked'");
    target.mIvTopPoster = Utils.castView(view, R.id.id_iv_top_poster, "field 'mIvTopPoster'", ImageView.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only looked up and stored here; no adapter or listener is
    // attached to them.
    target.mRecyclerViewMainPublicityMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_publicity_map, "field 'mRecyclerViewMainPublicityMap'", RecyclerView.class);
    target.mRecyclerViewCompanyProductDiagram = Utils.findRequiredViewAsType(source, R.id.recyclerView_company_product_diagram, "field 'mRecyclerViewCompanyProductDiagram'", RecyclerView.class);
    target.mRecyclerViewRawMaterial = Utils.findRequiredViewAsType(source, R.id.recyclerView_raw_material, "field 'mRecyclerViewRawMaterial'", RecyclerView.class);
    // The save button gets a click listener but no activity field, so view7f0801a9 is the only
    // reference this object keeps to it.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    view7f0801a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEnterpriseInformationActivity target = this.target;
    // A second unbind() reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so an exception in the steps below still leaves this binding
    // marked as cleared.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mEtMemberName = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;
    target.mEtRawMaterial = null;
    target.mEtEnterpriseIntroduction = null;
    target.mEtMainBusiness = null;
    target.mEtProductPicIntroduce = null;
    target.mIvCompanyMap = null;
    target.mIvTopPoster = null;
    target.mRecyclerViewMainPublicityMap = null;
    target.mRecyclerViewCompanyProductDiagram = null;
    target.mRecyclerViewRawMaterial = null;

    // Each listener holds the activity, so it is detached from its view before that view reference
    // is dropped.
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f080205.setOnClickListener(null);
    view7f080205 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
  }
}
