/*
 * Finds the banner and the detail WebView under a root view and assigns them to the activity's
 * fields, failing at construction if either id is missing or has the wrong type; unbind nulls both
 * once.
 */
package com.example.zxwzl.ui.activity.offer;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.youth.banner.Banner;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
    private OfferDetailsActivity target;

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
        // Without an explicit root, the window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
    }

    @Override
    public void unbind() {
        OfferDetailsActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mShowDetailWv = null;
    }
}
