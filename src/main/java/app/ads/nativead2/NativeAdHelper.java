/*
 * Builds, styles and fills a small native ad view, and falls back to a "more apps" panel or a
 * hidden frame when no ad can be shown. nativeAdLoader picks one of two static holders,
 * NativeAdLoader or NativeAdPreloader, by type string and drives it through its context,
 * container, nativeAd, adLoaded and adUnitId fields, which a later call overwrites. A view must
 * come from inflateNativeAd before populateAdView, because populateAdView reads the asset views
 * that inflateNativeAd registers. preloadNativeAd starts a load with no view, so the ad is only
 * kept in the holder.
 */
package app.ads.nativead2;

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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import app.util.AppUtils;

import ads.config.AdConfigStore;
import ads.config.AdUtils;
import ads.internal.c9;
import ads.internal.j90;
import ads.internal.k90;

public class NativeAdHelper {
    /**
     * Holds the context from the most recent nativeAdLoader call and is reused for the more-apps
     * fallback when offline or when native ads are disabled.
     */
    public static Context appContext;

    /**
     * Inflates with attachToRoot false, so nothing appears until a caller adds the view. Three
     * optional style strings come from the preferences file named after the package, and each is
     * applied in its own try, so one bad value keeps its default while the others still apply.
     */
    public static NativeAdView inflateNativeAd(
            Context context,
            FrameLayout frameLayout) {

        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(
                R.layout.ad_unified_small, frameLayout, false);

        if (adView == null) {

            return null;
        }

        TextView textView;
        MaterialButton materialButton;

        textView = adView.findViewById(R.id.ad_label);
        materialButton = adView.findViewById(R.id.ad_call_to_action);

        SharedPreferences configSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor configEditor = configSharedPreferences.edit();

        String native_button_color, native_button_height, native_button_cornerradius;
        native_button_color = configSharedPreferences.getString("native_button_color", "");
        native_button_height = configSharedPreferences.getString("native_button_height", "");
        native_button_cornerradius = configSharedPreferences.getString("native_button_cornerradius", "");

        // The height is taken as dp: a value of "48" becomes dpToPx(context, 48). A value that is
        // not a number throws NumberFormatException, which is caught, and the layout height stays
        // as inflated.
        if (!AdUtils.isEmpty(native_button_height)) {

            try {

                ViewGroup.LayoutParams layoutParams = materialButton.getLayoutParams();
                layoutParams.height = AdUtils.dpToPx(context, Integer.parseInt(native_button_height));
                materialButton.setLayoutParams(layoutParams);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        if (!AdUtils.isEmpty(native_button_color)) {

            // Only values starting with "#" are parsed, such as "#FF5722" or an eight-digit form
            // with alpha. The same tint goes to both the label and the button, and a malformed
            // value is caught before either changes.
            if (native_button_color.startsWith("#")) {

                try {

                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(native_button_color)));
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(native_button_color)));


                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }

        if (!AdUtils.isEmpty(native_button_cornerradius)) {

            try {

                // The radius is passed as a raw int with no dp conversion, unlike the height, so
                // "12" gives a 12 px radius.
                materialButton.setCornerRadius(Integer.parseInt(native_button_cornerradius));

            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        // These registrations let populateAdView find the asset views through the getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        return adView;
    }

    /**
     * The panel shows only when context and frame are non-null, the flag equals "true" in any
     * case, the decoded list is usable and the network is up. Every other path ends at the bottom
     * and hides the frame, if there is one.
     */
    public static void showMoreAppsSmall(Context context, FrameLayout frameLayout) {

        if (context != null) {
            if (frameLayout == null) {
                return;
            }

            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor configEditor = sharedPreferences.edit();

            String showMoreApps = sharedPreferences.getString("show_moreapps_on_allsmall_native", "");
            if (!AdUtils.isEmpty(showMoreApps)) {

                if (showMoreApps.equalsIgnoreCase("true")) {

                    String moreApps = sharedPreferences.getString("moreapps", "");

                    String moreAppsJson = AdUtils.decode(context, moreApps);

                    // Treats an empty value, "[]", and a value that trims to "[{" as having no
                    // apps to list.
                    if (
                            !AdUtils.isEmpty(moreAppsJson) &&
                                    !moreAppsJson.equalsIgnoreCase("[]") &&
                                    !moreAppsJson.trim().equalsIgnoreCase("[{")
                    ) {

                        if (AdUtils.isNetworkAvailable(context)) {

                            AppUtils.showMoreApps(context, frameLayout, moreAppsJson, "Small");

                            return;
                        }
                    }
                }
            }
        }

        // Reached on every path that did not show the panel, including a null context with a
        // non-null frame.
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception in this method, such as a ClassCastException or a missing view, is caught by
     * the outer try. In that case the view is left partly filled and setNativeAd may never be
     * called.
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

            TextView bodyView = (TextView) nativeAdView.getBodyView();
            String body;
            try {
                // A RemoteException is logged and the body is set to null, so the body view shows
                // no text.
                body = ((k90) nativeAd).a.b();
            } catch (RemoteException exception) {
                c9.V4("", exception);
                body = null;
            }
            bodyView.setText(body);

            Button callToActionView = (Button) nativeAdView.getCallToActionView();
            String callToAction = null;
            try {
                // On RemoteException callToAction stays null, so the button ends up with empty
                // text.
                callToAction = ((k90) nativeAd).a.g();
            } catch (RemoteException exception) {
                c9.V4("", exception);
            }
            callToActionView.setText(callToAction);

            // The icon may be missing, so check before trying to display it.
            j90 icon = ((k90) nativeAd).c;

            // INVISIBLE keeps the icon's space in the layout, so the text does not shift when an
            // ad has no icon.
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.b_3);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // Assign the native ad object to the ad view.
            nativeAdView.setNativeAd(nativeAd);
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * When online, any type other than the two cases does nothing and leaves the frame untouched.
     * When offline, showMoreAppsSmall checks the network again, so the frame is simply hidden.
     */
    public static void nativeAdLoader(Context context, FrameLayout frameLayout, String type) {

        appContext = context;


        if (AdUtils.isNetworkAvailable(context)) {

            // With native ads disabled, the more-apps panel is used instead; that path still needs
            // the flag and the network check inside showMoreAppsSmall.
            if (!AdUtils.isNativeAdEnabled()) {
                showMoreAppsSmall(NativeAdHelper.appContext, frameLayout);
                return;
            }

            switch (type) {

                case "native_small_middle": {

                    // Stores the context and container on NativeAdLoader; the steps below read
                    // them back from there, not from the arguments.
                    NativeAdLoader.context = context;
                    NativeAdLoader.container = frameLayout;

                    if (AdUtils.isNetworkAvailable(NativeAdLoader.context)) {

                        FrameLayout container = NativeAdLoader.container;
                        if (container == null) {
                            // No container to show in, only load the ad
                            NativeAdLoader.loadNativeAd(NativeAdLoader.context, null, NativeAdLoader.adUnitId);
                            return;
                        }

                        NativeAdView adView = inflateNativeAd(NativeAdLoader.context, container);
                        if (adView == null) {
                            return;
                        }

                        boolean isAdShown = NativeAdLoader.adLoaded;
                        NativeAd nativeAd = NativeAdLoader.nativeAd;
                        // A held ad is reused only when it is non-null and adLoaded is false;
                        // otherwise a fresh load starts below.
                        if (nativeAd != null && !isAdShown) {
                            // Show the ad that is already loaded
                            populateAdView(nativeAd, adView);
                            if (NativeAdLoader.container != null) {
                                NativeAdLoader.container.removeAllViews();
                                NativeAdLoader.container.addView(adView);
                            }
                            return;
                        }

                        // A non-empty unit id is stored and loaded straight into this view. An
                        // empty id falls through to the more-apps fallback.
                        String adUnitId = new AdConfigStore(NativeAdLoader.context).getAdUnit(type);
                        if (!AdUtils.isEmpty(adUnitId)) {
                            NativeAdLoader.adUnitId = adUnitId;
                            NativeAdLoader.loadNativeAd(NativeAdLoader.context, adView, adUnitId);
                            return;
                        }
                    }

                    // Reached when the second network check fails or the unit id is empty.
                    showMoreAppsSmall(NativeAdLoader.context, NativeAdLoader.container);

                    break;
                }

                // Mirrors the case above with NativeAdPreloader's static fields and this type's
                // unit id.
                case "native_small_allother": {

                    NativeAdPreloader.context = context;
                    NativeAdPreloader.container = frameLayout;

                    if (AdUtils.isNetworkAvailable(NativeAdPreloader.context)) {

                        FrameLayout container = NativeAdPreloader.container;
                        if (container == null) {
                            // No container to show in, only load the ad
                            NativeAdPreloader.loadNativeAd(NativeAdPreloader.context, null, NativeAdPreloader.adUnitId);
                            return;
                        }

                        NativeAdView adView = inflateNativeAd(NativeAdPreloader.context, container);
                        if (adView == null) {
                            return;
                        }

                        boolean isAdShown = NativeAdPreloader.adLoaded;
                        NativeAd nativeAd = NativeAdPreloader.nativeAd;
                        if (nativeAd != null && !isAdShown) {
                            // Show the ad that is already loaded
                            populateAdView(nativeAd, adView);
                            if (NativeAdPreloader.container != null) {
                                NativeAdPreloader.container.removeAllViews();
                                NativeAdPreloader.container.addView(adView);
                            }
                            return;
                        }

                        String adUnitId = new AdConfigStore(NativeAdPreloader.context).getAdUnit(type);
                        if (!AdUtils.isEmpty(adUnitId)) {
                            NativeAdPreloader.adUnitId = adUnitId;
                            NativeAdPreloader.loadNativeAd(NativeAdPreloader.context, adView, adUnitId);
                            return;
                        }
                    }

                    showMoreAppsSmall(NativeAdPreloader.context, NativeAdPreloader.container);

                    break;
                }


            }
        } else {

            showMoreAppsSmall(appContext, frameLayout);

        }

    }

    /**
     * An empty unit id or an unknown type does nothing. Passing a null view leaves the loaded ad
     * in the holder for nativeAdLoader to pick up later.
     */
    public static void preloadNativeAd(Context mActivity, String type) {

        AdConfigStore sharedPreferences = new AdConfigStore(mActivity);
        String config_key = sharedPreferences.getAdUnit(type);

        if (!AdUtils.isEmpty(config_key)) {

            switch (type) {

                case "native_small_middle":

                    NativeAdLoader.loadNativeAd(mActivity, null, config_key);
                    break;

                case "native_small_allother":

                    NativeAdPreloader.loadNativeAd(mActivity, null, config_key);

                    break;

            }
        }

    }

}
