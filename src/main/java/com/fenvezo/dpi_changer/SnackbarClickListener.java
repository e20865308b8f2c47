/*
 * Shared click listener that shows a long placeholder snackbar anchored to the clicked view, with
 * an "Action" label that has no handler.
 */
package com.fenvezo.dpi_changer;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

final class SnackbarClickListener implements View.OnClickListener {

    public static final SnackbarClickListener instance = new SnackbarClickListener();

    public final void onClick(View view) {
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
