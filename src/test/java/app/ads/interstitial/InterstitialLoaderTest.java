/*
 * Drives the interstitial shown between the settings screen and the language screen by tapping the
 * settings' language row. On a tap that shows an ad, AdUtils' loading dialog comes up at once, and
 * the language screen starts only after the looper runs. On the other taps the screen still opens,
 * without the dialog. Which taps show an ad depends on the saved intersttital_middle_clickcounter
 * and the static InterstitialLoader.clickCount. setUp idles after building the settings screen and
 * clears started activities, so the first start a test sees comes from its own tap.
 */
package app.ads.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.*;
import com.google.android.gms.ads.AdError;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import ads.config.*;

/** The interstitial between screens, from the settings' language row. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    private Application app;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        app = AdsFixture.newProcess();
        AdsFixture.saveConfig(app, AdsFixture.TWO_APPS);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AdsFixture.idle();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Taps the language row; true when the loading dialog came up. The language screen must open. */
    private boolean tapShowsAd() {
        // The dialog state is read straight after the click, before idling, because running the
        // looper lets the ad finish and dismisses the dialog; after that run the dialog must be
        // gone whatever happened.
        settings.languageLayout.performClick();
        boolean dialog = AdUtils.loadingDialog != null && AdUtils.loadingDialog.isShowing();
        AdsFixture.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the language screen opens", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdUtils.loadingDialog != null && AdUtils.loadingDialog.isShowing());
        return dialog;
    }

    @Test
    public void firstTapShowsTheInterstitialThenOpensTheLanguageScreen() {
        settings.languageLayout.performClick();
        assertTrue(AdUtils.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, AdUtils.loadingDialog.findViewById(R.id.mTvLoading).getVisibility());
        // Nothing has started yet: navigation waits until the ad is done.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        AdsFixture.idle();
        assertFalse(AdUtils.loadingDialog.isShowing());
        assertEquals(LanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once the ad has been shown, the click counter is back at 0.
        assertEquals(0, InterstitialLoader.clickCount);
    }

    @Test
    public void clickCounterZeroOneAndN() {
        String[] counters = {"0", "1", "3"};
        // Three taps per saved counter: with "0" no tap shows an ad, with "1" every tap does, and
        // with "3" only the third does. clickCount is zeroed before each round so no round
        // inherits taps from the one before.
        String[] expected = {"---", "+++", "--+"};
        for (int i = 0; i < counters.length; i++) {
            AdsFixture.prefs(app).edit().putString("intersttital_middle_clickcounter", counters[i]).commit();
            InterstitialLoader.clickCount = 0;
            StringBuilder shown = new StringBuilder();
            for (int tap = 0; tap < 3; tap++) shown.append(tapShowsAd() ? '+' : '-');
            assertEquals("counter " + counters[i], expected[i], shown.toString());
        }
        // Taps while offline count too: the first tap online past the threshold shows the ad.
        AdsFixture.network(app, false);
        // The saved counter is still "3" from the loop's last round, so these offline taps add to
        // clickCount without any ad being shown.
        for (int tap = 0; tap < 4; tap++) tapShowsAd();
        AdsFixture.network(app, true);
        assertTrue(tapShowsAd());
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheNextScreen() {
        settings.languageLayout.performClick();
        // Runs until the ad has loaded and been asked to show, before the show is reported.
        while (InterstitialManager.loadedAd == null) shadowOf(Looper.getMainLooper()).runOneTask();
        // Reporting the failure through the loaded ad's own callback must dismiss the dialog and
        // still start the language screen.
        InterstitialManager.loadedAd.getFullScreenContentCallback()
                .onAdFailedToShowFullScreenContent(new AdError(0, "The ad failed to show.", "test"));
        assertFalse(AdUtils.loadingDialog.isShowing());
        assertEquals(LanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineAdsOffNoUnitAndFailedLoadStillOpenTheNextScreen() {
        // Counter "1" makes every online tap show an ad, so each false result below comes from the
        // case being checked, not from the counter.
        AdsFixture.prefs(app).edit().putString("intersttital_middle_clickcounter", "1").commit();
        AdsFixture.network(app, false);
        assertFalse(tapShowsAd());
        AdsFixture.network(app, true);

        AdUtils.adsStatus = "0";
        assertFalse(tapShowsAd());
        AdUtils.adsStatus = "1";

        // The network drops while the ad loads.
        settings.languageLayout.performClick();
        // Dropping the network after the click but before the looper runs makes the pending load
        // fail.
        AdsFixture.network(app, false);
        AdsFixture.idle();
        assertEquals(LanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AdUtils.loadingDialog.isShowing());
        AdsFixture.network(app, true);

        // With both middle-interstitial unit keys removed there is nothing to load, so the tap
        // goes straight on without the dialog.
        AdsFixture.prefs(app).edit().remove("adx1_intersttitial_middle").remove("adx2_intersttitial_middle").commit();
        assertFalse(tapShowsAd());
    }
}
