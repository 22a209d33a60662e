/*
 * InterstitialManager sets this callback on each loaded interstitial. Closing the ad or failing to
 * show it clears the static loadedAd and the AppOpenManager full-screen flag, then calls onFail on
 * the manager's events listener when one is set.
 */
package app.ads.interstitial;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.config.AdUtils;

public class InterstitialListener extends FullScreenContentCallback {
    public final InterstitialManager listener;

    public InterstitialListener(InterstitialManager listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialManager.loadedAd = null;
        AppOpenManager.isFullScreenAdActive = false;

        if (listener.listener != null)
            listener.listener.onFail();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialManager.loadedAd = null;
        AppOpenManager.isFullScreenAdActive = false;

        AdUtils.hideLoadingDialog();
        if (listener.listener != null)
            listener.listener.onFail();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared once the ad is on screen, so the next showInterstitial finds no ready ad and
        // loads a new one.
        InterstitialManager.loadedAd = null;
    }
}
