package app.ads.splash;

import android.app.Activity;
import android.content.Context;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import ads.config.AdUtils;
import ads.config.ConfigMarker;

/** Load callback handler for AppOpen ad loading process. */
public class AppOpenLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Used to leave the splash when the load fails.
     */
    public final SplashNavigator navigator;
    public final ConfigMarker adLoader;
    public final Context context;

    public AppOpenLoadCallback(SplashNavigator navigator, ConfigMarker adLoader, Context context) {
        this.navigator = navigator;
        this.adLoader = adLoader;
        this.context = context;
    }

    /**
     * A failed load still moves on from the splash.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        navigator.proceed();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd loadedAd = ad;
        // The full-screen callback is attached before any show call.
        loadedAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        // Only show while the app is at least started (in the foreground)
        if (context != null && !((Activity) context).isFinishing() && !AdUtils.isPremium(context)
                && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // The flag is set just before showing. context must be an Activity, since it is cast.
            // When any condition fails, nothing is shown and the splash goes on as on a failed load.
            AppOpenManager.isFullScreenAdActive = true;
            loadedAd.show((Activity) context);
        } else {
            navigator.proceed();
        }
    }

}
