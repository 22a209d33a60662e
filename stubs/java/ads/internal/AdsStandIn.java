/*
 * Part of the Google Mobile Ads SDK (AdMob) stand-in: the shared behaviour of the stand-in ads.
 * It is a stand-in, not the real SDK. Every report comes on the main thread after the call that
 * asked for it returns, as the real SDK's do; a configured (non-empty) ad unit loads, an empty one
 * fails, and so does a load whose answer comes while the device has no network, as the real SDK's
 * network error; a full-screen ad's show() reports shown, then dismissed. No network, no real ads.
 */
package ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Supplier;

public final class AdsStandIn {

    public static final String DOMAIN = "com.google.android.gms.ads";
    /** The SDK's code for an invalid request, such as one without an ad unit. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdsStandIn() {
    }

    /** Runs the report on the main thread, after the current call returns. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public static boolean hasUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    /** The SDK's code for a network error. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Why a load for the unit fails now: an empty unit, or no network; null when it loads. */
    public static LoadAdError loadError(Context context, String adUnitId) {
        if (!hasUnit(adUnitId)) return emptyUnitError();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error.", DOMAIN);
        }
        return null;
    }

    public static LoadAdError emptyUnitError() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit ID is empty.", DOMAIN);
    }

    /**
     * Reports shown, then dismissed, each to the callback the ad holds when the report runs, so a
     * callback attached just after show() still hears both.
     */
    public static void showFullScreen(Supplier<FullScreenContentCallback> callback) {
        post(() -> {
            FullScreenContentCallback current = callback.get();
            if (current != null) current.onAdShowedFullScreenContent();
        });
        post(() -> {
            FullScreenContentCallback current = callback.get();
            if (current != null) current.onAdDismissedFullScreenContent();
        });
    }
}
