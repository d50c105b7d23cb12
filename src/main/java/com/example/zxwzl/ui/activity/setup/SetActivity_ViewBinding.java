/*
 * Connects four view fields of SetActivity and twelve clickable views to the layout, and undoes
 * all of it in unbind. Each clickable view is found, kept in its own field and given a
 * DebouncingOnClickListener that forwards to onViewClicked, so SetActivity branches on the id
 * itself. unbind may run only once. After it, the activity's fields are null and the views no
 * longer hold listeners that reference the activity.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind checks it for null to detect a second call.
     */
    private SetActivity target;

    /**
     * Each of these fields keeps one clicked view only so that unbind can detach its listener. The
     * logout label is both a bound field and one of these.
     */
    private View view2131231224;
    private View view2131231084;
    private View view2131231082;
    private View view2131231089;
    private View view2131231087;
    private View view2131231088;
    private View view2131231081;
    private View view2131231077;
    private View view2131231086;
    private View view2131231629;
    private View view2131231085;
    private View view2131231083;

    public SetActivity_ViewBinding(SetActivity target) {
        // Searches the whole window from its decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. Each view is copied into its own field before
        // the next lookup overwrites this variable.
        View view;
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.my_update_hint_tv, "field 'mVersionTv'", TextView.class);
        // The logout label is fetched once as a plain View, so the same object can be cast into
        // mLoginOutTv and also get a click listener. The description names both uses, so a missing
        // id reports both.
        view = Utils.findRequiredView(source, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv' and method 'onViewClicked'");
        target.mLoginOutTv = Utils.castView(view, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv'", TextView.class);
        view2131231224 = view;
        // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
        // thread has run its posted re-enable. So two views tapped together produce one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cache text only gets a field. Its clicks go to the id_ll_clear_cache row bound
        // below.
        target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.id_tv_clear_cache, "field 'mTvClearCache'", TextView.class);
        // No listener is set on the switch here; SetActivity.initListener sets one.
        target.mSwitchPersonalizedRecommendation = Utils.findRequiredViewAsType(source, R.id.id_switch_personalized_recommendation, "field 'mSwitchPersonalizedRecommendation'", Switch.class);
        // From here on each view is looked up only for its click, so it is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.fragment_my_change_psw_rl, "method 'onViewClicked'");
        view2131231084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_clear_cache, "method 'onViewClicked'");
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_feedback_rl, "method 'onViewClicked'");
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_aboutus_rl, "method 'onViewClicked'");
        view2131231089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_user_terms_rl, "method 'onViewClicked'");
        view2131231087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_push_settings_rl, "method 'onViewClicked'");
        view2131231086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_qualification_publicity_rl, "method 'onViewClicked'");
        view2131231088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_me_update_rl, "method 'onViewClicked'");
        view2131231077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_authority_rl, "method 'onViewClicked'");
        view2131231081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_cancellation_terms_rl, "method 'onViewClicked'");
        view2131231629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_privacy_policy_rl, "method 'onViewClicked'");
        view2131231083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields cleared, any later use of them in SetActivity throws
        // NullPointerException instead of touching old views.
        target.mVersionTv = null;
        target.mLoginOutTv = null;
        target.mTvClearCache = null;
        target.mSwitchPersonalizedRecommendation = null;

        // Listeners are removed before the fields are cleared, because each field is the only
        // remaining handle on its view. The anonymous listeners capture target, so a view kept
        // alive elsewhere would otherwise keep the activity alive too.
        view2131231224.setOnClickListener(null);
        view2131231224 = null;
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131231085.setOnClickListener(null);
        view2131231085 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231089.setOnClickListener(null);
        view2131231089 = null;
        view2131231087.setOnClickListener(null);
        view2131231087 = null;
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
        view2131231088.setOnClickListener(null);
        view2131231088 = null;
        view2131231077.setOnClickListener(null);
        view2131231077 = null;
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131231629.setOnClickListener(null);
        view2131231629 = null;
        view2131231083.setOnClickListener(null);
        view2131231083 = null;
    }
}
