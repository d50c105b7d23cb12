/*
 * Binds CustomerServiceActivity's four views and routes clicks on the copy and call texts to its
 * onViewClicked. The two clickable views are looked up once and cast into their fields. They are
 * also saved here, so unbind can detach their listeners after the activity fields are nulled. The
 * phone text and the picture are plain field bindings.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    private CustomerServiceActivity target;

    /**
     * Saved so unbind can clear the listeners once the activity's mTvCopyNumber and mTvCallNow are
     * null.
     */
    private View copyNumberView;
    private View callNowView;

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the field and the click listener; the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.id_tv_copy_number, "field 'mTvCopyNumber' and method 'onViewClicked'");
        target.mTvCopyNumber = Utils.castView(view, R.id.id_tv_copy_number, "field 'mTvCopyNumber'", TextView.class);
        copyNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked text through, so onViewClicked can choose between copying and
                // dialing by id.
                target.onViewClicked(p0);
            }
        });
        target.mTvCustomPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_custom_phone, "field 'mTvCustomPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_call_now, "field 'mTvCallNow' and method 'onViewClicked'");
        target.mTvCallNow = Utils.castView(view, R.id.id_tv_call_now, "field 'mTvCallNow'", TextView.class);
        callNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_iv_customer_service_pic = Utils.findRequiredViewAsType(source, R.id.id_iv_customer_service_pic, "field 'id_iv_customer_service_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomerServiceActivity target = this.target;
        // unbind can be called only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCopyNumber = null;
        target.mTvCustomPhone = null;
        target.mTvCallNow = null;
        target.id_iv_customer_service_pic = null;

        // The listeners are cleared through the saved views, because the matching activity fields
        // were nulled above.
        copyNumberView.setOnClickListener(null);
        copyNumberView = null;
        callNowView.setOnClickListener(null);
        callNowView = null;

    }
}
