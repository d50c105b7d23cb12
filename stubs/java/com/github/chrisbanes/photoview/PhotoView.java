/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: its callers
 * only show an image in it, so it is a plain ImageView without zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
