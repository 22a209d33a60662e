/*
 * Tests the app-open ad shown when the app returns to the foreground. setUp makes a fresh process
 * with the two-app ad config, takes the manager from MyApplication and builds a LanguageActivity
 * whose first start loads an ad. leaveAndComeBack stops the screen, waits 1 s, restarts it and
 * reads isShowingAd at that moment, then resumes and idles so the ad's dismissal runs and both
 * flags are clear again. Tests check that a return shows the ad and loads a new one, that
 * skipNextAd skips exactly one return, that an old ad is replaced instead of shown, and that an
 * active full-screen ad blocks the app-open ad.
 */
package com.example.language.voicetranslator.adshelper.ad.open;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.language.voicetranslator.Activity.*;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import ads.config.AdsFixture;

/** The app-open ad when the app comes back to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private AppOpenManager manager;
    private ActivityController<LanguageActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
        manager = MyApplication.appOpenManager;
        // The first start of the process loads an ad for later.
        screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        AdsFixture.idle();
        assertNotNull(manager.appOpenAd);
    }

    /** Leaves the app and comes back; true when the app-open ad came up on the process's ON_START. */
    private boolean leaveAndComeBack() {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();
        // Read right after restart, before idling delivers the ad's dismissal and clears the flag.
        boolean shown = AppOpenManager.isShowingAd;
        screen.resume();
        AdsFixture.idle();
        assertFalse(AppOpenManager.isShowingAd || AppOpenManager.isFullScreenAdActive);
        return shown;
    }

    @Test
    public void comingBackShowsTheAdThenLoadsTheNext() {
        AppOpenAd first = manager.appOpenAd;
        assertTrue(leaveAndComeBack());
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void skipNextAdSkipsOneReturnAndAnExpiredAdIsReplaced() {
        AppOpenManager.skipNextAd = true;
        assertFalse(leaveAndComeBack());
        assertFalse(AppOpenManager.skipNextAd);
        assertTrue(leaveAndComeBack());

        AppOpenAd held = manager.appOpenAd;
        // loadTime set 60000 ms short of 14400000 ms ago, so the held ad still counts and is
        // shown.
        manager.loadTime = new java.util.Date().getTime() - 14400000L + 60000L;
        assertTrue(leaveAndComeBack());

        held = manager.appOpenAd;
        // 1000 ms past 14400000 ms ago: the held ad is not shown, a new one is loaded and is
        // available.
        manager.loadTime = new java.util.Date().getTime() - 14400000L - 1000L;
        assertFalse(leaveAndComeBack());
        assertNotSame(held, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());

        held = manager.appOpenAd;
        // With a full-screen ad marked active, coming back shows nothing and keeps the same ad.
        AppOpenManager.isFullScreenAdActive = true;
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();
        assertFalse(AppOpenManager.isShowingAd);
        assertSame(held, manager.appOpenAd);
    }
}
