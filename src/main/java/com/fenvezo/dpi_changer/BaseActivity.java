/*
 * Base activity that loads a full-screen interstitial ad and a native ad when it is created, and
 * uses the interstitial to gate the back button. onCreate starts both loads. The interstitial
 * listener sets allowBack and adLoadFailed, and onBackPressed reads those flags through
 * showInterstitialOrWait. Back only leaves the activity once allowBack is set, which happens when
 * the ad is displayed, dismissed or clicked, or when the stored ad time says no ad is due; the
 * dismissal and no-ad paths also run the onDismissAction that subclasses supply. Both ads are
 * released in onDestroy.
 */
package com.fenvezo.dpi_changer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fenvezo.dpi_changer.storage.DpiPreferences;
import com.fenvezo.dpi_changer.storage.DpiTimeline;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseActivity extends AppCompatActivity {
    /**
     * Starts false, so the first back presses go to showInterstitialOrWait. It is only ever set to
     * true here and never cleared, so once it is set, later presses leave the activity normally.
     */
    private boolean allowBack;

    /**
     * Callback run when the interstitial is dismissed or when no ad is due yet. It may be null, in
     * which case nothing runs.
     */
    private Function0<Unit> onDismissAction;
    /**
     * Set by the interstitial's onError and cleared by onAdLoaded. showInterstitialOrWait uses it
     * to choose between retrying the load and asking the user to wait.
     */
    private boolean adLoadFailed;

    /**
     * Both loads start here, so the ad objects exist before any back press. The native ad's view
     * is added to R.id.native_ad_container only when its load finishes, so the subclass layout
     * must contain that container by then.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadInterstitialAd();
        this.loadNativeAd();
    }

    public final Function0<Unit> getOnDismissAction() {
        return this.onDismissAction;
    }

    public final void setOnDismissAction(Function0<Unit> action) {
        this.onDismissAction = action;
    }

    /**
     * Until allowBack is true, back does not leave the activity; the press becomes an attempt to
     * show the ad instead.
     */
    public void onBackPressed() {
        if (this.allowBack) {
            super.onBackPressed();
        } else {
            this.showInterstitialOrWait();
        }

    }

    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    /**
     * The same listener is attached to the first load and to every retry in
     * showInterstitialOrWait, so the flags are updated for each of them.
     */
    private final InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        public void onInterstitialDisplayed(Ad ad) {
            BaseActivity.this.allowBack = true;
            Log.i("BaseActivity", "interstitialAdListener onInterstitialDisplayed: ");
        }

        public void onInterstitialDismissed(Ad ad) {
            BaseActivity.this.allowBack = true;
            Function0<Unit> action = BaseActivity.this.getOnDismissAction();
            if (action != null) {
                action.invoke();
            }

            Log.i("BaseActivity", "interstitialAdListener onInterstitialDismissed: ");
        }

        public void onError(Ad ad, AdError adError) {
            BaseActivity.this.adLoadFailed = true;
            Log.e("BaseActivity", "interstitialAdListener onError: " + (adError != null ? adError.getErrorMessage() : null));
        }

        public void onAdLoaded(Ad ad) {
            Log.i("BaseActivity", "interstitialAdListener onAdLoaded: ");
            BaseActivity.this.adLoadFailed = false;
        }

        public void onAdClicked(Ad ad) {
            BaseActivity.this.allowBack = true;
            Log.i("BaseActivity", "interstitialAdListener onAdClicked: ");
        }

        public void onLoggingImpression(Ad ad) {
            Log.i("BaseActivity", "interstitialAdListener onLoggingImpression: ");
        }
    };


    protected void onDestroy() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // Destroyed before super.onDestroy so the ads are released along with the activity.
            ad.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Creates a new InterstitialAd for the placement and starts loading it; the outcome only
     * reaches this class through interstitialListener.
     */
    private final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        if (this.interstitialAd != null) {
            InterstitialAd.InterstitialAdLoadConfigBuilder builder = this.interstitialAd.buildLoadAdConfig();
            this.interstitialAd.loadAd(builder.withAdListener(this.interstitialListener).build());
        }

    }

    private final void showInterstitialOrWait() {
        // A stored time below 1 means none was saved. Otherwise it is read as epoch milliseconds,
        // and the ad is due only once DpiTimeline reports it expired. Before that, back is allowed
        // and onDismissAction runs directly.
        if (DpiPreferences.INSTANCE.getAdDisplayTime() < 1L || DpiTimeline.INSTANCE.isExpired(new Date(DpiPreferences.INSTANCE.getAdDisplayTime()))) {
            // When an ad is due there are three outcomes: a loaded ad is shown, a failed load is
            // retried, or a toast is shown while the first load is still pending. None of them
            // sets allowBack directly; that only happens later, through the listener.
            InterstitialAd ad = this.interstitialAd;
            if (ad.isAdLoaded()) {
                InterstitialAd loadedAd = this.interstitialAd;
                if (loadedAd != null) {
                    loadedAd.show();
                }
            } else if (this.adLoadFailed) {
                // retry loading after a failed attempt
                InterstitialAd.InterstitialAdLoadConfigBuilder builder = this.interstitialAd.buildLoadAdConfig();
                this.interstitialAd.loadAd(builder.withAdListener(interstitialListener).build());
            } else {
                Toast.makeText(this, "Please wait while ad is being loaded, If you are using any adblocker or patched host file then disable it.", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.allowBack = true;
            Function0<Unit> action = this.onDismissAction;
            if (action != null) {
                action.invoke();
            }
        }

    }

    /**
     * The native ad plays no part in back handling. It is only rendered into the layout once it
     * has loaded.
     */
    private final void loadNativeAd() {
        final NativeAd nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
        this.nativeAd = nativeAd;
        NativeAdListener listener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                String message = "onMediaDownloaded: " + ad;
                Log.i("BaseActivity", message);
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("BaseActivity", "onError: " + (adError != null ? adError.getErrorMessage() : null));
            }

            public void onAdLoaded(Ad ad) {
                String message = "onAdLoaded: " + ad;
                Log.i("BaseActivity", message);
                // The rendered view is added at full width with a fixed height of 800 pixels.
                // findViewById must return a NativeAdLayout here for the cast and addView to
                // succeed.
                View adView = NativeAdView.render(BaseActivity.this, nativeAd);
                ((NativeAdLayout) BaseActivity.this.findViewById(R.id.native_ad_container)).addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            }

            public void onAdClicked(Ad ad) {
                String message = "onAdClicked: " + ad;
                Log.i("BaseActivity", message);
            }

            public void onLoggingImpression(Ad ad) {
                String message = "onLoggingImpression: " + ad;
                Log.i("BaseActivity", message);
            }
        };
        // ALL requests caching of every media asset of the native ad as part of the load.
        NativeAdBase.MediaCacheFlag cacheFlag = NativeAdBase.MediaCacheFlag.ALL;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(cacheFlag).build());
    }
}
