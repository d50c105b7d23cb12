/*
 * Stand-in for com.radish.framelibrary (dialog.RadishDialog), which no registry serves: a waiting
 * dialog (spinner and text) that a tap outside does not close.
 */
package com.radish.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RadishDialog extends Dialog {

    public RadishDialog(Context context, CharSequence text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(pad, 0, 0, 0);
        root.addView(textView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }
}
