/*
 * Static holder for app-wide flags, preference key names and counters; the native ad counter is
 * loaded from the package-named preferences when the class is first used, which needs
 * MyApplication.getInstance() to return a context.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import ads.config.AdUtils;
import com.example.language.voicetranslator.Activity.MyApplication;

public class Prefs {


    static {
        Context c = MyApplication.getInstance();
        SharedPreferences prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit();
        String counterS = prefs.getString("native_recyclerview_counter", "");
        // An empty stored value gives 5; a non-numeric one throws during class loading.
        counter = AdUtils.isEmpty(counterS) ? 5 : Integer.parseInt(counterS);
    }


    public static boolean rateDialogShown = false;
    public static String installKey = "isInstall_First";
    public static String langKey = "My_Lang";
    public static String ratingKey = "is_Rating";

    public static int launchCount = 0;
    /**
     * Must stay without an initializer: static code runs in textual order, so one here would
     * overwrite the value the block above loaded.
     */
    public static int counter;
    public static boolean reviewPrompted;

    /**
     * The translate endpoint, saved like the ad endpoint AdBase. It defaults to the public one and
     * ends in "/", so callers append "translate_a/single?...".
     */
    public static String translateBase(Context c) {
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
                .getString("TranslateBase", "https://translate.googleapis.com/");
    }
}
