/*
 * Connects three text views of the authority screen to fields of an AuthorityActivity and sends a
 * tap on any of them to its no-argument onViewClicked. The constructor finds each view, casts it,
 * stores it in the target and keeps its own reference to it, then installs a debouncing click
 * listener. unbind must be called exactly once afterwards to null the fields and detach the
 * listeners.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class AuthorityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private AuthorityActivity target;

  /**
   * Kept only so that unbind can remove the listener installed on this view.
   */
  private View view7f080061;

  private View view7f080063;

  private View view7f080062;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  public AuthorityActivity_ViewBinding(AuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorityActivity_ViewBinding(final AuthorityActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted text in its message, if source holds no view
    // with this id; castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.authority_camera_tv, "field 'mCameraTv' and method 'onViewClicked'");
    target.mCameraTv = Utils.castView(view, R.id.authority_camera_tv, "field 'mCameraTv'", TextView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot tell from its argument which of the three views
        // was tapped.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.authority_storage_tv, "field 'mStorageTv' and method 'onViewClicked'");
    target.mStorageTv = Utils.castView(view, R.id.authority_storage_tv, "field 'mStorageTv'", TextView.class);
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.authority_phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
    target.mPhoneTv = Utils.castView(view, R.id.authority_phone_tv, "field 'mPhoneTv'", TextView.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraTv = null;
    target.mStorageTv = null;
    target.mPhoneTv = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
