/*
 * Persists the fetched ad configuration in the app's private shared preferences and reads ad unit
 * IDs back from it. saveConfig writes the whole data object as JSON under "data" and then each
 * field under its own key. It also resets InterstitialLoader.clickCount from the
 * middle-interstitial counter. When a more-apps URL is present, it starts FetchConfigTask to
 * download that URL's text into AdConfig.fetchedConfig. getAdUnit maps a placement name to its
 * adx1_/adx2_ key pair, and pickAdUnit chooses between the stored values. The static configUrl is
 * the hand-off between saveConfig and the background task.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.example.language.voicetranslator.adshelper.model.RestResponse;

import app.ads.interstitial.InterstitialLoader;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AdConfigStore {

    /**
     * Both fields are public and set per instance by the constructor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AdConfigStore(Context context) {
        if (prefs == null) {
            // The file name is the app's package name, so every instance reads and writes the same
            // preferences.
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        // One editor is kept for the instance's lifetime, and saveConfig reuses it for every
        // write.
        editor = prefs.edit();
    }

    /**
     * Does nothing when data is null. Each field gets its own commit, which writes synchronously,
     * so values saved before a failure stay on disk even if a later step throws.
     */
    public void saveConfig(Context context, RestResponse.Data data) {
        if (data != null) {
            String dataLog = "data ::  " + data;
            // The result of Gson().toJson(data) is stored under "data" only when it is non-empty.
            String dataToSave = new Gson().toJson(data);
            if (!AdUtils.isEmpty(dataToSave)) {
                editor.putString("data", dataToSave);
                editor.commit();
            }
            // putString with a null value removes the key, so a field missing from the response
            // clears its old value rather than keeping it.
            String ad_splash_type = data.getAd_splash_type();
            editor.putString("ad_splash_type", ad_splash_type);
            editor.commit();
            String adx1_app_open = data.getAdx1_app_open();
            editor.putString("adx1_app_open", adx1_app_open);
            editor.commit();
            String adx1_banner = data.getAdx1_banner();
            editor.putString("adx1_banner", adx1_banner);
            editor.commit();
            String adx1_interstitial_splash = data.getAdx1_interstitial_splash();
            editor.putString("adx1_interstitial_splash", adx1_interstitial_splash);
            editor.commit();
            String adx1_intersttitial_middle = data.getAdx1_intersttitial_middle();
            editor.putString("adx1_intersttitial_middle", adx1_intersttitial_middle);
            editor.commit();
            String adx1_native_big_allother = data.getAdx1_native_big_allother();
            editor.putString("adx1_native_big_allother", adx1_native_big_allother);
            editor.commit();
            String adx1_native_big_exit = data.getAdx1_native_big_exit();
            editor.putString("adx1_native_big_exit", adx1_native_big_exit);
            editor.commit();
            String adx1_native_big_home = data.getAdx1_native_big_home();
            editor.putString("adx1_native_big_home", adx1_native_big_home);
            editor.commit();
            String adx1_native_big_language = data.getAdx1_native_big_language();
            editor.putString("adx1_native_big_language", adx1_native_big_language);
            editor.commit();
            String adx1_native_small_allother = data.getAdx1_native_small_allother();
            editor.putString("adx1_native_small_allother", adx1_native_small_allother);
            editor.commit();
            String adx1_native_small_middle = data.getAdx1_native_small_middle();
            editor.putString("adx1_native_small_middle", adx1_native_small_middle);
            editor.commit();
            String adx1_reward = data.getAdx1_reward();
            editor.putString("adx1_reward", adx1_reward);
            editor.commit();
            String adx2_app_open = data.getAdx2_app_open();
            editor.putString("adx2_app_open", adx2_app_open);
            editor.commit();
            String adx2_banner = data.getAdx2_banner();
            editor.putString("adx2_banner", adx2_banner);
            editor.commit();
            String adx2_interstitial_splash = data.getAdx2_interstitial_splash();
            editor.putString("adx2_interstitial_splash", adx2_interstitial_splash);
            editor.commit();
            String adx2_intersttitial_middle = data.getAdx2_intersttitial_middle();
            editor.putString("adx2_intersttitial_middle", adx2_intersttitial_middle);
            editor.commit();
            String adx2_native_big_allother = data.getAdx2_native_big_allother();
            editor.putString("adx2_native_big_allother", adx2_native_big_allother);
            editor.commit();
            String adx2_native_big_exit = data.getAdx2_native_big_exit();
            editor.putString("adx2_native_big_exit", adx2_native_big_exit);
            editor.commit();
            String adx2_native_big_home = data.getAdx2_native_big_home();
            editor.putString("adx2_native_big_home", adx2_native_big_home);
            editor.commit();
            String adx2_native_big_language = data.getAdx2_native_big_language();
            editor.putString("adx2_native_big_language", adx2_native_big_language);
            editor.commit();
            String adx2_native_small_allother = data.getAdx2_native_small_allother();
            editor.putString("adx2_native_small_allother", adx2_native_small_allother);
            editor.commit();
            String adx2_native_small_middle = data.getAdx2_native_small_middle();
            editor.putString("adx2_native_small_middle", adx2_native_small_middle);
            editor.commit();
            String adx2_reward = data.getAdx2_reward();
            editor.putString("adx2_reward", adx2_reward);
            editor.commit();
            String intersttital_middle_counter = data.getIntersttital_middle_counter();
            // Stored under intersttital_middle_clickcounter, matching the AdConfig JSON key rather
            // than the getter's name.
            editor.putString("intersttital_middle_clickcounter", intersttital_middle_counter);
            editor.commit();
            // clickCount is set one below the configured count, so "3" gives 2. An empty value
            // leaves clickCount untouched. A non-numeric value makes parseInt throw
            // NumberFormatException, which ends saveConfig here, so the keys below and the fetch
            // are skipped.
            if (!AdUtils.isEmpty(data.getIntersttital_middle_counter())) {
                InterstitialLoader.clickCount = Integer.parseInt(data.getIntersttital_middle_counter()) - 1;
            }
            String moreapps = data.getMoreapps();
            // The same moreapps value is read again below as the URL for FetchConfigTask.
            editor.putString("moreapps", moreapps);
            editor.commit();
            String native_button_color = data.getNative_button_color();
            editor.putString("native_button_color", native_button_color);
            editor.commit();
            String native_button_cornerradius = data.getNative_button_cornerradius();
            editor.putString("native_button_cornerradius", native_button_cornerradius);
            editor.commit();
            String native_button_height = data.getNative_button_height();
            editor.putString("native_button_height", native_button_height);
            editor.commit();
            String native_recyclerview_counter = data.getNative_recyclerview_counter();
            editor.putString("native_recyclerview_counter", native_recyclerview_counter);
            editor.commit();
            String show_moreapps = data.getShow_moreapps();
            editor.putString("show_moreapps", show_moreapps);
            editor.commit();
            String show_moreapps_on_allbig_native = data.getShow_moreapps_on_allbig_native();
            editor.putString("show_moreapps_on_allbig_native", show_moreapps_on_allbig_native);
            editor.commit();
            String show_moreapps_on_allsmall_native = data.getShow_moreapps_on_allsmall_native();
            editor.putString("show_moreapps_on_allsmall_native", show_moreapps_on_allsmall_native);
            editor.commit();
            String show_native_exit_dialog = data.getShow_native_exit_dialog();
            editor.putString("show_native_exit_dialog", show_native_exit_dialog);
            editor.commit();
            // configUrl is static, so the background task reads whatever value was last saved
            // here.
            configUrl = data.getMoreapps();
            if (!AdUtils.isEmpty(configUrl)) {
                if (context != null) {
                    // execute() runs doInBackground off the calling thread and returns at once, so
                    // saveConfig does not wait for the download.
                    new FetchConfigTask().execute();
                }
            }
        }
    }

    /**
     * Set by saveConfig from the moreapps field and null until then.
     */
    public static String configUrl;

    /**
     * Maps a placement name to its pair of preference keys and returns pickAdUnit's choice.
     * native_big_list shares the allother keys, and an unknown name returns "". A null name throws
     * NullPointerException from the string switch. The key spellings must stay identical to those
     * in saveConfig.
     */
    public String getAdUnit(String adType) {
        String unit1 = "";
        switch (adType) {
            case "app_open":
                unit1 = pickAdUnit("adx1_app_open", "adx2_app_open");
                break;
            case "banner":
                unit1 = pickAdUnit("adx1_banner", "adx2_banner");
                break;
            case "interstitial_splash":
                unit1 = pickAdUnit("adx1_interstitial_splash", "adx2_interstitial_splash");
                break;
            case "interstitial_middle":
                unit1 = pickAdUnit("adx1_intersttitial_middle", "adx2_intersttitial_middle");
                break;
            case "native_big_language":
                unit1 = pickAdUnit("adx1_native_big_language", "adx2_native_big_language");
                break;
            case "native_big_home":
                unit1 = pickAdUnit("adx1_native_big_home", "adx2_native_big_home");
                break;
            case "native_big_exit":
                unit1 = pickAdUnit("adx1_native_big_exit", "adx2_native_big_exit");
                break;
            case "native_big_allother":
            case "native_big_list":
                unit1 = pickAdUnit("adx1_native_big_allother", "adx2_native_big_allother");
                break;
            case "native_small_middle":
                unit1 = pickAdUnit("adx1_native_small_middle", "adx2_native_small_middle");
                break;
            case "native_small_allother":
                unit1 = pickAdUnit("adx1_native_small_allother", "adx2_native_small_allother");
                break;
            case "reward":
                unit1 = pickAdUnit("adx1_reward", "adx2_reward");
                break;
        }
        return unit1;
    }

    // Picks one of the two stored ad units at random when both are set.
    public final String pickAdUnit(String key1, String key2) {

        // With adx1 set to A and adx2 empty, the result is A. With both set, the result is A or B
        // with equal odds on each call, since a new Random picks index 0 or 1.
        String unit1 = "", unit2 = "";
        unit1 = prefs.getString(key1, "");
        unit2 = prefs.getString(key2, "");
        if (!AdUtils.isEmpty(unit1) && !AdUtils.isEmpty(unit2)) {
            List<String> units = Arrays.asList(unit1, unit2);
            return units.get(new Random().nextInt(units.size()));
        } else if (!AdUtils.isEmpty(unit1)) {
            return unit1;
        } else if (!AdUtils.isEmpty(unit2)) {
            return unit2;
        } else {
            return "";
        }

    }

    /**
     * Downloads the text at configUrl into AdConfig.fetchedConfig. Any task arguments are ignored.
     * A download that fails leaves fetchedConfig as it was.
     */
    public static class FetchConfigTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            String result;
            // configUrl is read when the task runs, not when it was started. A null or malformed
            // URL throws here and lands in the catch.
            String urlString = configUrl; // URL to call
            StringBuilder output = new StringBuilder();
            // connect to the server
            try {
                URL url = new URL(urlString);
                URLConnection conn = url.openConnection();
                // get the result from the server
                try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = rd.readLine()) != null) {
                        // readLine strips line endings, so each line gets a newline back. The
                        // result therefore ends with a newline, and any CRLF endings become plain
                        // newlines.
                        output.append(line + "\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed or cut-off download keeps the config fetched before.
                return AdConfig.fetchedConfig;
            }
            result = output.toString();
            // Only a complete download reaches this line and replaces fetchedConfig; an empty body
            // stores an empty string.
            AdConfig.fetchedConfig = result;
            return result;
        }

    }

}
