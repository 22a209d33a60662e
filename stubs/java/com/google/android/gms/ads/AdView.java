/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdView, the banner view, written from the
 * app's callers. It is a stand-in, not the real SDK (see BaseAdView).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
