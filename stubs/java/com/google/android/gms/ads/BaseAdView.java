/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class BaseAdView, written from the app's callers.
 * It is a stand-in, not the real SDK: loadAd shows a plain "Test Ad" label for a configured unit
 * and reports onAdLoaded, or reports onAdFailedToLoad for an empty unit or with no network, on the main thread after
 * the call returns. A tap on the banner reports onAdClicked. No network, no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.internal.AdsStandIn;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final String unit = adUnitId;
        AdsStandIn.post(() -> {
            LoadAdError error = AdsStandIn.loadError(getContext(), unit);
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
