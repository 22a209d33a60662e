package app.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import d.r.r;

import e.d.b.b.a.l;
import e.d.b.b.a.m;
import e.d.b.b.a.u.a;
import e.d.b.b.a.u.a.a_2;
import ads.internal.c9;
import ads.internal.ok;

/** Load callback handler for AppOpen ad loading process. */
public class AppOpenLoadListener extends a_2 {

    /**
     * Supplies the listener attached to each loaded ad and the proceedToMain fallback.
     */
    public final SplashAdLoader loader;
    public final Context context;

    public AppOpenLoadListener(SplashAdLoader splashAdLoader, Context context) {

        this.loader = splashAdLoader;
        this.context = context;
    }


    @Override
    public void a(m loadAdError) {

        Log.e("Splash", " onAdFailedToLoad: " + loadAdError.toString());
        Log.e("Splash"," onAdFailedToLoad: " + loadAdError.b);
        // A failed load still leaves the splash.
        SplashAdLoader.proceedToMain(loader);
    }

    @Override
    public void b(Object ad) {
        a loadedAd = (a) ad;

        l openListener = loader.openListener;
        ok appOpenAd = (ok) loadedAd;
        // The loader's listener is stored on the ad before it is shown, so its callbacks reach
        // SplashAdLoader.
        appOpenAd.b.b = openListener;
        // Only show while the app is at least started (in the foreground)
        if (r.s.p.b_3.compareTo(d.r.e_2.b.STARTED) >= 0) {
            // The flag is set before the show call. context must be an Activity, since it is cast.
            AppOpenManager.isFullScreenAdActive = true;
            Activity activity = (Activity) context;
            try {
                appOpenAd.a.h1(new e.d.b.b.e.b<>(activity), appOpenAd.b);
            } catch (RemoteException exception) {
                // A RemoteException here is only logged.
                c9.y5("#007 Could not call remote method.", exception);
            }
        } else {
            // Below STARTED the ad is not shown and the flag is false. Nothing navigates on this
            // path.
            AppOpenManager.isFullScreenAdActive = false;

        }

    }

}
