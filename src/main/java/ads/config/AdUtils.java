package ads.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.TypedValue;

import com.example.language.voicetranslator.Activity.PermissionActivity;
import com.example.language.voicetranslator.Activity.SplashActivity;
import com.google.android.gms.ads.AdRequest;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The checks and small helpers every ad placement shares: whether ads may be shown at all, the
 * server's on/off switch, the shared loading dialog, the ad request and the more-apps decoding.
 */
public class AdUtils {

    /**
     * The "ads_status" the ads configuration server last answered; null until it answers. "0" or
     * "false" turns every ad format off.
     */
    public static String adsStatus;

    /** The loading dialog InterstitialLoader puts up while an interstitial loads. */
    public static AlertDialog loadingDialog;

    /**
     * The flag isPremium reads. The app sells nothing, so nothing sets it, and ads stay in force.
     */
    public static final String PREMIUM_KEY = "isPremium";

    /**
     * The screens over which the app-open ad is never shown: the splash shows its own ad, and the
     * permission screen sends the user to the system settings and back.
     */
    public static final List<Class<? extends Activity>> blockedActivities =
            Arrays.asList(SplashActivity.class, PermissionActivity.class);

    /** True for null and for text that is empty or only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** The purchase check: a stored flag, under the package-named preferences. */
    public static boolean isPremium(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(PREMIUM_KEY, false);
    }

    /** Ads may be requested here: the user has not bought the app off ads and the network is up. */
    public static boolean shouldShowAds(Context context) {
        return !isPremium(context) && isNetworkAvailable(context);
    }

    /** shouldShowAds, and the server has not switched ads off. */
    public static boolean canShowAds(Context context) {
        return shouldShowAds(context) && isAdsEnabled();
    }

    /**
     * The server's switch. Until the server has answered, ads count as on, so the first launch
     * runs on the built-in configuration.
     */
    public static boolean isAdsEnabled() {
        if (isEmpty(adsStatus)) {
            return true;
        }
        return !adsStatus.trim().equals("0") && !adsStatus.trim().equalsIgnoreCase("false");
    }

    /** The configuration has one switch, ads_status, for every format: native ads follow it. */
    public static boolean isNativeAdEnabled() {
        return isAdsEnabled();
    }

    /** The app-open ad follows the server's switch too. */
    public static boolean isAppOpenEnabled() {
        return isAdsEnabled();
    }

    /** The interstitial between screens follows the server's switch too. */
    public static boolean shouldShowInterstitial() {
        return isAdsEnabled();
    }

    /** True when the activity is one over which no app-open ad is shown. */
    public static boolean isBlockedActivity(Activity activity) {
        return activity != null && blockedActivities.contains(activity.getClass());
    }

    /** True for an activity that is already destroyed; any other context counts as alive. */
    public static boolean isActivityDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** A plain ad request: the app sets no targeting. */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Takes down the loading dialog when it shows; the dialog itself is kept for the next load. */
    public static void hideLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            // The activity that owned the dialog may be gone already.
            e.printStackTrace();
        }
    }

    /**
     * Clears the ad state a screen leaves behind: the loading dialog is taken down and dropped,
     * since it belongs to the screen being left.
     */
    public static void reset() {
        hideLoadingDialog();
        loadingDialog = null;
    }

    /** Converts dp to pixels on this device. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Decodes the server's base64 "moreapps" value into its JSON text. Empty or undecodable input
     * gives "".
     */
    public static String decode(Context context, String base64) {
        if (isEmpty(base64)) {
            return "";
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
