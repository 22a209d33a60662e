package app.ads.banner;

import android.widget.FrameLayout;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A failed load hands the layout to AppUtils.hideBanner.
 */
public final class BannerAdListener extends AdListener {

    public final FrameLayout layout;

    public BannerAdListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppUtils.hideBanner(layout);
    }

    @Override
    public void onAdClicked() {
        // Flags the next app-open ad to be skipped after a click.
        AppOpenManager.skipNextAd = true;
    }
}
