/*
 * Stand-in for the SmartRefreshLayout 1.x API (com.scwang.smartrefresh.layout), which no registry
 * serves: the spinner styles, which are the 2.x
 * com.scwang.smart.refresh.layout.constant.SpinnerStyle values.
 */
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle Translate =
            com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
}
