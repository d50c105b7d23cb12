/*
 * Binds MessageActivity's recycler view and refresh layout from the window's decor view, and nulls
 * them on unbind. No click handlers are wired here; the activity handles item clicks through the
 * adapter. Both lookups are required and throw when an id is missing, so the binding must be
 * created after the layout is set.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.smRefresh = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // unbind can be called only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.smRefresh = null;

    }
}
