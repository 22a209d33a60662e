/*
 * Drives SplashActivity and the screens it leads to under Robolectric, checking which activity
 * each launch starts. setUp points the app's ad config at a local AdConfigServer through the
 * package-named preferences, resets the static splash time and full-screen-ad flag, and saves the
 * default locale; tearDown undoes each of these. Tests advance the main looper with idle and pop
 * started intents with next, which asserts the target class. The cases cover the first-install
 * path through policy, language and permissions to home, later launches routed by connectivity and
 * permissions with a quick second launch ignored, and a recreated splash that still finishes.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import app.util.Prefs;
import standin.AdConfigServer;
import start.Device;

/**
 * Instrumenting the Activity package puts the splash's timing on the looper clock that idle
 * advances, so the 1500 ms and 3 s boundaries below can be hit to the millisecond.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.language.voicetranslator.Activity")
public class SplashActivityTest {

    /**
     * Granted in the second test so that a later launch routes to HomeActivity rather than
     * PermissionActivity.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private Application app;
    private AdConfigServer ads;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.startProviders(app);
        // Instrumented, the splash's System.currentTimeMillis is the looper clock, which starts near
        // 0: place the last launch 1.5 s before now so that each test's first launch counts.
        SplashActivity.lastSplashTime = SystemClock.uptimeMillis() - 1500;
        // A static field, so it is reset for each test rather than left at an earlier test's
        // value.
        AppOpenManager.isFullScreenAdActive = false;
        // Saved because the language screen switches the locale to Spanish; tearDown puts it back.
        locale = Locale.getDefault();
        // Port 0 lets the server take a free port, which port() reads back for the base URL.
        ads = AdConfigServer.start(0);
        // commit writes synchronously, so the ad base URL and route are in place before the first
        // activity is built.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("AdBase", "http://127.0.0.1:" + ads.port() + "/")
                .putString("AdRoute", "adlink/api.php").commit();
    }

    @After
    public void tearDown() {
        ads.stop();
        Locale.setDefault(locale);
        // the language screen leaves these set for home and settings to recreate
        Prefs.reviewPrompted = Prefs.rateDialogShown = false;
    }

    /**
     * Runs every main-looper task due within the span, moving the looper clock forward by that
     * much.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the oldest started intent from the application's queue and checks its component; an
     * empty queue gives null and fails here.
     */
    private Intent next(Class<?> activity) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchGoesThroughPolicyLanguageAndPermissionsToHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 5000 ms is well past the splash's 3 s delay, so its routing intent has been started.
        idle(5000);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                next(PrivacyPolicyActivity.class)).setup().get();
        // The policy text opens an https ACTION_VIEW intent; popping it here keeps it from sitting
        // ahead of the language screen's intent.
        policy.policyText.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        policy.acceptButton.performClick();
        assertTrue(policy.isFinishing());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                next(LanguageActivity.class)).setup().get();
        // On a first run the language screen shows no way back.
        assertEquals(View.INVISIBLE, language.backIcon.getVisibility());
        language.spanishCard.performClick();
        assertEquals(R.drawable.ic_radio_check, shadowOf(language.spanishIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_radio_uncheck, shadowOf(language.englishIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, language.progressBar.getVisibility());
        assertEquals(View.GONE, language.doneIcon.getVisibility());
        // 2999 ms then 1 ms pins the done icon's appearance to exactly 3000 ms after the choice.
        idle(2999);
        assertEquals(View.GONE, language.doneIcon.getVisibility());
        idle(1);
        assertEquals(View.GONE, language.progressBar.getVisibility());
        language.doneIcon.performClick();
        assertEquals("es", app.getSharedPreferences("TranslatorPrefrence", Context.MODE_PRIVATE).getString("My_Lang", null));
        assertEquals("es", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Clearing isInstall_First is what sends later launches past the policy and language
        // screens, as the second test sets up directly.
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("isInstall_First", true));
        assertTrue(language.isFinishing());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class,
                next(PermissionActivity.class)).setup().get();
        permission.permissionButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        next(HomeActivity.class);
        assertTrue(permission.isFinishing());
    }

    @Test
    public void laterLaunchesRouteByPermissionsAndIgnoreARelaunchWithin1500ms() {
        // Marks the install as already done so the splash skips the policy and language screens.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("isInstall_First", false).commit();
        // offline, permissions not held: the receiver is registered and the splash moves on after 3 s
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Kept so the online state can be restored for the last launch.
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        // Taken before the first launch so the waits below are measured from it.
        long launched = SystemClock.uptimeMillis();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null permissions3 shows the second launch, within 1500 ms of the first, skipped its
        // setup; it never routes or finishes.
        assertNull(again.permissions3);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        // Idles to 2990 ms after the first launch: nothing has started yet; 40 ms more crosses
        // 3000 ms.
        idle(launched + 2990 - SystemClock.uptimeMillis());
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(40);
        next(PermissionActivity.class);
        assertTrue(first.isFinishing());
        assertFalse(again.isFinishing());
        // Only one intent was started, so the ignored launch added none.
        assertNull(shadowOf(app).getNextStartedActivity());

        // online, permissions held: home
        connectivity.setActiveNetworkInfo(online);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // By now more than 1500 ms have passed since the first launch, so this launch counts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(5000);
        next(HomeActivity.class);
    }

    @Test
    public void aSplashRecreatedWithin1500msStillRoutesOnward() {
        // recreate builds a new instance within 1500 ms of the first; the test checks it is not
        // treated as a duplicate launch.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.recreate();
        idle(5000);
        assertTrue(splash.get().isFinishing());
    }
}
