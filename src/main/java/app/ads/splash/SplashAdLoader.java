/*
 * Holds the splash app-open state and one FullScreenContentCallback whose dismiss and failure
 * paths both end in app-open manager setup and navigation. proceedToMain is that shared end step,
 * and AppOpenLoadListener also calls it.
 */
package app.ads.splash;

import com.example.language.voicetranslator.Activity.MyApplication;
import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.home.listener.SplashAdCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import ads.config.ConfigMarker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Orchestrator to manage the app's splash state and provide easy access to it. */
public class SplashAdLoader {

    public static SplashAdLoader instance;
    public String status = "";
    public ConfigMarker splashCallback;
    public FullScreenContentCallback openListener;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /** The app-open unit the splash loads. */
    public String adUnitId;

    /**
     * Builds openListener once per instance. Its callbacks read splashCallback when they fire, so
     * a value set later is still used.
     */
    public SplashAdLoader() {

        openListener = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before setup and navigation, so the app-open manager starts with no ad
                // marked active.
                AppOpenManager.isFullScreenAdActive = false;

                if(MyApplication.getInstance() != null) {
                    MyApplication.getInstance().initAppOpenManager();
                }

                if (splashCallback != null) {
                    SplashActivity.navigateNext(((SplashAdCallback) splashCallback).activity);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.isFullScreenAdActive = false;

                // Clearing the flag here matters because proceedToMain does not touch it.
                proceedToMain(SplashAdLoader.this);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };
    }

    /**
     * Does nothing beyond manager setup when splashCallback is null. A null loader throws
     * NullPointerException.
     */
    public static void proceedToMain(SplashAdLoader loader) {

        if(MyApplication.getInstance() != null) {
            MyApplication.getInstance().initAppOpenManager();
        }

        if (loader.splashCallback != null) {
            SplashActivity.navigateNext(((SplashAdCallback) loader.splashCallback).activity);
        }
    }
}
