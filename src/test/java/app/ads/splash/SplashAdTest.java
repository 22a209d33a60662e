package app.ads.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.language.voicetranslator.Activity.MyApplication;
import com.example.language.voicetranslator.Activity.PrivacyPolicyActivity;
import com.example.language.voicetranslator.Activity.SplashActivity;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.example.language.voicetranslator.adshelper.model.RestResponse;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.config.AdUtils;
import ads.config.AdsFixture;
import standin.AdConfigServer;

/** Job 2: the splash ad, chosen by ad_splash_type; every outcome leaves the splash. */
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

    /** Launches the splash as a user does and reports whether it went on to the next screen. */
    private SplashActivity launch() {
        SplashActivity.lastSplashTime = 0;
        SplashAdLoader.instance = null;
        SplashNavigator.instance = null;
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    private void assertLeft(SplashActivity splash) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash went on", next);
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(AppOpenManager.isFullScreenAdActive);
    }

    /** Saves a configuration whose splash type and splash units are the given ones. */
    private void savedConfig(String type, String appOpen, String interstitial) throws Exception {
        RestResponse.Data data = AdsFixture.serverData();
        data.ad_splash_type = type;
        data.adx1_app_open = appOpen;
        data.adx2_app_open = appOpen;
        data.adx1_interstitial_splash = interstitial;
        data.adx2_interstitial_splash = interstitial;
        AdsFixture.prefs(app).edit().putString("data", new Gson().toJson(data)).commit();
    }

    @Test
    public void builtInAppOpenAdIsShownThenClosedAndTheSplashGoesOn() {
        SplashActivity splash = launch();
        assertEquals("ca-app-pub-3940256099942544/3419835294", SplashAdLoader.instance.adUnitId);
        assertLeft(splash);
        assertNotNull(MyApplication.appOpenManager);
    }

    @Test
    public void splashTypeChoosesTheFormat() throws Exception {
        server.stop(); // the saved configuration stays as set here
        String[][] cases = {{"O", "open"}, {"o", "open"}, {"", "open"}, {"I", "inter"}, {"i", "inter"}, {"x", "none"}};
        for (String[] c : cases) {
            savedConfig(c[0], "unit/open", "unit/inter");
            SplashActivity splash = launch();
            assertEquals(c[0], c[1].equals("open") ? "unit/open" : null,
                    SplashAdLoader.instance == null ? null : SplashAdLoader.instance.adUnitId);
            assertEquals(c[0], c[1].equals("inter") ? "unit/inter" : null,
                    SplashNavigator.instance == null ? null : SplashNavigator.instance.adUnitId);
            assertLeft(splash);
        }
    }

    @Test
    public void noUnitAdsOffFailedLoadAndOfflineAllLeaveTheSplash() throws Exception {
        server.stop();
        savedConfig("I", "unit/open", "");
        SplashActivity splash = launch();
        assertNull(SplashNavigator.instance);
        assertLeft(splash);

        savedConfig("O", "", "unit/inter");
        assertLeft(launch());

        savedConfig("O", "unit/open", "unit/inter");
        AdUtils.adsStatus = "0";
        splash = launch();
        assertNull(SplashAdLoader.instance);
        assertLeft(splash);
        AdUtils.adsStatus = "1";

        // The network drops while the ad loads: the load fails and the splash goes on.
        for (String type : new String[]{"O", "I"}) {
            savedConfig(type, "unit/open", "unit/inter");
            SplashActivity.lastSplashTime = 0;
            shadowOf(app).clearNextStartedActivities();
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AdsFixture.network(app, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertLeft(splash);
            AdsFixture.network(app, true);
        }

        AdsFixture.network(app, false);
        splash = launch();
        assertNotNull(MyApplication.getInstance().receiver);
        assertLeft(splash);
    }
}
