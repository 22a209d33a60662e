package app.ads.banner;

import android.widget.FrameLayout;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import d.z.t;

import e.d.b.b.a.c_2;
import e.d.b.b.a.m;

/**
 * A failed load hands the layout to t.R.
 */
public final class BannerAdListener extends c_2 {

    public final FrameLayout layout;

    public BannerAdListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void f(m loadAdError) {
        t.R(layout);
    }

    @Override
    public void B() {
        // Flags the next app-open ad to be skipped after callback B.
        AppOpenManager.skipNextAd = true;
    }
}
