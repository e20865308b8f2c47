// Stand-in for material's Snackbar: a bar with its text at the bottom of the screen's content, shown
// for its duration; an action shows a button only when it has a listener.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 24, 24, 24);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Always uses the root's content view, while the library walks up from the given view to
        // the nearest CoordinatorLayout or content frame.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (listener != null) {
            Button action = new Button(parent.getContext());
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                parent.removeView(bar);
            });
            bar.addView(action);
        }
        return this;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration other than LENGTH_LONG hides the bar after 1500 ms, whereas the library
        // treats positive values as milliseconds.
        bar.postDelayed(() -> parent.removeView(bar), duration == LENGTH_LONG ? 2750 : 1500);
    }
}
