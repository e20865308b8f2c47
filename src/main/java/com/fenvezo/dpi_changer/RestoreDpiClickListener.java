/*
 * Asks for confirmation before the density is reset. Back and outside touches cannot cancel the
 * dialog. No goes to DismissClickListener, and Yes goes to a ResetDpiClickListener that reads this
 * listener's activity and metrics fields.
 */
package com.fenvezo.dpi_changer;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class RestoreDpiClickListener implements View.OnClickListener {
    final MainActivity activity;

    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.alert_title));
        builder.setMessage(this.activity.getString(R.string.alert_msg));
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setNegativeButton("No", DismissClickListener.INSTANCE);
        builder.setPositiveButton("Yes", new ResetDpiClickListener(this));
        builder.show();
    }

    RestoreDpiClickListener(MainActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    /**
     * Metrics object captured in MainActivity.onCreate.
     */
    final DisplayMetrics metrics;
}
