/*
 * Connects the views of a supply and demand details screen to fields of
 * SupplyDemandAdministrationDetailsActivity and sends clicks on eight views to that activity's
 * onViewClicked method, then undoes all of it in unbind. The constructor looks up each view by
 * resource id inside a source view, casts it to the field's type and stores it on the target.
 * Views that get a click listener are also kept in this object's own fields so the listeners can
 * be removed later. unbind may run only once after construction, and it nulls both the activity's
 * fields and the kept views.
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

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private SupplyDemandAdministrationDetailsActivity target;

    /**
     * Views holding click listeners, kept only so unbind can detach them; a copy is needed even
     * for views also stored on the target, because unbind nulls the target's fields before it
     * clears the listeners.
     */
    private View viewIvShelterContact;
    private View viewTvDetailShop;
    private View viewTvPhone;
    private View viewLlDetailCustomerService;
    private View viewLlSupplyDemandClose;
    private View viewLlSupplyDemandEdit;
    private View viewTvMoreShare;
    private View viewTvMoreCollection;

    public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
        // Uses the activity window's decor view as the search root, so every id below must already
        // be in the window's hierarchy, which means the content view has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter lets the caller choose another root view to search instead of the decor
     * view.
     */
    public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // string only feeds that error message, so a layout change that drops one of these ids
        // fails here at bind time.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
        // Field names and ids differ on several lines (tvClassify, tvNumber, tvPrice, tvUse), so
        // renaming a layout id means editing the id here, not the field name.
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'mTvClassification'", TextView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvStock'", TextView.class);
        target.mTvStockState = Utils.findRequiredViewAsType(source, R.id.mTvStockState, "field 'mTvStockState'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        target.mTvPurpose = Utils.findRequiredViewAsType(source, R.id.tvUse, "field 'mTvPurpose'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.tvProductBusiness = Utils.findRequiredViewAsType(source, R.id.tvProductBusiness, "field 'tvProductBusiness'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.mTvDescription, "field 'mTvDescription'", TextView.class);

        View view;
        // The view is found untyped first so the same instance can be cast into the field and also
        // kept in viewIvShelterContact for later listener removal.
        view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
        target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
        viewIvShelterContact = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and every handler in this constructor forwards to this
                // one method, so only the view passed in tells the clicks apart.
                target.onViewClicked(p0);
            }
        });

        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);

        // mTvDetailShop is bound to id_tv_detail_release_supply_demand, so a click on it reaches
        // onViewClicked with that id, not one matching the field name.
        view = Utils.findRequiredView(source, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop' and method 'onViewClicked'");
        target.mTvDetailShop = Utils.castView(view, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop'", TextView.class);
        viewTvDetailShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);

        // Click-only binding: this view and the ones after it are never stored on the target, so
        // the activity reaches them only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "method 'onViewClicked'");
        viewTvPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_detail_customer_service, "method 'onViewClicked'");
        viewLlDetailCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
        viewLlSupplyDemandClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
        viewLlSupplyDemandEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_tv_more_share, "method 'onViewClicked'");
        viewTvMoreShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_tv_more_collection, "method 'onViewClicked'");
        viewTvMoreCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        SupplyDemandAdministrationDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again, which
        // would fail on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is nulled, so this binding counts as unbound even if a later
        // step throws.
        this.target = null;

        // After this the activity's view fields stay null, and any code that reads them without
        // checking will fail until the views are bound again.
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

        // Removing each listener drops the anonymous handlers that hold a reference to the
        // activity, so a view that outlives the activity does not keep it reachable.
        viewIvShelterContact.setOnClickListener(null);
        viewIvShelterContact = null;
        viewTvDetailShop.setOnClickListener(null);
        viewTvDetailShop = null;
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
        viewLlDetailCustomerService.setOnClickListener(null);
        viewLlDetailCustomerService = null;
        viewLlSupplyDemandClose.setOnClickListener(null);
        viewLlSupplyDemandClose = null;
        viewLlSupplyDemandEdit.setOnClickListener(null);
        viewLlSupplyDemandEdit = null;
        viewTvMoreShare.setOnClickListener(null);
        viewTvMoreShare = null;
        viewTvMoreCollection.setOnClickListener(null);
        viewTvMoreCollection = null;
    }
}
