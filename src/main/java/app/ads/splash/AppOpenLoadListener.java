/*
 * Shows a loaded app-open ad on the splash screen, but only while the process is at least STARTED.
 * On a load failure, or when the app is in the background, it goes straight to proceedToMain. The
 * loader's openListener is set on the ad before the show call.
 */
package app.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import ads.internal.c9;
import ads.internal.ok;

/** Load callback handler for AppOpen ad loading process. */
public class AppOpenLoadListener extends AppOpenAdLoadCallback {

    public final SplashAdLoader loader;
    /**
     * This must be an Activity, because it is cast when the ad is shown.
     */
    public final Context context;

    public AppOpenLoadListener(SplashAdLoader splashAdLoader, Context context) {

        this.loader = splashAdLoader;
        this.context = context;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        Log.e("Splash", " onAdFailedToLoad: " + loadAdError.toString());
        Log.e("Splash"," onAdFailedToLoad: " + loadAdError.b);
        // A failed load skips the ad: proceedToMain sets up the app-open manager and navigates.
        SplashAdLoader.proceedToMain(loader);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenAd loadedAd = ad;

        FullScreenContentCallback openListener = loader.openListener;
        ok appOpenAd = (ok) loadedAd;
        // Stores the loader's openListener on the loaded ad before the show call below.
        appOpenAd.b.b = openListener;
        // Only show while the app is at least started (in the foreground)
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // The flag is raised before showing, so it is already true while the ad is on screen.
            AppOpenManager.isFullScreenAdActive = true;
            Activity activity = (Activity) context;
            try {
                appOpenAd.a.h1(ObjectWrapper.wrap(activity), appOpenAd.b);
            } catch (RemoteException exception) {
                // On RemoteException only a log line is written. This method neither clears the
                // flag nor calls proceedToMain.
                c9.y5("#007 Could not call remote method.", exception);
            }
        } else {
            // Below STARTED the ad is not shown and the flag is false; the splash goes on as on a
            // failed load.
            AppOpenManager.isFullScreenAdActive = false;
            SplashAdLoader.proceedToMain(loader);

        }

    }

}
