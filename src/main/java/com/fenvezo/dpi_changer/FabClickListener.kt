/*
 * Shows a long Snackbar with a placeholder message on the clicked view. Being an object, one
 * instance serves every view it is set on.
 */
package com.fenvezo.dpi_changer

import android.view.View
import com.google.android.material.snackbar.Snackbar

object FabClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        Snackbar.make( view,"Replace with your own action", Snackbar.LENGTH_LONG)
            .setAction("Action", null).show()

    }
}
