/*
 * Drives the home screen's Conversation tab against a local translation server. A voice button
 * starts speech recognition; the heard phrase is translated, shown as a bubble, saved in the
 * Conversation table and spoken by the other side's TextToSpeech. Left speech goes from the left
 * language to the right and is RECEIVED with sender 1; right speech is SENT with sender 0.
 * ConversationFragment.messages and editMode are statics, so setUp clears them. A long press
 * starts edit mode, in which taps select bubbles for removal instead of speaking them. until and
 * reload wait on the looper, and rows() reads the table back.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.example.language.voicetranslator.fragment.ConversationFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.adapter.LanguageAdapter;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessage.MessageDirection;
import app.chat.view.ReceivedMessageView;
import app.chat.view.SentMessageView;
import app.util.Prefs;
import app.util.data.HistoryDbHelper;
import app.util.data.PrefsHelper;
import standin.TranslateServer;
import start.Device;

/** The Conversation tab of the home screen, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTabTest {
    private Application app;
    private TranslateServer server;
    private ShadowLooper main;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The tab's fragment, replaced by tab() whenever Conversation is the shown fragment, so after
     * a reload it points at the live instance.
     */
    private ConversationFragment f;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.startProviders(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server = TranslateServer.start(0);
        // TranslateBase in the package-named prefs sends the app's translation requests to the
        // local server.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("TranslateBase", "http://127.0.0.1:" + server.port() + "/").commit();
        // English and Spanish are declared available so the speech engines accept them.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        ConversationFragment.messages = null;
        ConversationFragment.editMode = false;
        Prefs.reviewPrompted = false;
        main = shadowOf(Looper.getMainLooper());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Idles the main looper, advancing its clock, until done holds (bounded). */
    private void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 100 ms looper time, about 30 s of virtual time. The 10 ms real
        // sleep per round lets work on other threads, such as the server's reply, land between
        // rounds.
        for (int i = 0; i < 300; i++) {
            main.idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private int count() {
        // The number of bubbles the adapter holds, not the number of rows laid out.
        return f.chatView.messageAdapter.getCount();
    }

    private void openTab(int bubbles) throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        conversationTab(bubbles);
    }

    private void tab(int id) {
        // The shown fragment lives in the nav host's child fragment manager. f changes only when
        // it is a ConversationFragment, so after switching to History it still holds the old one.
        home.findViewById(id).performClick();
        main.idle();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown instanceof ConversationFragment) {
            f = (ConversationFragment) shown;
        }
    }

    /** Taps the Conversation tab and waits for its load and its speech engines. */
    private void conversationTab(int bubbles) throws Exception {
        reload(() -> tab(R.id.navigation_conversation), bubbles);
        until(() -> f.leftTts != null && f.rightTts != null);
        // The engines report that they are ready, as the speech service does.
        shadowOf(f.rightTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(f.leftTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Taps a voice button and answers its recognition request with the phrase heard. */
    private Intent speak(View voiceButton, String heard) {
        voiceButton.performClick();
        // The voice button must start recognition for a result; that request is answered with a
        // one-phrase result list.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(heard)));
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, result);
        return asked;
    }

    /** Runs what makes the tab reload and waits until the reloaded messages are the ones shown. */
    private void reload(Runnable action, int bubbles) throws InterruptedException {
        // The list reference taken before the action tells the new load from the old one. The wait
        // accepts only a new static list whose size matches the adapter and whose first element is
        // the adapter's first, so a stale adapter is not accepted.
        List<ChatMessage> before = ConversationFragment.messages;
        action.run();
        until(() -> ConversationFragment.messages != before && count() == bubbles
                && (bubbles == 0 || message(0) == ConversationFragment.messages.get(0)));
    }

    /** The bubble at position, scrolled into view as the user scrolls to it. */
    private View bubble(int position) {
        // The list holds views only for visible rows, so after scrolling, the child index is the
        // position minus the first visible position.
        f.chatView.messageList.setSelection(position);
        main.idleFor(Duration.ofMillis(50));
        return f.chatView.messageList.getChildAt(position - f.chatView.messageList.getFirstVisiblePosition());
    }

    private String text(View bubble, int id) {
        return ((TextView) bubble.findViewById(id)).getText().toString();
    }

    private ChatMessage message(int position) {
        return f.chatView.messageAdapter.messages.get(position);
    }

    /** The Conversation rows in order, as "textOrg>textTranslate:sender@textTime". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // A separate helper and a read-only query show what was really stored; the cursor and
        // database are closed so each call starts clean.
        HistoryDbHelper db = new HistoryDbHelper(app);
        Cursor c = db.getReadableDatabase()
                .rawQuery("SELECT textOrg, textTranslate, sender, textTime FROM Conversation ORDER BY id", null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ">" + c.getString(1) + ":" + c.getInt(2) + "@" + c.getLong(3));
        }
        c.close();
        db.close();
        return rows;
    }

    private void store(String heard, String translated, MessageDirection direction, long time) {
        // ChatMessage takes the translation first and the heard phrase last; rows() shows them
        // stored as textTranslate and textOrg.
        new HistoryDbHelper(app).insertConversation(new ChatMessage(translated, time, direction, heard));
    }

    private String spoken(TextToSpeech tts) {
        return shadowOf(tts).getLastSpokenText();
    }

    private void pressBack() {
        // A full down-and-up pair, as a hardware back press delivers it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        main.idle();
    }

    @Test
    public void speakingOnEitherSideTranslatesShowsSavesAndSpeaks() throws Exception {
        openTab(0);
        Intent left = speak(f.leftVoiceButton, "Hello world");
        assertEquals("en", left.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        until(() -> count() == 1);
        ChatMessage heard = message(0);
        assertEquals(MessageDirection.RECEIVED, heard.direction);
        View bubble = bubble(0);
        assertTrue(bubble instanceof ReceivedMessageView);
        assertEquals("Hola Mundo", text(bubble, R.id.message_text_view));
        assertEquals("Hello world", text(bubble, R.id.sender_text_view));
        assertEquals(DateFormat.format("hh:mm a", heard.timestamp).toString(), text(bubble, R.id.timestamp_text_view));
        // The right engine speaks the Spanish translation; right-side speech below is spoken by
        // the left engine.
        assertEquals("Hola Mundo", spoken(f.rightTts));

        Intent right = speak(f.rightVoiceButton, "Buenos días");
        assertEquals("es", right.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        until(() -> count() == 2);
        bubble = bubble(1);
        assertTrue(bubble instanceof SentMessageView);
        assertEquals("Good morning", text(bubble, R.id.message_text_view));
        assertEquals("Good morning", spoken(f.leftTts));
        // One row per phrase in speaking order: sender 1 for the received bubble, 0 for the sent
        // one, each with its message's timestamp.
        assertEquals(Arrays.asList("Hello world>Hola Mundo:1@" + heard.timestamp,
                "Buenos días>Good morning:0@" + message(1).timestamp), rows());
    }

    @Test
    public void tappingSpeaksLongPressEditsTogglesRemovesBackLeavesAndClearAllEmpties() throws Exception {
        // Three stored rows at 1000, 2000 and 3000 ms, loaded as three bubbles in that order.
        store("Hello world", "Hola Mundo", MessageDirection.RECEIVED, 1000);
        store("Buenos días", "Good morning", MessageDirection.SENT, 2000);
        store("Cat", "Gato", MessageDirection.RECEIVED, 3000);
        openTab(3);
        bubble(0).performClick();
        assertEquals("Hola Mundo", spoken(f.rightTts));
        bubble(1).performClick();
        assertEquals("Good morning", spoken(f.leftTts));

        // A long press returns true, starts edit mode, selects that bubble, shows the remove
        // button and hides clear-all.
        assertTrue(bubble(0).performLongClick());
        assertTrue(ConversationFragment.editMode);
        assertTrue(message(0).selected);
        assertEquals(View.VISIBLE, f.removeButton.getVisibility());
        assertEquals(View.GONE, f.clearAllText.getVisibility());
        // The last spoken text is cleared so the nulls below prove that taps in edit mode speak
        // nothing.
        shadowOf(f.leftTts).clearLastSpokenText();
        shadowOf(f.rightTts).clearLastSpokenText();
        // Bubble 1 is selected, and bubble 2 is selected and then deselected, giving true, true,
        // false.
        bubble(1).performClick();
        bubble(2).performClick();
        bubble(2).performClick();
        assertNull(spoken(f.leftTts));
        assertNull(spoken(f.rightTts));
        assertEquals(Arrays.asList(true, true, false),
                Arrays.asList(message(0).selected, message(1).selected, message(2).selected));
        // Remove deletes the two selected messages from the list and the table, leaves only Cat,
        // and ends edit mode.
        reload(f.removeButton::performClick, 1);
        assertEquals("Gato", message(0).text);
        assertEquals(Arrays.asList("Cat>Gato:1@3000"), rows());
        assertFalse(ConversationFragment.editMode);
        assertEquals(View.GONE, f.removeButton.getVisibility());

        bubble(0).performLongClick();
        // Back ends edit mode and restores clear-all without leaving the tab.
        pressBack();
        assertFalse(ConversationFragment.editMode);
        assertEquals(View.GONE, f.removeButton.getVisibility());
        assertEquals(View.VISIBLE, f.clearAllText.getVisibility());

        // Clear-all empties both the shown list and the table at once.
        f.clearAllText.performClick();
        assertEquals(0, count());
        assertEquals(0, rows().size());
    }

    @Test
    public void comingBackToTheTabReloadsTheSameBubbles() throws Exception {
        openTab(0);
        speak(f.leftVoiceButton, "Hello world");
        until(() -> count() == 1);
        ChatMessage said = message(0);
        String time = text(bubble(0), R.id.timestamp_text_view);
        // Going to History and back reloads the tab from the table; the message fields and the
        // formatted time must come back unchanged.
        tab(R.id.navigation_history);
        conversationTab(1);
        ChatMessage back = message(0);
        assertEquals(Arrays.asList(said.text, said.sender, said.direction, said.timestamp),
                Arrays.asList(back.text, back.sender, back.direction, back.timestamp));
        assertTrue(bubble(0) instanceof ReceivedMessageView);
        assertEquals(time, text(bubble(0), R.id.timestamp_text_view));
    }

    @Test
    public void pickingALanguageOpensTheListSwapExchangesAndAutoDetectBecomesEnglish() throws Exception {
        ItemLanguage detect = new ItemLanguage();
        detect.setCode("DETECT_LANGUAGE");
        // An auto-detect code saved for the left side is shown as English and saved back as "en".
        PrefsHelper.putLanguage(app, "KEY_LANG_FROM_1", detect);
        openTab(0);
        assertEquals("English", f.sourceText.getText().toString());
        assertEquals("en", PrefsHelper.getLanguage(app, "KEY_LANG_FROM_1").getCode());

        f.leftLanguageLayout.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), list.getComponent().getClassName());
        // KEY_LANG_1 names the prefs key the list writes to; the right side also passes
        // CONVERSATION true.
        assertEquals("KEY_LANG_FROM_1", list.getStringExtra("KEY_LANG_1"));
        f.rightLanguageLayout.performClick();
        list = shadowOf(home).getNextStartedActivity();
        assertEquals("KEY_LANG_TO_1", list.getStringExtra("KEY_LANG_1"));
        assertTrue(list.getBooleanExtra("CONVERSATION", false));

        // The user picks French in the list and comes back to the tab.
        controller.pause().stop();
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, list).setup().get();
        // Finds French's position, skipping null entries in the language list.
        int french = 0;
        while (select.languageAdapter.languages.get(french) == null
                || !"fr".equals(select.languageAdapter.languages.get(french).getCode())) {
            french++;
        }
        RecyclerView recycler = select.findViewById(R.id.recycler_view);
        // Scrolling and idling create the view holder at that position so its select button can be
        // tapped.
        recycler.scrollToPosition(french);
        main.idle();
        ((LanguageAdapter.LanguageViewHolder) recycler.findViewHolderForAdapterPosition(french))
                .selectButton.performClick();
        assertTrue(select.isFinishing());
        // Restarting home reloads the tab, which reads the new right language.
        reload(() -> controller.restart().start().resume(), 0);
        assertEquals("French", f.destText.getText().toString());

        // Swap exchanges both labels and both stored language keys.
        f.changeLayout.performClick();
        assertEquals("French", f.sourceText.getText().toString());
        assertEquals("English", f.destText.getText().toString());
        assertEquals("fr", PrefsHelper.getLanguage(app, "KEY_LANG_FROM_1").getCode());
        assertEquals("en", PrefsHelper.getLanguage(app, "KEY_LANG_TO_1").getCode());
    }

    @Test
    public void reloadShowsTheStoredRowsInOrderAndAResumeDoesNotDoubleThem() throws Exception {
        store("Buenos días", "Good morning", MessageDirection.SENT, 1000);
        store("Hello world", "Hola Mundo", MessageDirection.RECEIVED, 2000);
        openTab(2);
        assertTrue(bubble(0) instanceof SentMessageView);
        assertEquals("Good morning", text(bubble(0), R.id.message_text_view));
        assertEquals("Buenos días", text(bubble(0), R.id.sender_text_view));
        assertTrue(bubble(1) instanceof ReceivedMessageView);
        assertEquals("Hola Mundo", text(bubble(1), R.id.message_text_view));
        assertEquals(2000, message(1).timestamp);
        // Pause and resume reload the tab; the list must still show two rows, not four.
        reload(() -> controller.pause().resume(), 2);
        assertEquals(2, f.chatView.messageList.getCount());
    }

    @Test
    public void editModeRemovesAJustSpokenBubbleKeepsDeselectedOnesAndEndsOnResume() throws Exception {
        store("Cat", "Gato", MessageDirection.RECEIVED, 1000);
        openTab(1);
        speak(f.leftVoiceButton, "Hello world");
        until(() -> count() == 2);
        // The long press selects the just-spoken bubble; bubble 0 is tapped twice, ending
        // deselected, so remove deletes only the new phrase.
        bubble(1).performLongClick();
        bubble(0).performClick();
        bubble(0).performClick();
        reload(f.removeButton::performClick, 1);
        assertEquals("Gato", message(0).text);
        assertEquals(Arrays.asList("Cat>Gato:1@1000"), rows());

        bubble(0).performLongClick();
        // A resume while in edit mode reloads the tab and ends edit mode, hiding remove and
        // showing clear-all.
        reload(() -> controller.pause().resume(), 1);
        assertFalse(ConversationFragment.editMode);
        assertEquals(View.GONE, f.removeButton.getVisibility());
        assertEquals(View.VISIBLE, f.clearAllText.getVisibility());
    }

    @Test
    public void clearAllEmptiesTheTableSoComingBackShowsNothingAndNewSpeechIsSavedAlone() throws Exception {
        store("Cat", "Gato", MessageDirection.RECEIVED, 1000);
        store("Dog", "Perro", MessageDirection.RECEIVED, 2000);
        openTab(2);
        f.clearAllText.performClick();
        assertEquals(0, count());
        // After clear-all, going away and back shows no bubbles, and the next phrase is the only
        // row saved.
        tab(R.id.navigation_history);
        conversationTab(0);
        speak(f.leftVoiceButton, "Hello world");
        until(() -> count() == 1);
        assertEquals(1, rows().size());
    }

    @Test
    public void autoSpeakOffStillShowsAndSavesAndANetworkFailureShowsTheSnackbar() throws Exception {
        // With auto-speak off a phrase is still translated, shown and saved, but neither engine
        // speaks.
        PrefsHelper.putBoolean(app, "KEY_AUTO_SPEAK_CONVERSATION", false);
        openTab(0);
        speak(f.rightVoiceButton, "Buenos días");
        until(() -> count() == 1);
        assertEquals("Good morning", message(0).text);
        assertEquals(1, rows().size());
        assertNull(spoken(f.leftTts));
        assertNull(spoken(f.rightTts));

        server.stop();
        // server is set to null so tearDown does not stop it a second time.
        server = null;
        speak(f.leftVoiceButton, "Hello world");
        // With the server gone the translation fails: the snackbar shows network_error, and no
        // bubble or row is added.
        until(() -> home.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.network_error),
                text(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        assertEquals(1, count());
        assertEquals(1, rows().size());
    }

    @Test
    public void aChangedOrRegionalLanguageIsSetOnTheVoiceBeforeItSpeaks() throws Exception {
        ItemLanguage to = new ItemLanguage();
        to.setCode("fr");
        // The right side starts as French and is changed to es-MX while the tab is away.
        PrefsHelper.putLanguage(app, "KEY_LANG_TO_1", to);
        openTab(0);
        // The user picks Spanish (Mexico) on the right and comes back to the tab.
        to.setCode("es-MX");
        PrefsHelper.putLanguage(app, "KEY_LANG_TO_1", to);
        reload(() -> controller.pause().resume(), 0);
        speak(f.leftVoiceButton, "Hello world");
        until(() -> count() == 1);
        assertEquals("Hola Mundo", spoken(f.rightTts));
        // The code es-MX is set on the right engine as language es with country MX before it
        // speaks.
        assertEquals(new Locale("es", "MX"), shadowOf(f.rightTts).getCurrentLanguage());
    }
}
