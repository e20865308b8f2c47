package com.fenvezo.dpi_changer;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for confirmation before resetting the density.
 */
final class RestoreDpiClickListener implements View.OnClickListener {
    final MainActivity activity;

    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.r(this.activity.getString(R.string.alert_title));
        builder.i(this.activity.getString(R.string.alert_msg));
        builder.d(false);
        builder.f(R.mipmap.ic_launcher);
        // "No" only closes the dialog.
        builder.k("No", DismissClickListener.INSTANCE);
        // "Yes" hands this listener over so the reset can reach the activity and its metrics.
        builder.o("Yes", new ResetDpiClickListener(this));
        builder.s();
    }

    RestoreDpiClickListener(MainActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    final DisplayMetrics metrics;
}
