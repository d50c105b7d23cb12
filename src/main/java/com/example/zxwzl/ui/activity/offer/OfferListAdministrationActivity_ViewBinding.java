package com.example.zxwzl.ui.activity.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferListAdministrationActivity_ViewBinding implements Unbinder {
  private OfferListAdministrationActivity target;

  private View view7f08016a;

  public OfferListAdministrationActivity_ViewBinding(OfferListAdministrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferListAdministrationActivity_ViewBinding(final OfferListAdministrationActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer_administration, "field 'mRecyclerViewOfferAdministration'", RecyclerView.class);
    target.mSmartRefreshLayoutOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer_administration, "field 'mSmartRefreshLayoutOfferAdministration'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferListAdministrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewOfferAdministration = null;
    target.mSmartRefreshLayoutOfferAdministration = null;

    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
  }
}
