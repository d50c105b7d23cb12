/*
 * Binds the six view fields of OpenMemberActivity from a view tree and sets them back to null on
 * unbind.
 */
package com.example.zxwzl.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
    private OpenMemberActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenMemberActivity_ViewBinding(OpenMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the error.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.rlv_close = Utils.findRequiredViewAsType(source, R.id.rlv_close, "field 'rlv_close'", RecyclerView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.rlvFuse = Utils.findRequiredViewAsType(source, R.id.rlv_fuse, "field 'rlvFuse'", RecyclerView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.rlvCloseFuse = Utils.findRequiredViewAsType(source, R.id.rlv_close_fuse, "field 'rlvCloseFuse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpenMemberActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call; after unbind,
        // all six of the activity's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.rlv_close = null;
        target.tvOpen = null;
        target.rlvFuse = null;
        target.tvClose = null;
        target.rlvCloseFuse = null;
    }
}
