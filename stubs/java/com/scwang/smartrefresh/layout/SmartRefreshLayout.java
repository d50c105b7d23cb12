/*
 * Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh.layout), which no registry
 * serves: the 1.x layout, handing on to the served 2.x
 * com.scwang.smart.refresh.layout.SmartRefreshLayout. The 1.x listener and default creators extend
 * the 2.x ones, so the inherited 2.x setters take them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        super.setPrimaryColorsId(colorIds);
        return this;
    }
}
