/*
 * Ends the splash ad shown from AppOpenLoadCallback: it clears AppOpenManager's active flag on
 * dismissal and then moves the splash on.
 */
package app.ads.splash;

import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.home.listener.SplashAdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Callback handler for AppOpen full screen events. */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenLoadCallback loadCallback;

    public AppOpenFullScreenCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The flag is cleared first. Navigation happens only when the load callback has an
        // adLoader, which is cast to SplashAdCallback to reach its activity.
        AppOpenManager.isFullScreenAdActive = false;
        if (loadCallback.adLoader != null) {
            SplashActivity.navigateNext(((SplashAdCallback) loadCallback.adLoader).activity);
        }
    }

    /** Called when fullscreen content failed to show so we need to proceed. */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError errorCode) {
        // SplashNavigator.proceed resets AdUtils, clears the active flag and navigates.
        loadCallback.navigator.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
