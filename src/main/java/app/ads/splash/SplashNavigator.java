package app.ads.splash;

import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.home.listener.SplashAdCallback;
import ads.config.AdUtils;
import ads.config.ConfigMarker;

/** Orchestrator to manage the app's splash state and provide easy access to it. */
public class SplashNavigator {

    /**
     * One shared instance, held statically.
     */
    public static SplashNavigator instance;
    public ConfigMarker splashLoader;
    public String status = "";
    /** The interstitial unit the splash loads. */
    public String adUnitId;

    /**
     * Resets ad state and clears the full-screen flag, then leaves the splash. Without
     * splashLoader only the reset happens.
     */
    public final void proceed() {

        AdUtils.reset();
        AppOpenManager.isFullScreenAdActive = false;
        if (splashLoader != null) {
            SplashActivity.navigateNext(((SplashAdCallback) splashLoader).activity);
        }
    }

}
