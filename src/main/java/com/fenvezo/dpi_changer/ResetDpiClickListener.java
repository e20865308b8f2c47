package com.fenvezo.dpi_changer;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import com.devadvance.circularseekbar.CircularSeekBar;

final class ResetDpiClickListener implements DialogInterface.OnClickListener {

   /**
    * Resets the density with a root shell command. It then moves the seek bar to the step for the
    * densityDpi held by the restore listener's metrics; a failed command is shown as a toast instead.
    */
   public final void onClick(DialogInterface dialog, int which) {
      try {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            e.a.a.c_2.o.f.b("wm density reset");
         else
            e.a.a.c_2.o.f.b("am display-density reset");
      } catch (Exception e) {
         Toast.makeText(this.restoreListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
         return;
      }
      int densityDpi =  this.restoreListener.metrics.densityDpi;
      CircularSeekBar seekBar = (CircularSeekBar)this.restoreListener.activity.findViewCached(R.id.circularSeekBar);
      // For example, 320 gives step 22.
      seekBar.setProgress((densityDpi - 100) / 10);
   }

    final RestoreDpiClickListener restoreListener;

    ResetDpiClickListener(RestoreDpiClickListener restoreListener) {
        this.restoreListener = restoreListener;
    }
}
