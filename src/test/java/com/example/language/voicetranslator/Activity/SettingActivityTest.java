/*
 * Robolectric tests of the settings screen: its share, privacy, rate and language rows, and three
 * switches that save at once and come back on reopen. setUp resets the static ad and rating state
 * before each test. The first test stores an ad configuration and a chosen language in shared
 * preferences first, so the language row goes through the interstitial's loading dialog before
 * LanguageActivity starts. next takes the started activities in order, so each check reads the
 * intent that the click just before it produced.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;

import ads.config.AdUtils;
import app.ads.interstitial.InterstitialLoader;
import app.ads.interstitial.InterstitialManager;
import app.util.Prefs;
import start.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.startProviders(app);
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        Prefs.rateDialogShown = false;
        // Static ad counters, the loaded ad, the full-screen flag and the ad status are reset, so
        // each test starts with no ad loaded.
        InterstitialLoader.clickCount = 0;
        InterstitialManager.loadedAd = null;
        AppOpenManager.isFullScreenAdActive = false;
        AdUtils.adsStatus = null;
        AdUtils.reset();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsShareRatePrivacyAndOpenTheLanguageAfterTheInterstitial() {
        // the saved ad configuration: an interstitial on every click
        prefs.edit().putString("adx1_intersttitial_middle", "standin-test/intersttitial_middle/1")
                .putString("intersttital_middle_clickcounter", "1").commit();
        // The app language is read from its own preferences file; "de" makes the label show the
        // German string.
        app.getSharedPreferences("TranslatorPrefrence", Context.MODE_PRIVATE).edit().putString("My_Lang", "de").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(app.getString(R.string.German), settings.languageText.getText().toString());

        settings.shareLayout.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the store link for this fixed package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.all.language.voice.translator"));

        settings.privacyLayout.performClick();
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The privacy row opens an https link in a browser.
        assertEquals("https", browser.getData().getScheme());

        settings.rateLayout.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        settings.languageLayout.performClick();
        // With no ad loaded the language row first shows the loading dialog and starts nothing;
        // after idle the dialog is gone and LanguageActivity starts.
        assertTrue(AdUtils.loadingDialog.isShowing());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdUtils.loadingDialog.isShowing());
        assertEquals(LanguageActivity.class.getName(), next().getComponent().getClassName());

        // done on the language screen with no language tapped keeps the stored one
        Robolectric.buildActivity(LanguageActivity.class).setup().get().doneIcon.performClick();
        // The stored language is still "de" after done.
        assertEquals("de", app.getSharedPreferences("TranslatorPrefrence", Context.MODE_PRIVATE).getString("My_Lang", null));
        // Cleared here because this class has no tearDown doing it.
        Prefs.reviewPrompted = false;
    }

    @Test
    public void switchesStartAtTheirDefaultsAndKeepWhatTheUserSets() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Defaults: auto-speak off, conversation auto-speak on, auto-copy off, and the language
        // row reads English.
        assertFalse(settings.autoSpeakSwitch.isChecked());
        assertTrue(settings.autoSpeakConversationSwitch.isChecked());
        assertFalse(settings.autoCopySwitch.isChecked());
        assertEquals("English", settings.languageText.getText().toString());

        settings.autoSpeakSwitch.performClick();
        settings.autoSpeakConversationSwitch.performClick();
        settings.autoCopySwitch.performClick();
        // Each click saves the switch's new state at once; every getBoolean default is the
        // opposite of the expected value, so a missing key fails the check.
        assertTrue(prefs.getBoolean("KEY_AUTO_SPEAK_TEXT", false));
        assertFalse(prefs.getBoolean("KEY_AUTO_SPEAK_CONVERSATION", true));
        assertTrue(prefs.getBoolean("KEY_AUTO_COPY", false));

        // A new activity reads the saved values, so the switches show what the user set.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(reopened.autoSpeakSwitch.isChecked());
        assertFalse(reopened.autoSpeakConversationSwitch.isChecked());
        assertTrue(reopened.autoCopySwitch.isChecked());
    }
}
