package app.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.language.voicetranslator.Activity.*;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import ads.config.*;

/** Job 8: connectivity coming back while the home screen lives loads the configuration again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.prefs(app).edit().putString("AdBase", "http://127.0.0.1:9/").commit();
    }

    private void connectivityChanges(boolean up) {
        AdsFixture.network(app, up);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AdsFixture.idle();
    }

    @Test
    public void offlineSplashWatchesAndHomeReloadsWhenTheNetworkReturns() {
        AdsFixture.network(app, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(MyApplication.getInstance().receiver);

        // No home screen yet, or no network: nothing loads.
        connectivityChanges(true);
        connectivityChanges(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        connectivityChanges(false);
        assertFalse(RemoteConfigLoader.hasRetried);

        connectivityChanges(true);
        assertNotNull(RemoteConfigLoader.store);
        // Firebase has no "mData" here: the load ran, retried once and was skipped.
        assertTrue(RemoteConfigLoader.hasRetried);

        home.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).isEmpty());
    }
}
