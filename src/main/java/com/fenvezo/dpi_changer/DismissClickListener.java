package com.fenvezo.dpi_changer;

import android.content.DialogInterface;

/**
 * Stateless, shared through INSTANCE.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

   public static final DismissClickListener INSTANCE = new DismissClickListener();

   public final void onClick(DialogInterface dialog, int which) {
      // Nothing to do; the dialog closes itself.
   }
}
