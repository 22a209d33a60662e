/*
 * Shared setup for the ad tests. newProcess resets the statics the ad code keeps and
 * re-initialises the app-open manager. server starts a local AdConfigServer and points AdBase and
 * AdRoute at it. serverData and saveConfig build saved configurations, network switches
 * connectivity, and idle and idleUntil drive the main looper, which the asynchronous ad callbacks
 * need.
 */
package ads.config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.language.voicetranslator.Activity.*;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.example.language.voicetranslator.adshelper.model.RestResponse;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.nio.file.*;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads.interstitial.*;
import app.ads.nativead.NativeAdLoaderLogged;
import app.ads.nativead2.NativeAdLoader;
import app.ads.splash.*;
import standin.AdConfigServer;

/** What the ad tests share: a new process's ad state, the stand-in server, a saved configuration. */
public final class AdsFixture {

    /**
     * Captured once when the class loads, so newProcess can restore the built-in JSON after a test
     * has changed it.
     */
    public static final String BUILT_IN = AdConfig.configJson;
    public static final String TWO_APPS = "[{\"pkg\":\"com.example.notes\"},{\"pkg\":\"com.example.scanner\"}]";

    /** A new process: Robolectric keeps the statics of the test before. */
    public static Application newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The previous test's app-open manager is removed as a lifecycle observer before being
        // dropped. Otherwise it would keep reacting to the process lifecycle next to the new one.
        if (MyApplication.appOpenManager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(MyApplication.appOpenManager);
            MyApplication.appOpenManager = null;
        }
        start.Device.startProviders(app);
        SplashActivity.lastSplashTime = 0;
        HomeActivity.instance = null;
        AdConfig.configJson = BUILT_IN;
        AdConfig.fetchedConfig = "";
        AdUtils.adsStatus = null;
        AdUtils.loadingDialog = null;
        RemoteConfigLoader.hasRetried = false;
        // Publishing an empty config means there is no "mData". The splash test relies on this for
        // its single retry.
        FirebaseRemoteConfig.publish(java.util.Collections.emptyMap());
        RemoteConfigLoader.store = null;
        InterstitialLoader.clickCount = 0;
        InterstitialManager.loadedAd = null;
        InterstitialManager.firstLaunch = true;
        InterstitialManager.pendingShow = false;
        SplashAdLoader.instance = null;
        SplashNavigator.instance = null;
        // The chained assignment sets all three flags to false.
        AppOpenManager.isShowingAd = AppOpenManager.isLoadingAd = AppOpenManager.skipNextAd = false;
        AppOpenManager.isFullScreenAdActive = false;
        NativeAdLoaderLogged.nativeAd = NativeAdLoader.nativeAd = null;
        NativeAdLoaderLogged.loading = NativeAdLoader.loading = false;
        ((MyApplication) app).initAppOpenManager();
        return app;
    }

    public static AdConfigServer server(Context context) throws Exception {
        // Port 0 gives any free port. The server's baseUrl is what goes into AdBase.
        AdConfigServer server = AdConfigServer.start(0);
        // commit writes synchronously, so the request that follows already reads the new endpoint.
        prefs(context).edit().putString("AdBase", server.baseUrl()).putString("AdRoute", "adlink/api.php").commit();
        return server;
    }

    public static SharedPreferences prefs(Context context) {
        // These are the package-named preferences that AdUtils.isPremium reads and the tests
        // inspect.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static RestResponse.Data serverData() throws Exception {
        // Parses the server's default answer file and returns its data part. Each call returns a
        // fresh object that a test may change freely.
        String json = new String(Files.readAllBytes(Paths.get(AdConfigServer.DEFAULT_DATA)), "UTF-8");
        return new Gson().fromJson(json, RestResponse.class).getData();
    }

    /** Saves the server's configuration, with this more-apps list (posters left out). */
    public static void saveConfig(Context context, String moreAppsJson) throws Exception {
        RestResponse.Data data = serverData();
        // NO_WRAP base64 keeps the value on one line, and AdUtils.decode's DEFAULT flag reads it
        // back.
        data.moreapps = Base64.encodeToString(moreAppsJson.getBytes("UTF-8"), Base64.NO_WRAP);
        new AdConfigStore(context).saveConfig(null, data);
    }

    public static void network(Context context, boolean up) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Up means a connected Wi-Fi network. Down leaves no active network, which
        // isNetworkAvailable reports as false.
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, including the Retrofit callbacks that
        // fetchAdConfig routes to the main executor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** At most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make ten seconds. The loop stops early once the condition holds; if
        // it never holds, it returns quietly and leaves the caller's assertions to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
