/*
 * Binds MineFragment's views with ButterKnife and routes all their clicks to the fragment's
 * onViewClicked. Some views are both fields of the fragment and click targets, some are text or
 * layout fields only, and the rest are click targets with no field. Every view given a listener is
 * also kept in a field here, so unbind can take the listener off again. unbind clears the
 * fragment's view fields and those listeners, and may run only once.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes any later unbind throw.
   */
  private MineFragment target;

  /**
   * Each of these views carries a listener set in the constructor; keeping them lets unbind remove
   * exactly those listeners.
   */
  private View view7f0800ec;

  private View view7f080125;

  private View view7f080161;

  private View view7f080143;

  private View view7f080162;

  private View view7f080164;

  private View view7f080165;

  private View view7f08015f;

  private View view7f080160;

  private View view7f080325;

  private View view7f080135;

  private View view7f080329;

  private View view7f080197;

  private View view7f0801e7;

  private View view7f080163;

  private View view7f08015e;

  private View view7f0801e3;

  private View view7f0801e5;

  private View view7f08021a;

  private View view7f08021b;

  /**
   * A required view that is missing from source, or is of the wrong type, throws an
   * IllegalStateException here, so the layout must contain every listed view.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; it holds each view just long enough to cast
    // it, store it and attach the listener.
    View view;
    // Found as a plain View first, so the same instance can be cast into the fragment's field,
    // kept in view7f080125 and given a listener.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view7f080125 = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling is
    // re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text fields bound by type; findRequiredViewAsType does the lookup and the cast in one call.
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvUsernAme = Utils.findRequiredViewAsType(source, R.id.id_tv_usern_ame, "field 'mTvUsernAme'", TextView.class);
    // The field is typed as View, so any kind of view under this id satisfies the cast.
    view = Utils.findRequiredView(source, R.id.id_rl_member, "field 'id_rl_member' and method 'onViewClicked'");
    target.id_rl_member = Utils.castView(view, R.id.id_rl_member, "field 'id_rl_member'", View.class);
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNoLogin is both a field and a click target. Its clicks share onViewClicked with every
    // other view here, so the handler gets the view as its only clue to which one was tapped.
    view = Utils.findRequiredView(source, R.id.tvNoLogin, "field 'tvNoLogin' and method 'onViewClicked'");
    target.tvNoLogin = Utils.castView(view, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
    view7f080329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups: these views get no listener and are only cleared in unbind, not
    // detached.
    target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
    target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
    // The field name differs from the id it is bound to; the id is what the layout must contain.
    view = Utils.findRequiredView(source, R.id.id_rl_mine_introduction, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.id_rl_mine_introduction, "field 'llVip'", View.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
    // Cast to ConstraintLayout: the view under this id must be of that type or the cast throws.
    target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators'", ConstraintLayout.class);
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOkLogin = Utils.findRequiredViewAsType(source, R.id.llOkLogin, "field 'llOkLogin'", LinearLayout.class);
    // From here on every binding is click-only: the view is stored here for unbind and nothing is
    // written to the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_my_aboutus_rl, "method 'onViewClicked'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_collection, "method 'onViewClicked'");
    view7f080161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mine_news, "method 'onViewClicked'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_data, "method 'onViewClicked'");
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_set_up, "method 'onViewClicked'");
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_share, "method 'onViewClicked'");
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_circle, "method 'onViewClicked'");
    view7f080160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyVideo, "method 'onViewClicked'");
    view7f080325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_service_customer_service, "method 'onViewClicked'");
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_member, "method 'onViewClicked'");
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_collect, "method 'onViewClicked'");
    view7f0801e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the ones above, these last two views are click-only and are kept in fields only so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.mllMyPurchase, "method 'onViewClicked'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mllSpotGoods, "method 'onViewClicked'");
    view7f08021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fields below can still be cleared.
    MineFragment target = this.target;
    // Calling unbind a second time ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling these lets the views be collected even if the fragment object outlives them.
    target.mIvHeadPortrait = null;
    target.mTvCorporateName = null;
    target.mTvContactInformation = null;
    target.mTvUsernAme = null;
    target.id_rl_member = null;
    target.tvNoLogin = null;
    target.mGradenameTv = null;
    target.mRemainingTv = null;
    target.llVip = null;
    target.mRlMyAdministrators = null;
    target.llOkLogin = null;

    // Every listener added in the constructor is removed, so the views no longer reference the
    // fragment through the anonymous listeners. The order differs from the constructor but does
    // not matter.
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f080325.setOnClickListener(null);
    view7f080325 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080329.setOnClickListener(null);
    view7f080329 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f08021b.setOnClickListener(null);
    view7f08021b = null;
  }
}
