/*
 * Checks MyApplication's connectivity receiver. An offline splash registers it; afterwards a
 * CONNECTIVITY_CHANGE broadcast fetches the ad configuration once, and only when the network is up
 * and a home screen exists. setUp publishes a remote "mData" value that names the local server's
 * base URL and route. The fetch saves AdBase and the ad units in prefs. Destroying the home screen
 * must leave no receiver for the broadcast.
 */
package app.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.language.voicetranslator.Activity.*;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import ads.config.*;
import standin.AdConfigServer;

/** Connectivity coming back while the home screen lives asks the ads configuration server again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private Application app;
    private AdConfigServer server;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        server = AdConfigServer.start(0);
        FirebaseRemoteConfig.publish(Map.of("mData", "{\"AdBase\":\"" + server.baseUrl() + "\",\"AdRoute\":\"adlink/api.php\"}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void connectivityChanges(boolean up) {
        // The network state is changed before the broadcast so the receiver sees the new state
        // when it runs.
        AdsFixture.network(app, up);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AdsFixture.idle();
    }

    @Test
    public void offlineSplashWatchesAndHomeAsksTheServerWhenTheNetworkReturns() throws Exception {
        AdsFixture.network(app, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(MyApplication.getInstance().receiver);

        // No home screen yet, or no network: nothing loads.
        connectivityChanges(true);
        connectivityChanges(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        connectivityChanges(false);
        assertEquals(0, server.requestCount());

        // Back online: the published "mData" names the server, which is asked once and saved.
        connectivityChanges(true);
        // adsStatus stays null until the configuration arrives, so the looper is idled until it is
        // set.
        AdsFixture.idleUntil(() -> AdUtils.adsStatus != null);
        assertEquals(1, server.requestCount());
        assertEquals(server.baseUrl(), AdsFixture.prefs(app).getString("AdBase", null));
        assertEquals("standin-test/banner/1", AdsFixture.prefs(app).getString("adx1_banner", null));
        // hasRetried stays false because the first request succeeded.
        assertFalse(RemoteConfigLoader.hasRetried);

        home.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).isEmpty());
    }
}
