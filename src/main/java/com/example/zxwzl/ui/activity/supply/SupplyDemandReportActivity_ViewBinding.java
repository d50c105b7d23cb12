/*
 * Binds SupplyDemandReportActivity's text field and reason list to its fields, and sends taps on
 * the submit button through a debouncing listener to its no-argument onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and the
 * listener, and it throws on a second call.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class SupplyDemandReportActivity_ViewBinding implements Unbinder {
    private SupplyDemandReportActivity target;

    /**
     * Held only so unbind can remove the submit button's listener.
     */
    private View btnConfirmSubmissionView;

    public SupplyDemandReportActivity_ViewBinding(SupplyDemandReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandReportActivity_ViewBinding(final SupplyDemandReportActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing under source or the view has another class.
        target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEtReleaseContent'", EditText.class);
        target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
        btnConfirmSubmissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }


        });
    }

    @Override
    public void unbind() {
        SupplyDemandReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtReleaseContent = null;
        target.mReportLv = null;

        // Removing the listener lets go of the callback that holds the activity.
        btnConfirmSubmissionView.setOnClickListener(null);
        btnConfirmSubmissionView = null;
    }
}
