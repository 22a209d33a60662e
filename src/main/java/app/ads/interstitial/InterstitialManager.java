/*
 * Holds the shared interstitial state and the load callback that InterstitialLoader passes to
 * InterstitialAd.load. On success the ad is stored in loadedAd and given an InterstitialListener.
 * It is shown at once when a resume, first-launch or pending request asks for it and no other
 * full-screen ad is active; otherwise it waits for the next showInterstitial. A failed load goes
 * through onAdDismissed.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.config.AdUtils;

public class InterstitialManager {
    /**
     * Shared across instances. Null means no ad is ready, which sends InterstitialLoader down its
     * load path.
     */
    public static InterstitialAd loadedAd;
    public static boolean firstLaunch = true;
    public static boolean pendingShow;
    public static InterstitialManager instance;
    public static boolean resumeShow;
    public Context context;
    public InterstitialLoader.InterstitialEvents listener;
    public String placement = "middle_ ";

    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            onAdDismissed();
        }

        @Override
        public void onAdLoaded(InterstitialAd appOpenAdObj) {
            InterstitialAd appOpenAd = appOpenAdObj;
            try {
                InterstitialManager.loadedAd = appOpenAd;
                appOpenAd.setFullScreenContentCallback(new InterstitialListener(InterstitialManager.this));

                // Example: the first load after launch has firstLaunch true, so the ad shows even
                // without pendingShow. A load with all three flags false only stores the ad.
                if (InterstitialManager.resumeShow || InterstitialManager.firstLaunch || pendingShow) {
                    InterstitialManager.resumeShow = false;
                    firstLaunch = false;

                    if (pendingShow) {
                        pendingShow = false;
                        AdUtils.hideLoadingDialog();
                    }

                    // only show while the app process is at least started
                    if (!AppOpenManager.isFullScreenAdActive && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        String placementTag = InterstitialManager.this.placement;

                        AppOpenManager.isFullScreenAdActive = true;
                        // The context must be an Activity. A ClassCastException is caught below,
                        // and the ad stays in loadedAd.
                        appOpenAd.show((Activity) InterstitialManager.this.context);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public final void onAdDismissed() {
        InterstitialManager.loadedAd = null;
        AppOpenManager.isFullScreenAdActive = false;
        AdUtils.hideLoadingDialog();

        // onShow is sent only when the app is RESUMED; otherwise the caller gets no callback from
        // this path.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0)
            if (listener != null)
                listener.onShow();
    }
}
