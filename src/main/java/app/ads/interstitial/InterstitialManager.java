package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import d.r.e_2;
import d.r.r;

import e.d.b.b.a.m;

import ads.config.AdUtils;

/**
 * A shown ad can come from a show requested before loading finished, or be kept in loadedAd for a
 * later showInterstitial.
 */
public class InterstitialManager {
    public static e.d.b.b.a.a0.a loadedAd;
    public static boolean firstLaunch = true;
    public static boolean pendingShow;
    public static InterstitialManager instance;
    public static boolean resumeShow;
    public Context context;
    public InterstitialLoader.InterstitialEvents listener;
    public String placement = "middle_ ";

    public e.d.b.b.a.a0.b loadCallback = new e.d.b.b.a.a0.b() {
        @Override
        public void a(m loadAdError) {
            onAdDismissed();
        }

        @Override
        public void b(Object appOpenAdObj) {
            e.d.b.b.a.a0.a appOpenAd = (e.d.b.b.a.a0.a) appOpenAdObj;
            try {
                InterstitialManager.loadedAd = appOpenAd;
                appOpenAd.b(new InterstitialListener(InterstitialManager.this));

                // Shows straight after loading only if a resume, the first launch or
                // InterstitialLoader's pendingShow asked for it; otherwise the ad stays cached.
                if (InterstitialManager.resumeShow || InterstitialManager.firstLaunch || pendingShow) {
                    InterstitialManager.resumeShow = false;
                    firstLaunch = false;

                    // pendingShow means InterstitialLoader put up the loading dialog, so it is
                    // taken down here.
                    if (pendingShow) {
                        pendingShow = false;
                        AdUtils.hideLoadingDialog();
                    }

                    // only show while the app process is at least started
                    if (!AppOpenManager.isFullScreenAdActive && r.s.p.b_3.compareTo(e_2.b.STARTED) >= 0) {
                        String placementTag = InterstitialManager.this.placement;

                        // Set before showing so nothing else starts a full-screen ad on top of
                        // this one.
                        AppOpenManager.isFullScreenAdActive = true;
                        appOpenAd.c((Activity) InterstitialManager.this.context);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Resets ad state and hides the dialog; the listener's onShow runs only when the lifecycle
     * state is at least RESUMED.
     */
    public final void onAdDismissed() {
        InterstitialManager.loadedAd = null;
        AppOpenManager.isFullScreenAdActive = false;
        AdUtils.hideLoadingDialog();

        if (r.s.p.b_3.compareTo(e_2.b.RESUMED) >= 0)
            if (listener != null)
                listener.onShow();
    }
}
