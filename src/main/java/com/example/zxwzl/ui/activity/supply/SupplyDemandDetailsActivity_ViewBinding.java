/*
 * Connects the details screen's views to the fields of a SupplyDemandDetailsActivity and sends
 * clicks on ten views to its single onViewClicked method, then reverses both in unbind. The
 * constructor looks up each view by id under source. ButterKnife's Utils lookups fail with an
 * exception carrying the given description if a view is absent or of the wrong class, so the
 * layout must contain every id used here. Views with a click listener are also kept in this
 * object's own fields, because several have no field on the activity and unbind still has to
 * detach their listeners. unbind may be called only once; afterwards the activity's bound fields
 * are null.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.youth.banner.Banner;

public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SupplyDemandDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other View fields below follow
   * the same pattern.
   */
  private View ivShelterContactView;

  private View tvDetailShopView;

  private View tvPhoneView;

  private View llDetailCustomerServiceView;

  private View llSupplyDemandCloseView;

  private View llSupplyDemandEditView;

  private View tvMoreShareView;

  private View tvMoreCollectionView;

  private View rlJuBaoView;

  private View rlBackView;

  public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target,
      View source) {
    // Stored first so that unbind can later reach the activity whose fields were filled here.
    this.target = target;

    // Reused for each clickable view. It holds the found view just long enough to cast it, keep it
    // in a field and attach its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description is what appears
    // in the error if the view is missing or has another class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'mTvClassification'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvStock'", TextView.class);
    target.mTvStockState = Utils.findRequiredViewAsType(source, R.id.mTvStockState, "field 'mTvStockState'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvPurpose = Utils.findRequiredViewAsType(source, R.id.tvUse, "field 'mTvPurpose'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.tvProductBusiness = Utils.findRequiredViewAsType(source, R.id.tvProductBusiness, "field 'tvProductBusiness'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.mTvDescription, "field 'mTvDescription'", TextView.class);
    // This view is both a field and a click target, so it is found once with findRequiredView and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    ivShelterContactView = view;
    // The debouncing listener ignores a click that arrives right after another one has been
    // handled, so a quick double tap gives one onViewClicked call. Every listener passes the
    // clicked view through, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop' and method 'onViewClicked'");
    target.mTvDetailShop = Utils.castView(view, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop'", TextView.class);
    tvDetailShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    // Only a click target, with no field on the activity, so tvPhoneView holds the only reference
    // this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "method 'onViewClicked'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_customer_service, "method 'onViewClicked'");
    llDetailCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    llSupplyDemandCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    llSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_share, "method 'onViewClicked'");
    tvMoreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_collection, "method 'onViewClicked'");
    tvMoreCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJuBao, "method 'onViewClicked'");
    rlJuBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandDetailsActivity target = this.target;
    // Guards against unbinding twice, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity stop holding its views once it has been unbound.
    target.mBanner = null;
    target.mTvDetailsTitle = null;
    target.mTvClassification = null;
    target.mTvStock = null;
    target.mTvStockState = null;
    target.mTvPrice = null;
    target.mTvPurpose = null;
    target.mTvAddress = null;
    target.tvProductBusiness = null;
    target.mTvDescription = null;
    target.mIvShelterContact = null;
    target.mLlContact = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mTvTime = null;
    target.mLlSupplyDemandEditButton = null;
    target.mTvDetailShop = null;
    target.ivCollect = null;

    // Each anonymous listener holds a reference to target. Removing it from the view breaks that
    // link before this object's own reference to the view is dropped.
    ivShelterContactView.setOnClickListener(null);
    ivShelterContactView = null;
    tvDetailShopView.setOnClickListener(null);
    tvDetailShopView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llDetailCustomerServiceView.setOnClickListener(null);
    llDetailCustomerServiceView = null;
    llSupplyDemandCloseView.setOnClickListener(null);
    llSupplyDemandCloseView = null;
    llSupplyDemandEditView.setOnClickListener(null);
    llSupplyDemandEditView = null;
    tvMoreShareView.setOnClickListener(null);
    tvMoreShareView = null;
    tvMoreCollectionView.setOnClickListener(null);
    tvMoreCollectionView = null;
    rlJuBaoView.setOnClickListener(null);
    rlJuBaoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
