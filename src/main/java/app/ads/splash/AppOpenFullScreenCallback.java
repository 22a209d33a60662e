package app.ads.splash;

import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.home.listener.SplashAdCallback;

import e.d.b.b.a.l;

/** Callback handler for AppOpen full screen events. */
public class AppOpenFullScreenCallback extends l {

    /**
     * Holds the navigator and splash ConfigMarker of the load that created this callback.
     */
    public final AppOpenLoadCallback loadCallback;

    public AppOpenFullScreenCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        // The flag is cleared before navigating. Navigation is skipped when no loader was given.
        AppOpenManager.isFullScreenAdActive = false;
        if (loadCallback.adLoader != null) {
            SplashActivity.navigateNext(((SplashAdCallback) loadCallback.adLoader).activity);
        }
    }

    /** Called when fullscreen content failed to show so we need to proceed. */
    @Override
    public void b(e.d.b.b.a.a errorCode) {
        loadCallback.navigator.proceed();
    }

    @Override
    public void c() {
    }
}
