/*
 * Robolectric tests drive the home screen through its bottom navigation, a language change made on
 * the language screen, and the back-press rating and feedback sheets. setUp fetches the test
 * application, starts the device's providers and clears the two static Prefs flags before any
 * activity is built. tearDown puts back the locale seen when the test instance was made, so a
 * language picked in one test does not carry into the next. State passes between the activities of
 * one test through the app's shared preferences and HomeActivity.instance, which the helpers and
 * assertions read.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.ConversationFragment;
import com.example.language.voicetranslator.fragment.HistoryFragment;
import com.example.language.voicetranslator.fragment.TranslateFragment;
import com.example.language.voicetranslator.ratingbar.NiceRatingBar;

import app.util.Prefs;
import start.Device;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;
    /**
     * JUnit makes a new instance for each test method, so this holds the default locale as each
     * test begins.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // the language screen leaves these set for home and settings to recreate
        Prefs.reviewPrompted = Prefs.rateDialogShown = false;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, because every test builds an activity straight after
        // setUp.
        Device.startProviders(app);
        Prefs.reviewPrompted = false;
        Prefs.rateDialogShown = false;
    }

    /**
     * Runs all queued main-looper tasks without moving the clock; a navigation click posts its
     * fragment transaction, so the tab check needs this first.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment tab(HomeActivity home) {
        // The host is found by its container id, and the primary navigation fragment of its child
        // manager is the destination shown now.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Dialog sheet() {
        // The latest dialog is the one created last, so each call checks the sheet that the
        // previous click just opened and fails there if it is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private boolean rated() {
        // Reads the same preferences file the app writes, named after the package, and gives false
        // when the key was never written, as after the clear in the second test.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("is_Rating", false);
    }

    @Test
    public void bottomNavigationSwitchesTabsAndALanguageChangeRecreates() {
        // setup runs create, start, post-create, resume and visible, so the same controller can
        // later pause, stop and restart this instance.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(tab(home) instanceof TranslateFragment);
        // Clicks the item view as a user would, then idles so the fragment transaction finishes
        // before the tab is checked.
        home.bottomNav.findViewById(R.id.navigation_conversation).performClick();
        idle();
        assertTrue(tab(home) instanceof ConversationFragment);
        home.bottomNav.findViewById(R.id.navigation_history).performClick();
        idle();
        assertTrue(tab(home) instanceof HistoryFragment);
        home.bottomNav.findViewById(R.id.navigation_translate).performClick();
        idle();
        assertTrue(tab(home) instanceof TranslateFragment);

        // the language screen (not the first launch) stores French and returns to home
        controller.pause().stop();
        // With the first-install flag false the language screen acts as a later visit: done only
        // finishes it, which is why no next activity is expected below.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("isInstall_First", false).commit();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.franceCard.performClick();
        // Moves the looper clock three seconds so any delayed work posted by the card click runs
        // before done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        language.doneIcon.performClick();
        assertTrue(language.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Restarting the stopped home lets it see the new language; the not-same check shows
        // HomeActivity.instance now points to a recreated activity, which opens on Translate
        // again.
        controller.restart().start().resume();
        idle();
        assertNotSame(home, HomeActivity.instance);
        assertTrue(tab(HomeActivity.instance) instanceof TranslateFragment);
    }

    @Test
    public void germanPickedOnTheFirstLaunchReadsOnThePermissionScreenAndHome() {
        // A fresh test app has no first-install flag stored, so here done starts the next screen,
        // and that intent builds the permission screen.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.germanCard.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        language.doneIcon.performClick();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The German texts show the picked language reaches the resources of activities created
        // after it.
        assertEquals("Zulassen", permission.permissionButton.getText().toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Übersetzen", home.bottomNav.getMenu().findItem(R.id.navigation_translate).getTitle().toString());
    }

    @Test
    public void backOffersTheRateUsSheetAndAGoodRatingOpensTheStore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // On an app not yet rated, back opens a sheet instead of finishing; "Got it" leads to the
        // rate-us sheet, whose rating bar writes home.rating.
        home.onBackPressed();
        sheet().findViewById(R.id.mBtn_GotIt).performClick();
        Dialog rateUs = sheet();
        ((NiceRatingBar) rateUs.findViewById(R.id.mNRatingBar)).setRating(5);
        // The rating is set to exactly 5, so a zero delta is enough.
        assertEquals(5f, home.rating, 0f);
        // With five stars the button stores is_Rating, dismisses the sheet and opens the store
        // page by ACTION_VIEW on a market URI built from the package name.
        rateUs.findViewById(R.id.mBtn_RateUs).performClick();
        assertTrue(rated());
        assertFalse(rateUs.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // rated: back closes the app
        home.onBackPressed();
        // Once rated, back skips the sheet and finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRatingOf4OnlyThanksAndFeedbackMustHaveText() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        sheet().findViewById(R.id.mBtn_GotIt).performClick();
        Dialog rateUs = sheet();
        ((NiceRatingBar) rateUs.findViewById(R.id.mNRatingBar)).setRating(4);
        // With four stars the rating is still stored, but no store page starts; only the thank-you
        // toast shows.
        rateUs.findViewById(R.id.mBtn_RateUs).performClick();
        assertTrue(rated());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.RateUs_Message), ShadowToast.getTextOfLatestToast());

        // not yet rated: "Not really" leads to the feedback sheet
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        // A new home reads the cleared preferences, so is_Rating is false again and back brings
        // the sheet back.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.onBackPressed();
        sheet().findViewById(R.id.mBtn_NotReally).performClick();
        Dialog feedback = sheet();
        // An empty feedback field only gives a toast: the sheet stays open and nothing is stored.
        feedback.findViewById(R.id.mBtn_Feedback).performClick();
        assertEquals(app.getString(R.string.Feedback_Toast), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        assertFalse(rated());

        ((EditText) feedback.findViewById(R.id.mEdt_Feedback)).setText("More languages please");
        feedback.findViewById(R.id.mBtn_Feedback).performClick();
        // With text, the app starts a chooser around a message/rfc822 send intent whose text is
        // what was typed, then stores the rating, dismisses the sheet and toasts.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("More languages please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(rated());
        assertFalse(feedback.isShowing());
        assertEquals(app.getString(R.string.Feedback_Message), ShadowToast.getTextOfLatestToast());
        // Feedback counted as rating, so back now finishes.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
