/*
 * Builds and fills native ad views for the ad loaders and routes ad keys to them. inflateAdView
 * inflates the ad layout, applies an optional button height, color and corner radius read from the
 * app's SharedPreferences, and registers the asset views. populateAdView then copies the headline,
 * body, call to action, media and icon from a NativeAd into such a view. showAdOfType and
 * showAdForKey send a key such as "native_big_home" to one of five loader classes: the first shows
 * an ad in a container and the second preloads by unit id. showMoreAppsOrHide is the fallback when
 * there is no network or ads are disabled, and NativeAdManager also calls it after a failed load.
 * It either hides the container or fills it with more-apps content.
 */
package app.ads.nativead;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.all.language.voice.translator.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import ads.config.AdConfigStore;
import ads.config.AdUtils;

import app.util.AppUtils;

import ads.internal.c9;
import ads.internal.du;
import ads.internal.j90;
import ads.internal.k90;

public class NativeAdViews {

    public static Context appContext;

    public static NativeAdView inflateAdView(Context context, FrameLayout frameLayout) {

        // Inflated with attachToRoot false, so the returned view is not yet in frameLayout and
        // callers add it themselves.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                .inflate(
                        R.layout.ad_unified_bg_native, frameLayout, false);

        if (adView == null) {
            return null;
        }

        TextView tv_native_label;
        MaterialButton materialButton;

        tv_native_label = (TextView)adView.findViewById(R.id.ad_label);
        materialButton = adView.findViewById(R.id.ad_call_to_action);

        // Reads the preferences file named after the package in mode 0; each styling value is a
        // string, and an empty one keeps the layout default.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = preferences.edit();

        String str_button_color = preferences.getString("native_button_color", "");
        String str_button_height = preferences.getString("native_button_height", "");
        String str_button_cornerradius = preferences.getString("native_button_cornerradius", "");

        // The height is given in dp and converted to pixels, so "48" becomes 48 dp; a non-numeric
        // value throws, the error is caught and the layout height is kept.
        if (!AdUtils.isEmpty(str_button_height)) {
            try {
                ViewGroup.LayoutParams params = materialButton.getLayoutParams();
                params.height = AdUtils.dpToPx(context, Integer.parseInt(str_button_height));
                materialButton.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!AdUtils.isEmpty(str_button_color)) {
            // Only values starting with "#", such as "#FF5722", are parsed. The same tint goes to
            // both the label and the button, and an invalid color is caught below.
            if (str_button_color.startsWith("#")) {
                try {
                    tv_native_label.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(str_button_color)));
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(str_button_color)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!AdUtils.isEmpty(str_button_cornerradius)) {
            try {
                // The radius string is applied as raw pixels with no dp conversion, unlike the
                // height above.
                materialButton.setCornerRadius(Integer.parseInt(str_button_cornerradius));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registering these views lets populateAdView reach them later through the getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        return adView;
    }

    /**
     * Hides the frame unless "show_moreapps_on_allbig_native" is "true", the decoded "moreapps"
     * list is non-empty, and the network is up; otherwise it hands the list to AppUtils.showMoreApps.
     */
    public static void showMoreAppsOrHide(Context context, FrameLayout frameLayout) {

        String contextText = " " + context;
        String layoutText = " " + frameLayout;

        // Without a context the preferences cannot be read, so the frame is simply hidden.
        if (context == null) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (frameLayout == null) {
            return;
        }

        SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor mPrefsEdit = mPrefs.edit();

        String show_moreapps_on_allbig_native = mPrefs.getString("show_moreapps_on_allbig_native", "");

        // Any value other than "true", in any case, hides the frame.
        if (AdUtils.isEmpty(show_moreapps_on_allbig_native) || !show_moreapps_on_allbig_native.equalsIgnoreCase("true")) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }

        String moreapps_array_base64 = mPrefs.getString("moreapps", "");

        String moreapps_array = AdUtils.decode(context, moreapps_array_base64);

        // The decoded text is treated as an array string, and "[]" or a bare "[{" counts as empty.
        if (AdUtils.isEmpty(moreapps_array) || moreapps_array.equalsIgnoreCase("[]") || moreapps_array.trim().equalsIgnoreCase("[{")) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }

        // The network is checked last, after the preference reads.
        if (!AdUtils.isNetworkAvailable(context)) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }

