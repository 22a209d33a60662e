/*
 * Robolectric tests of the ad configuration's path. The splash saves the built-in configuration,
 * then asks the server. Placeholder endpoints published through Firebase are replaced. The store
 * picks ad units and writes keys. A refusing or unreachable server reports an error. A more-apps
 * value naming a file is fetched. Before each test, setUp resets the ad statics through
 * AdsFixture.newProcess and starts a local AdConfigServer whose address is written as AdBase.
 * tearDown stops whichever server the field holds.
 */
package ads.config;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.model.RestResponse;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.ads.interstitial.InterstitialLoader;
import app.util.AppUtils;
import standin.AdConfigServer;

/** The ad configuration, from the splash to the server and back into the preferences. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private Application app;
    private AdConfigServer server;

    @Before
    public void setUp() throws Exception {
        // The statics are reset before the server address is written, so no earlier test's ad
        // state reaches this one.
        app = AdsFixture.newProcess();
        server = AdsFixture.server(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashSavesTheBuiltInConfigurationThenTheServersAnswer() throws Exception {
        SharedPreferences prefs = AdsFixture.prefs(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // At once the built-in configuration, the click counter primed one below "3".
        assertEquals("o", prefs.getString("ad_splash_type", null));
        // Before the server answers, the banner unit is the built-in one.
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("adx1_banner", null));
        // Compare 801: a saved counter of "5" primes clickCount to 4.
        assertEquals(2, InterstitialLoader.clickCount);

        // newProcess leaves adsStatus null, so a value here means an answer arrived. If none
        // arrives within ten seconds, the assertions below fail.
        AdsFixture.idleUntil(() -> AdUtils.adsStatus != null);
        // The server records the package name sent with the request, and it must be this app's
        // own.
        assertEquals(app.getPackageName(), server.lastPackageName());
        assertEquals("1", AdUtils.adsStatus);
        assertEquals("standin-test/banner/1", prefs.getString("adx1_banner", null));
        assertEquals("3", prefs.getString("intersttital_middle_clickcounter", null));
        // The app-open unit is looked for inside the raw "data" string the store keeps, not under
        // a key of its own.
        assertTrue(prefs.getString("data", "").contains("standin-test/app_open/1"));
        // Firebase has no "mData" here: one retry, then the splash asks the server all the same.
        assertTrue(RemoteConfigLoader.hasRetried);
    }

    @Test
    public void publishedPlaceholderEndpointsFallBackToTheBuiltInOnes() {
        // AdBase "url" and an empty AdRoute are placeholders. ApiBase is a real address and must
        // be kept as given.
        FirebaseRemoteConfig.publish(Map.of("mData", "{\"AdBase\":\"url\",\"AdRoute\":\"\",\"ApiBase\":\"http://127.0.0.1:1/\"}"));
        AtomicReference<String> outcome = new AtomicReference<>();
        RemoteConfigLoader.loadConfig(app, new RemoteConfigLoader.LoadListener() {
            public void onFinished() { outcome.set("finished"); }
            public void onSkipped() { outcome.set("skipped"); }
        });
        AdsFixture.idle();
        // The load still finishes, rather than being skipped, when both ad endpoints were
        // placeholders.
        assertEquals("finished", outcome.get());
        SharedPreferences prefs = AdsFixture.prefs(app);
        // The placeholders give way to AppUtils.AD_BASE and AD_ROUTE.
        assertEquals("https://ads-base.example/", prefs.getString("AdBase", null));
        assertEquals("adlink/api.php", prefs.getString("AdRoute", null));
        assertEquals("http://127.0.0.1:1/", prefs.getString("ApiBase", null));
        // A key missing from mData is not written at all.
        assertFalse(prefs.contains("SpaceBase"));
        // mData was present, so no retry happens, unlike in the splash test.
        assertFalse(RemoteConfigLoader.hasRetried);
    }

    @Test
    public void adUnitPickAndSavedKeys() throws Exception {
        AdConfigStore store = new AdConfigStore(app);
        RestResponse.Data data = AdsFixture.serverData();
        // A null unit, an empty unit and a counter of "5" exercise getAdUnit's fallbacks and the
        // counter handling.
        data.adx2_banner = null;
        data.adx1_reward = "";
        data.adx1_app_open = data.adx2_app_open = null;
        data.intersttital_middle_clickcounter = "5";
        store.saveConfig(null, data);

        Set<String> picked = new HashSet<>();
        // Sixty draws are taken, and the results must be exactly the two middle units: both get
        // used, and nothing else appears.
        for (int i = 0; i < 60; i++) picked.add(store.getAdUnit("interstitial_middle"));
        assertEquals(Set.of("standin-test/intersttitial_middle/1", "standin-test/intersttitial_middle/2"), picked);
        assertEquals("standin-test/banner/1", store.getAdUnit("banner"));
        // adx1_reward is empty, so the second reward unit is returned.
        assertEquals("standin-test/reward/2", store.getAdUnit("reward"));
        // Both app-open units are null, which gives "" rather than null.
        assertEquals("", store.getAdUnit("app_open"));
        // native_big_list is served by the native_big_allother units.
        assertTrue(store.getAdUnit("native_big_list").startsWith("standin-test/native_big_allother/"));
        // An unknown placement also gives "".
        assertEquals("", store.getAdUnit("no_such_placement"));
        // A null value removes its key; the counter is kept under its "clickcounter" key.
        assertFalse(store.prefs.contains("adx2_banner"));
        assertEquals("5", store.prefs.getString("intersttital_middle_clickcounter", null));
        assertEquals(4, InterstitialLoader.clickCount);
    }

    @Test
    public void refusedOrUnreachableServerReportsErrorAndSavesNothing() throws Exception {
        server.stop();
        // This server answers status 0 with ads_status "0". Port 0 lets the system pick a free
        // port.
        server = AdConfigServer.start(0, temp("{\"status\":0,\"message\":\"unknown app\",\"ads_status\":\"0\"}"));
        // AdBase is rewritten so fetchAdConfig reaches the new server instead of the stopped one.
        AdsFixture.prefs(app).edit().putString("AdBase", server.baseUrl()).commit();
        assertEquals("error", ask());
        // A refused answer leaves adsStatus null, so isAdsEnabled still counts ads as on.
        assertNull(AdUtils.adsStatus);
        assertFalse(AdsFixture.prefs(app).contains("adx1_banner"));
        server.stop();
        // With the server stopped the connection fails, and the listener hears onError again.
        assertEquals("error", ask());
    }

    @Test
    public void moreAppsNamingAUrlIsReadByFetchConfigTask() throws Exception {
        RestResponse.Data data = AdsFixture.serverData();
        // moreapps is given as a file URI instead of base64 text.
        data.moreapps = new File(temp("[{\"pkg\":\"com.example.notes\"}]")).toURI().toString();
        // Unlike the other saves in these tests, this one passes a context.
        new AdConfigStore(app).saveConfig(app, data);
        AdsFixture.idleUntil(() -> !AdConfig.fetchedConfig.isEmpty());
        // The expected text ends with a newline that the written file does not have.
        assertEquals("[{\"pkg\":\"com.example.notes\"}]\n", AdConfig.fetchedConfig);
    }

    /**
     * Writes the text to a temp file that is deleted when the JVM exits, and returns its path. The
     * path serves as the server's answer at 807 and as the more-apps source at 819.
     */
    private static String temp(String text) throws Exception {
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.getPath();
    }

    /** Asks the server through AppUtils.fetchAdConfig; the outcome the listener hears. */
    private String ask() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        AppUtils.fetchAdConfig(app, new AdLoadListener() {
            public void onSuccess() { outcome.set("success"); }
            public void onError() { outcome.set("error"); }
        });
        // If neither callback comes within ten seconds, the result is null and the caller's
        // assertion fails.
        AdsFixture.idleUntil(() -> outcome.get() != null);
        return outcome.get();
    }
}
