/*
 * Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager), which no registry serves: told
 * when the empty view is tapped.
 */
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnEmptyClick {
    void onEmptyChildClick(View view);
}
