/*
 * Finds MyCollectionActivity's tab layout and view pager by id in a source view and assigns them
 * to its fields, then clears them on unbind; the one-argument constructor uses the window's decor
 * view.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.google.android.material.tabs.TabLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or is bound to a view of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_collection, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager_collection, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
