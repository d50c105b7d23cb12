/*
 * Stand-in for com.radish.framelibrary (widget.MyWebView), which no registry serves: a WebView that
 * opens links inside itself.
 */
package com.radish.framelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
