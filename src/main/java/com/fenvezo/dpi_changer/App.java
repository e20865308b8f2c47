/*
 * Application class that publishes itself through Companion.getInstance, keeps the launch-time
 * screen density in DpiPreferences, and starts the Audience Network ad SDK.
 */
package com.fenvezo.dpi_changer;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.fenvezo.dpi_changer.storage.DpiPreferences;

public final class App extends MultiDexApplication {
   private static App instance;
   public static final App.Companion companion = new App.Companion();

   public void onCreate() {
      super.onCreate();
      instance = this;
      Resources resources = this.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      // The first launch remembers the device's original density.
      if(DpiPreferences.INSTANCE.getDpi() == 0L) {
         DpiPreferences.INSTANCE.setDpi(metrics.densityDpi);
      }

      // Unlike the saved original, the current density is overwritten on every process start.
      DpiPreferences.INSTANCE.setCurrentDpi(metrics.densityDpi);
      AudienceNetworkAds.initialize(this);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Returns null until onCreate has run in this process.
       */
      public final App getInstance() {
         return App.instance;
      }
   }
}
