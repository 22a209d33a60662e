/*
 * Holds ad settings as static strings: a fixed JSON object literal and a slot for text downloaded
 * at run time. The JSON pairs each ad placement with an adx1_ and an adx2_ unit. It also carries a
 * middle-interstitial click counter, native button styling and show flags. Most of its keys match
 * the keys AdConfigStore.saveConfig writes to shared preferences.
 */
package ads.config;

public class AdConfig {

    /**
     * Every value is a JSON string, including counts such as the click counter and button height
     * and flags such as show_moreapps, so readers must parse them. Each \\/ in the source becomes
     * a JSON-escaped slash.
     */
    public static String configJson = "{\n" +
            "\"ad_splash_type\":\"o\",\n" +
            "\"adx1_app_open\":\"ca-app-pub-3940256099942544\\/3419835294\",\n" +
            "\"adx1_banner\":\"ca-app-pub-3940256099942544\\/6300978111\",\n" +
            "\"adx1_interstitial_splash\":\"\\/6499\\/example\\/interstitial\",\n" +
            "\"adx1_intersttitial_middle\":\"\\/6499\\/example\\/interstitial\",\n" +
            "\"adx1_native_big_allother\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_native_big_exit\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_native_big_home\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_native_big_language\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_native_small_allother\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_native_small_middle\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx1_reward\":\"\\/6499\\/example\\/rewarded\",\n" +
            "\"adx2_app_open\":\"ca-app-pub-3940256099942544\\/3419835294\",\n" +
            "\"adx2_banner\":\"\\/6499\\/example\\/banner\",\n" +
            "\"adx2_interstitial_splash\":\"\\/6499\\/example\\/interstitial\",\n" +
            "\"adx2_intersttitial_middle\":\"\\/6499\\/example\\/interstitial\",\n" +
            "\"adx2_native_big_allother\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_native_big_exit\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_native_big_home\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_native_big_language\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_native_small_allother\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_native_small_middle\":\"\\/6499\\/example\\/native\",\n" +
            "\"adx2_reward\":\"\\/6499\\/example\\/rewarded\",\n" +
            "\"intersttital_middle_clickcounter\":\"3\",\n" +
            "\"native_button_color\":\"#0E1D2F\",\n" +
            "\"native_button_cornerradius\":\"50\",\n" +
            "\"native_button_height\":\"45\",\n" +
            "\"native_recyclerview_counter\":\"5\",\n" +
            "\"show_moreapps\":\"true\",\n" +
            "\"show_moreapps_on_allbig_native\":\"true\",\n" +
            "\"show_moreapps_on_allsmall_native\":\"true\",\n" +
            "\"show_native_exit_dialog\":\"true\"\n" +
            "}";

    /**
     * Starts empty and is replaced only when a FetchConfigTask download finishes without an
     * exception. Being static and written from that task's background thread, it is shared by
     * every reader in the process.
     */
    public static String fetchedConfig = "";

}
