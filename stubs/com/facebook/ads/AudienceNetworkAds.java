// Stand-in for the ad SDK's entry point. No ad service is reached: a load answers a second later on
// the main thread, as a network load would, and fails only after a test's own call to setLoadError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private static final long LOAD_MILLIS = 1000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String loadError;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    /** Loads started after this call fail with the message; null lets them succeed again. */
    public static void setLoadError(String message) {
        loadError = message;
    }

    static void answerLater(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        final String error = loadError;
        HANDLER.postDelayed(() -> {
            if (error != null) {
                listener.onError(ad, new AdError(error));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        }, ad, LOAD_MILLIS);
    }

    static void cancel(Ad ad) {
        HANDLER.removeCallbacksAndMessages(ad);
    }
}