        AppUtils.showMoreApps(context, frameLayout, moreapps_array, "Big");
    }

    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        // Any exception from a missing view or a failed cast is caught at the bottom and leaves
        // the view partly filled.
        try {

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            TextView bodyView = (TextView) adView.getBodyView();
            String body;
            try {
                // The body and call to action are read through the cast to k90; a RemoteException
                // yields null text, which empties the TextView.
                body = ((k90)nativeAd).a.b();
            } catch (RemoteException e) {
                c9.V4("", e);
                body = null;
            }
            bodyView.setText(body);

            Button callToActionView = (Button) adView.getCallToActionView();
            String callToAction;
            try {
                callToAction = ((k90)nativeAd).a.g();
            } catch (RemoteException e) {
                c9.V4("", e);
                callToAction = null;
            }
            callToActionView.setText(callToAction);

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // An ad with no icon leaves the icon view INVISIBLE, so it keeps its space in the
            // layout.
            if (((k90)nativeAd).c == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((k90)nativeAd).c.b_3);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // setNativeAd is called after the asset views are filled and ties this ad to the view.
            adView.setNativeAd(nativeAd);

            // Attach the video controller, then register callbacks when video content is present
            du mediaContent = (du) nativeAd.getMediaContent();
            try {
                if (mediaContent.a.d() != null) {
                    mediaContent.b.b(mediaContent.a.d());
                }
            } catch (RemoteException e) {
                c9.V4("Exception occurred while getting video controller", e);
            }

            VideoController vcmain = mediaContent.b;
            boolean hasVideoContent;
            // vcmain.b is read while holding the lock on vcmain.a.
            synchronized (vcmain.a) {
                hasVideoContent = vcmain.b != null;
            }

            if (hasVideoContent) {
                // The registered callback overrides only onVideoEnd, and its body is empty.
                vcmain.setVideoLifecycleCallbacks(
                        new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAdForKey(Context context, String adKey) {

        AdConfigStore store = new AdConfigStore(context);
        String adUnitId = store.getAdUnit(adKey);

        // A key with no configured unit id does nothing.
        if (AdUtils.isEmpty(adUnitId)) return;

        // Keys not listed here are ignored. Example: "native_big_exit" calls
        // NativeAdManager.loadNativeAd with a null view, so the ad is placed into
        // NativeAdManager.container once it loads, if a container was set.
        switch (adKey) {
            case "native_big_language":
                NativeAdLoaderLogged.loadAd(context, null, adUnitId);
                break;
            case "native_big_home":
                NativeAdLoaderPrimary.loadAd(context, null, adUnitId);
                break;
            case "native_big_list":
                NativeAdLoaderSecondary.loadAd(context, null, adUnitId);
                break;
            case "native_big_allother":
                NativeAdLoaderTertiary.loadAd(context, null, adUnitId);
                break;
            case "native_big_exit":
                NativeAdManager.loadNativeAd(context, null, adUnitId);
                break;
        }
    }

    public static void showAdOfType(Context context, FrameLayout container, String adKey) {

        // Stored statically, so it always holds the context of the latest caller.
        appContext = context;

        if (!AdUtils.isNetworkAvailable(appContext)) {
            showMoreAppsOrHide(appContext, container);
            return;
        }

        // Disabled ads get the same fallback as being offline.
        if (!AdUtils.isNativeAdEnabled()) {
            showMoreAppsOrHide(appContext, container);
            return;
        }

        // The key name, not a unit id, is passed on; NativeAdManager.showNativeAd resolves the
        // unit id itself. An unknown key leaves the container untouched.
        switch (adKey) {
            case "native_big_language":
                NativeAdLoaderLogged.showAd(context, container, adKey);
                break;
            case "native_big_home":
                NativeAdLoaderPrimary.showAd(context, container, adKey);
                break;
            case "native_big_list":
                NativeAdLoaderSecondary.showAd(context, container, adKey);
                break;
            case "native_big_allother":
                NativeAdLoaderTertiary.showAd(context, container, adKey);
                break;
            case "native_big_exit":
                NativeAdManager.showNativeAd(context, container, adKey);
                break;
        }
    }
}
