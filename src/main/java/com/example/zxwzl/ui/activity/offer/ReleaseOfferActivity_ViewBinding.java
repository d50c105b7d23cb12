package com.example.zxwzl.ui.activity.offer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class ReleaseOfferActivity_ViewBinding implements Unbinder {
  private ReleaseOfferActivity target;

  private View view7f0801bf;

  private View view7f08011a;

  public ReleaseOfferActivity_ViewBinding(ReleaseOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseOfferActivity_ViewBinding(final ReleaseOfferActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_offer_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_offer_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.id_tv_offer_category, "field 'mTvCategory'", TextView.class);
    view7f0801bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.id_et_offer_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_offer_release, "method 'onViewClicked'");
    view7f08011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvCategory = null;
    target.mEtContent = null;

    view7f0801bf.setOnClickListener(null);
    view7f0801bf = null;
    view7f08011a.setOnClickListener(null);
    view7f08011a = null;
  }
}
