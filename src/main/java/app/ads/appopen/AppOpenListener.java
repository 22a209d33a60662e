/*
 * Keeps the static AppOpenManager flags in step with an app-open ad on screen. Both show flags go
 * up when the ad appears. On dismissal or show failure the manager's ad is dropped, all three
 * flags are cleared and loadAd requests a replacement.
 */
package app.ads.appopen;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenListener extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    /**
     * Holds the manager whose ad field is cleared and whose loadAd is called. The flags themselves
     * are static.
     */
    public AppOpenListener(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isFullScreenAdActive = true;
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.skipNextAd = false;
        AppOpenManager.isFullScreenAdActive = false;

        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.skipNextAd = false;
        AppOpenManager.isFullScreenAdActive = false;

        appOpenManager.loadAd();
    }
}
