/*
 * Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager), which no registry serves: puts
 * an empty view (built in code) in the content view's place in its parent, and the content back.
 */
package me.bakumon.statuslayoutmanager.library;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StatusLayoutManager {
    private final View content;
    private final OnEmptyClick listener;
    private View shown;
    private TextView empty;

    private StatusLayoutManager(Builder builder) {
        content = shown = builder.content;
        listener = builder.listener;
    }

    public void showEmptyLayout() {
        if (empty == null) {
            empty = new TextView(content.getContext());
            empty.setText("暂无数据，点击重试");
            empty.setTextColor(Color.GRAY);
            empty.setGravity(Gravity.CENTER);
            empty.setOnClickListener(v -> {
                if (listener != null) listener.onEmptyChildClick(v);
            });
        }
        show(empty);
    }

    public void showSuccessLayout() {
        show(content);
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (view == shown || parent == null) return;
        int index = parent.indexOfChild(shown);
        parent.removeViewAt(index);
        parent.addView(view, index, content.getLayoutParams());
        shown = view;
    }

    public static class Builder {
        private final View content;
        private OnEmptyClick listener;

        public Builder(View contentView) {
            content = contentView;
        }

        public Builder setOnStatusChildClickListener(OnEmptyClick listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
