/*
 * Connects the switch field of PushSettingsActivity to its view in the layout and clears it again
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class PushSettingsActivity_ViewBinding implements Unbinder {
    private PushSettingsActivity target;

    public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the source view or the view found is not a Switch.
        target.mSwitchPushSettings = Utils.findRequiredViewAsType(source, R.id.id_switch_push_settings, "field 'mSwitchPushSettings'", Switch.class);
    }

    @Override
    public void unbind() {
        PushSettingsActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchPushSettings = null;
    }
}
