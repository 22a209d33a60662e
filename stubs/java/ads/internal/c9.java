/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the SDK's logging helper (c9.p5, c9.V4, c9.y5), here android.util.Log.
 */
package ads.internal;

import android.util.Log;

public final class c9 {

    private static final String TAG = "Ads";

    /** Logs an error with its cause. */
    public static void p5(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a warning with its cause. */
    public static void V4(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Logs a failed call of the ad, with its cause. */
    public static void y5(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
