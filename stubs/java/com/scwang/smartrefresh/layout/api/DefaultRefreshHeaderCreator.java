/*
 * Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh.layout), which no registry
 * serves: the default header creator, a 2.x creator that hands the 2.x call on to the 1.x method.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);

    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, (RefreshLayout) layout);
    }
}
