/*
 * Binds PopularCompanyDetailsActivity's eleven annotated fields from the view tree and routes
 * clicks on the back, share and phone views to its onViewClicked. unbind() clears the fields and
 * removes the three listeners, and it may run only once.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.youth.banner.Banner;

public class PopularCompanyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes a second call throw.
   */
  private PopularCompanyDetailsActivity target;

  /**
   * Holds the three clickable views, which have no activity fields, so unbind() can detach their
   * listeners.
   */
  private View view7f080402;

  private View view7f08040b;

  private View view7f0802b7;

  public PopularCompanyDetailsActivity_ViewBinding(PopularCompanyDetailsActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PopularCompanyDetailsActivity_ViewBinding(final PopularCompanyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has a different type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner1'", Banner.class);
    target.mCompanyImageView = Utils.findRequiredViewAsType(source, R.id.mCompanyImageView, "field 'mCompanyImageView'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
    // The description string names the method in the exception thrown when this view is missing.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f080402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
    view7f08040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularCompanyDetailsActivity target = this.target;
    // Guards against a second unbind() once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mBanner1 = null;
    target.mCompanyImageView = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCompanyBusiness = null;
    target.mRecyclerView = null;
    target.tvCompanyDetails = null;

    // Listeners are removed because each one holds the activity through target.
    view7f080402.setOnClickListener(null);
    view7f080402 = null;
    view7f08040b.setOnClickListener(null);
    view7f08040b = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
