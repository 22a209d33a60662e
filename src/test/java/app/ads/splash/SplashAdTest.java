/*
 * Launches SplashActivity and checks that it always goes on to PrivacyPolicyActivity and finishes,
 * whatever ad it picks and however the load ends. ad_splash_type chooses the format: "O", "o" or
 * empty use the app-open unit through SplashAdLoader, "I" or "i" use the interstitial unit through
 * SplashNavigator, and any other value uses neither. Three of the four tests stop the
 * configuration server, so the configuration saved under "data" is the one the splash reads.
 * launch clears the static splash time and both loader instances first, so each launch inside a
 * loop behaves like a fresh start.
 */
package app.ads.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.language.voicetranslator.Activity.*;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.example.language.voicetranslator.adshelper.model.RestResponse;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import ads.config.*;
import standin.AdConfigServer;

/** The splash ad, chosen by ad_splash_type; every outcome leaves the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private Application app;
    private AdConfigServer server;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        server = AdsFixture.server(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashActivity launch(boolean dropNetwork) {
        return launch(dropNetwork, true);
    }

    /** Launches the splash as a user does; the network may drop, or the user leave, while its ad loads. */
    private SplashActivity launch(boolean dropNetwork, boolean stayInForeground) {
        // Static state from an earlier launch in the same test is cleared: the splash time and
        // both loader instances, which the assertions read afterwards.
        SplashActivity.lastSplashTime = 0;
        SplashAdLoader.instance = null;
        SplashNavigator.instance = null;
        shadowOf(app).clearNextStartedActivities();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        if (dropNetwork) AdsFixture.network(app, false);
        // Without start, resume and visible, the activity stays only created, as when the user
        // leaves while the ad loads.
        if (stayInForeground) splash.start().postCreate(null).resume().visible();
        // Four seconds of main-looper time give the load room to finish or fail and the splash
        // room to move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AdsFixture.network(app, true);
        return splash.get();
    }

    private void assertLeft(SplashActivity splash) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash went on", next);
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // isFullScreenAdActive must be false again, so no ad is left marked as showing once the
        // splash is gone.
        assertFalse(AppOpenManager.isFullScreenAdActive);
    }

    /** Saves a configuration whose splash type and splash units are the given ones. */
    private void savedConfig(String type, String appOpen, String interstitial) throws Exception {
        RestResponse.Data data = AdsFixture.serverData();
        data.ad_splash_type = type;
        // Both adx1 and adx2 fields get the same unit, so the loader sees the given value
        // whichever of the two it reads.
        data.adx1_app_open = data.adx2_app_open = appOpen;
        data.adx1_interstitial_splash = data.adx2_interstitial_splash = interstitial;
        AdsFixture.prefs(app).edit().putString("data", new Gson().toJson(data)).commit();
    }

    @Test
    public void builtInAppOpenAdIsShownThenClosedAndTheSplashGoesOn() {
        SplashActivity splash = launch(false);
        // With the server's configuration, the app-open loader takes the built-in unit id.
        assertEquals("ca-app-pub-3940256099942544/3419835294", SplashAdLoader.instance.adUnitId);
        // A loaded ad leaves the splash only when it is closed.
        assertLeft(splash);
        assertNotNull(MyApplication.appOpenManager);
    }

    @Test
    public void splashTypeChoosesTheFormat() throws Exception {
        server.stop(); // the saved configuration stays as set here
        // Each row pairs a splash type with the unit expected to be taken: "O", "o" and "" take
        // "open", "I" and "i" take "inter", and "x" takes none. The two instances' ids are joined,
        // so "x" expects an empty string.
        String[][] cases = {{"O", "open"}, {"o", "open"}, {"", "open"}, {"I", "inter"}, {"i", "inter"}, {"x", ""}};
        for (String[] c : cases) {
            savedConfig(c[0], "open", "inter");
            SplashActivity splash = launch(false);
            // The loader that took the unit: the app-open one, the interstitial one, or neither.
            assertEquals(c[0], c[1], (SplashAdLoader.instance == null ? "" : SplashAdLoader.instance.adUnitId)
                    + (SplashNavigator.instance == null ? "" : SplashNavigator.instance.adUnitId));
            assertLeft(splash);
        }
    }

    @Test
    public void anAdThatLoadsWhileTheAppIsNotInTheForegroundStillLeavesTheSplash() throws Exception {
        server.stop();
        for (String type : new String[]{"O", "I"}) {
            savedConfig(type, "open", "inter");
            // The splash is never started or resumed here, yet for both formats the ad's load
            // still has to end in leaving the splash.
            assertLeft(launch(false, false));
        }
    }

    @Test
    public void noUnitAdsOffFailedLoadAndOfflineAllLeaveTheSplash() throws Exception {
        server.stop();
        // Interstitial type with no interstitial unit: no navigator instance is created, yet the
        // splash still leaves.
        savedConfig("I", "open", "");
        assertLeft(launch(false));
        assertNull(SplashNavigator.instance);

        // App-open type with no app-open unit must leave the splash as well.
        savedConfig("O", "", "inter");
        assertLeft(launch(false));

        savedConfig("O", "open", "inter");
        // With ads off, no app-open loader is created at all; adsStatus is then put back to "1".
        AdUtils.adsStatus = "0";
        assertLeft(launch(false));
        assertNull(SplashAdLoader.instance);
        AdUtils.adsStatus = "1";

        // The network drops while the ad loads: the load fails and the splash goes on.
        for (String type : new String[]{"O", "I"}) {
            savedConfig(type, "open", "inter");
            assertLeft(launch(true));
        }

        // Offline from the start: the splash registers MyApplication's receiver and starts nothing
        // at once, and only after three more seconds of looper time does it go on to the privacy
        // screen.
        AdsFixture.network(app, false);
        SplashActivity.lastSplashTime = 0;
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(MyApplication.getInstance().receiver);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
