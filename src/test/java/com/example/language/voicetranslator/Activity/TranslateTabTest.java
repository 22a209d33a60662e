/*
 * Exercises the Translate tab of HomeActivity against a local translate server. boot makes a fresh
 * process through AdsFixture, grants audio and camera, starts TranslateServer on a free port,
 * writes its base URL to preferences and registers English and Spanish voices. The static helpers
 * find the tab as the nav host's primary navigation fragment, poll the main looper while the HTTP
 * round trip runs, and read back the snackbar text, the newest History row, the clipboard and the
 * last spoken text. Tests cover typed translation with auto speak and copy, server failures, the
 * copy, share, speak, star and clear buttons, swapping languages, language detection and voice
 * input.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.TranslateFragment;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.util.data.HistoryDbHelper;
import app.util.data.PrefsHelper;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import standin.TranslateServer;
import ads.config.AdsFixture;

/** The Translate tab of HomeActivity, with the translate server stand-in (apertium) behind it. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTabTest {
    /**
     * Static and set by boot, so the static helpers can reach them without a test instance.
     */
    static Application app;
    static TranslateServer server;
    /**
     * Set by openTab; snackbar assertions read from its window.
     */
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        boot();
    }

    /** The app with its providers, permissions, the translate server and two voices. */
    static void boot() throws Exception {
        // a fresh process: the providers, the lifecycle library's process owner and the ad state
        app = AdsFixture.newProcess();
        // Granted up front so the tab's permission checks pass and the voice button can start
        // recognition.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        server = TranslateServer.start(0);
        // Every request goes to this base URL; commit writes it before the activity is built.
        prefs().edit().putString("TranslateBase", "http://127.0.0.1:" + server.port() + "/").commit();
        // Only these two voices exist, so a French voice later reports no support.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Runs the tasks due now without moving the looper clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most 20 s (the HTTP round trip runs on AsyncTask's thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms sleep give the 20 s limit; the sleep lets the background request
        // progress and idle delivers what it posts back to the main thread.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more so a timeout fails with a message instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    static Fragment tab(HomeActivity home) {
        // Idling first lets pending fragment transactions commit, so the primary navigation
        // fragment is the current destination.
        idle();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    TranslateFragment openTab() {
        home = home();
        return (TranslateFragment) tab(home);
    }

    /**
     * Depth-first search over the view tree; returns the text of the first TextView with the id,
     * or null when none matches.
     */
    static String find(View v, int id) {
        if (v.getId() == id && v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = find(((ViewGroup) v).getChildAt(i), id);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar shown in the activity's window, or null. */
    static String snackbar(Activity a) {
        idle();
        return find(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    static void translate(TranslateFragment f, String text) throws InterruptedException {
        f.queryEdit.setText(text);
        f.translateButton.performClick();
        // progressDialog stays null until a first translation starts, so both conditions are
        // needed to wait for the dialog to close.
        await(() -> f.progressDialog != null && !f.progressDialog.isShowing());
    }

    /**
     * Newest row first by id; null when the table is empty. The star column comes back as the
     * string "0" or "1".
     */
    static String[] lastRow() {
        try (Cursor c = new HistoryDbHelper(app).getReadableDatabase()
                .rawQuery("SELECT Lang1, String1, Lang2, String2, star FROM History ORDER BY id DESC", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        }
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied yet.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    static String spoken(TextToSpeech tts) {
        // The last text the shadow engine was asked to speak, or null.
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void typedTextIsTranslatedShownSavedSpokenAndCopied() throws Exception {
        // Both options are set before the tab opens, so one translation also speaks and copies its
        // result.
        PrefsHelper.putBoolean(app, "KEY_AUTO_SPEAK_TEXT", true);
        PrefsHelper.putBoolean(app, "KEY_AUTO_COPY", true);
        TranslateFragment f = openTab();
        assertEquals("English", f.sourceLanguageLabel.getText().toString());
        assertEquals("Spanish", f.destLanguageLabel.getText().toString());

        // An empty query gives the enter_text snackbar and sends no request.
        f.translateButton.performClick();
        assertEquals(app.getString(R.string.enter_text), snackbar(home));

        // Two lines go in and come back translated with the newline kept between them.
        f.queryEdit.setText("Hello world\nThe cat is black");
        f.translateButton.performClick();
        assertTrue(f.progressDialog.isShowing());
        await(() -> !f.progressDialog.isShowing());

        String out = "Hola Mundial\nEl gato es negro";
        assertEquals(out, f.resultText.getText().toString());
        // Columns are source name, query, destination name, result and star, with star "0" for a
        // new row.
        assertEquals(Arrays.asList("English", "Hello world\nThe cat is black", "Spanish", out, "0"),
                Arrays.asList(lastRow()));
        assertEquals(out, spoken(f.destSpeech));
        assertEquals(out, clip());
        assertEquals("Text Copied!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorShowsAndSavesNothing() throws Exception {
        TranslateFragment f = openTab();
        // the server is down
        server.stop();
        translate(f, "Hello world");
        assertEquals("", f.resultText.getText().toString());

        // the server is up but apertium has no English-French pair: it answers 400
        server = TranslateServer.start(0);
        prefs().edit().putString("TranslateBase", "http://127.0.0.1:" + server.port() + "/").commit();
        ItemLanguage french = new ItemLanguage("fr", "France");
        french.setEngName("French");
        PrefsHelper.putLanguage(app, "KEY_LANG_TO_1", french);
        f.updateLanguageLabels(); // as the language list's return does
        translate(f, "Hello world");
        assertEquals("", f.resultText.getText().toString());
        // Neither failure saved a History row.
        assertNull(lastRow());
    }

    @Test
    public void copyShareSpeakStarAndClear() throws Exception {
        TranslateFragment f = openTab();
        // With no result yet, copy gives the no_text snackbar and share starts nothing.
        f.copyButton.performClick();
        assertEquals(app.getString(R.string.no_text), snackbar(home));
        f.shareButton.performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        translate(f, "The cat is black");
        String out = "El gato es negro";
        f.copyButton.performClick();
        assertEquals(out, clip());
        f.shareButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(out, send.getStringExtra(Intent.EXTRA_TEXT));
        f.speakSourceButton.performClick();
        assertEquals("The cat is black", spoken(f.sourceSpeech));
        f.speakDestButton.performClick();
        assertEquals(out, spoken(f.destSpeech));

        // the star toggles the favourite on the row just saved
        f.favouriteButton.performClick();
        // Index 4 is the star column of the newest row.
        assertEquals("1", lastRow()[4]);
        f.favouriteButton.performClick();
        assertEquals("0", lastRow()[4]);

        // Clear empties query and result and brings the voice button back.
        f.clearButton.performClick();
        assertEquals("", f.queryEdit.getText().toString());
        assertEquals("", f.resultText.getText().toString());
        assertEquals(View.VISIBLE, f.voiceButton.getVisibility());

        // a language without a voice
        f.destSpeechStatus = f.destSpeech.setLanguage(new Locale("fr"));
        f.speakDestButton.performClick();
        assertEquals(app.getString(R.string.no_support), snackbar(home));
    }

    @Test
    public void swapExchangesTheLanguagesAndTranslatesBack() throws Exception {
        TranslateFragment f = openTab();
        translate(f, "The cat is black");
        // Swapping clears the result and stores the two language codes the other way round.
        f.swapLanguageLayout.performClick();
        assertEquals("", f.resultText.getText().toString());
        assertEquals("es", PrefsHelper.getLanguage(app, "KEY_LANG_FROM_1").getCode());
        assertEquals("en", PrefsHelper.getLanguage(app, "KEY_LANG_TO_1").getCode());
        assertEquals("Spanish", f.sourceLanguageLabel.getText().toString());
        assertEquals("Spanish", f.sourceLanguageLabel2.getText().toString());
        assertEquals("English", f.destLanguageLabel.getText().toString());
        // the engines report ready, as a device's do
        shadowOf(f.sourceSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(f.destSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // After the engines report ready, each takes the swapped language.
        assertEquals(new Locale("es"), shadowOf(f.sourceSpeech).getCurrentLanguage());
        assertEquals(Locale.ENGLISH, shadowOf(f.destSpeech).getCurrentLanguage());

        translate(f, "El gato es negro");
        assertEquals("The cat is black", f.resultText.getText().toString());
        // The saved row records the swapped direction, Spanish to English.
        assertEquals("Spanish", lastRow()[0]);
        assertEquals("English", lastRow()[2]);
    }

    @Test
    public void detectLanguageNamesTheSourceAndTranslatesFromIt() throws Exception {
        ItemLanguage detect = new ItemLanguage();
        // The detect pseudo-language is stored as the source before the tab opens, so the label
        // shows it.
        detect.setCode(SelectLanguageActivity.DETECT_LANGUAGE_CODE);
        detect.setEngName("Detect language");
        PrefsHelper.putLanguage(app, "KEY_LANG_FROM_1", detect);
        TranslateFragment f = openTab();
        assertEquals("Detect language", f.sourceLanguageLabel.getText().toString());

        f.voiceButton.performClick();
        // Voice input is refused while the source is set to detect.
        assertEquals(app.getString(R.string.no_support_with_auto_detected), ShadowToast.getTextOfLatestToast());

        f.queryEdit.setText("Hello world, how are you today");
        f.translateButton.performClick();
        await(() -> f.progressDialog != null && !f.progressDialog.isShowing());
        // detectedText holds the identified code, and the second source label shows its name.
        assertEquals("en", f.detectedText);
        assertEquals("English", f.sourceLanguageLabel2.getText().toString());
        assertEquals("Hola Mundo, cómo eres hoy", f.resultText.getText().toString());

        // a text whose language cannot be told
        f.queryEdit.setText("12345");
        f.translateButton.performClick();
        // The identifier's answer arrives on the main looper; for digits it names no language, so
        // a toast shows and the label keeps English.
        idle();
        assertEquals(app.getString(R.string.language_id_error), ShadowToast.getTextOfLatestToast());
        assertEquals("English", f.sourceLanguageLabel2.getText().toString());

        // the identifier fails
        f.languageIdentifier = new LanguageIdentifier() {
            @Override
            public Task<String> identifyLanguage(String text) {
                return Tasks.forException(new IllegalStateException("no model"));
            }
        };
        f.translateButton.performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.language_id_error)));
    }

    @Test
    public void voiceInputFillsTheQueryAndTranslatesIt() throws Exception {
        TranslateFragment f = openTab();
        f.voiceButton.performClick();
        // The recognizer is asked for the source language's code, "en".
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.intent.getAction());
        assertEquals("en", asked.intent.getStringExtra("android.speech.extra.LANGUAGE"));

        // Two candidates; only the first is used, trimmed of its spaces.
        Intent heard = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS",
                new ArrayList<>(Arrays.asList(" The cat is black ", "The cat is back")));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("The cat is black", f.queryEdit.getText().toString());
        // The clock moves 200 ms before polling; the translation starts from the recognizer result
        // with no button click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> f.progressDialog != null && !f.progressDialog.isShowing());
        assertEquals("El gato es negro", f.resultText.getText().toString());
        assertEquals("The cat is black", lastRow()[1]);
        assertEquals(View.VISIBLE, f.clearButton.getVisibility());
    }
}
