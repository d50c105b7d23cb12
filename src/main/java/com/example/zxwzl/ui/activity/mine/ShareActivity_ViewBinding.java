/*
 * Binds ShareActivity's four share text views, its QR-code layout and image, and its hint text
 * from a root view into the activity's fields. Clicks on the four share views and the hint all go
 * to the single target.onViewClicked, which has to tell them apart by the view it receives. The
 * constructor must run before the activity reads these fields, and unbind clears the fields and
 * removes every listener that was attached.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, where it also serves as the flag that rejects a second unbind.
     */
    private ShareActivity target;

    /**
     * Each clickable view is kept in a field so unbind can remove its listener; the two QR-code
     * views get no listener and so have no field.
     */
    private View view7f08043d;
    private View view7f08043f;
    private View view7f080439;
    private View view7f08043b;
    private View view7f080437;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, quoting this field-and-method
        // description, so a layout without share_wx_tv fails at bind time instead of leaving a
        // null for later.
        view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'mWxTv' and method 'onViewClicked'");
        target.mWxTv = Utils.castView(view, R.id.share_wx_tv, "field 'mWxTv'", TextView.class);
        view7f08043d = view;
        // The debouncing listener lets only one tap of a quick burst reach onViewClicked; every
        // clickable view here is wrapped the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxcircle_tv, "field 'mWxCircleTv' and method 'onViewClicked'");
        target.mWxCircleTv = Utils.castView(view, R.id.share_wxcircle_tv, "field 'mWxCircleTv'", TextView.class);
        view7f08043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_tv, "field 'mQQTv' and method 'onViewClicked'");
        target.mQQTv = Utils.castView(view, R.id.share_qq_tv, "field 'mQQTv'", TextView.class);
        view7f080439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone_tv, "field 'mQZoneTv' and method 'onViewClicked'");
        target.mQZoneTv = Utils.castView(view, R.id.share_qzone_tv, "field 'mQZoneTv'", TextView.class);
        view7f08043b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mZXingLl = Utils.findRequiredViewAsType(source, R.id.share_zxing_ll, "field 'mZXingLl'", LinearLayout.class);
        target.mZXingIv = Utils.findRequiredViewAsType(source, R.id.share_zxing_iv, "field 'mZXingIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_hint_tv, "field 'mHintTv' and method 'onViewClicked'");
        target.mHintTv = Utils.castView(view, R.id.share_hint_tv, "field 'mHintTv'", TextView.class);
        view7f080437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second call throws here instead of working on views the first call already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxTv = null;
        target.mWxCircleTv = null;
        target.mQQTv = null;
        target.mQZoneTv = null;
        target.mZXingLl = null;
        target.mZXingIv = null;
        target.mHintTv = null;

        // Removing the listeners means the views no longer reach the target through the anonymous
        // classes that captured it.
        view7f08043d.setOnClickListener(null);
        view7f08043d = null;
        view7f08043f.setOnClickListener(null);
        view7f08043f = null;
        view7f080439.setOnClickListener(null);
        view7f080439 = null;
        view7f08043b.setOnClickListener(null);
        view7f08043b = null;
        view7f080437.setOnClickListener(null);
        view7f080437 = null;
    }
}
