/*
 * Looks up the detail WebView by id under a root view and stores it in mShowDetailWv, failing at
 * construction if it is missing or not a WebView; unbind clears that field once.
 */
package com.example.zxwzl.ui.activity.offer;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class OfferAdministrationDetailsActivity_ViewBinding implements Unbinder {
    private OfferAdministrationDetailsActivity target;

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target, View source) {
        this.target = target;

        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
    }

    @Override
    public void unbind() {
        OfferAdministrationDetailsActivity target = this.target;
        // Because the first call nulled target, a repeat unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShowDetailWv = null;
    }
}
