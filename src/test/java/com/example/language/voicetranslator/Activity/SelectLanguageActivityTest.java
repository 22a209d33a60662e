/*
 * Tests of the language picker opened from the Translate tab's labels: the list contents and their
 * ad slots, flags and radio icons, search by English name, and how a pick is saved and flows back
 * to the tab's labels and speech engine. Setup, the home activity, the app, the wait and idle
 * helpers and the server all come from TranslateTabTest. open taps a label, checks which
 * preference key the picker was asked to write, keeps the intent, and builds the picker from it so
 * its result can later be fed back to home.
 */
package com.example.language.voicetranslator.Activity;

import static com.example.language.voicetranslator.Activity.TranslateTabTest.app;
import static com.example.language.voicetranslator.Activity.TranslateTabTest.await;
import static com.example.language.voicetranslator.Activity.TranslateTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.adapter.LanguageAdapter;
import app.util.Prefs;
import app.util.data.LanguageList;
import app.util.data.PrefsHelper;

/** The language list, opened from the Translate tab's language labels. */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {
    HomeActivity home;
    TranslateFragment tab;

    @Before
    public void setUp() throws Exception {
        TranslateTabTest.boot();
        // Set before home is built; with 3, the null ad rows fall at position 1 and then after
        // each three languages, at 1, 5, 9 and 13.
        Prefs.counter = 3;
        home = TranslateTabTest.home();
        tab = (TranslateFragment) TranslateTabTest.tab(home);
    }

    @After
    public void tearDown() {
        // Ends the server that TranslateTabTest.boot set up, once per test.
        TranslateTabTest.server.stop();
    }

    /** Taps a language label and opens the list the tap asked for. */
    SelectLanguageActivity open(View side, String key) {
        // The right label asks for "KEY_LANG_TO_1" and the left for "KEY_LANG_FROM_1"; the picker
        // saves the chosen language under that key.
        side.performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectLanguageActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(key, asked.intent.getStringExtra("KEY_LANG_1"));
        // Kept so receiveResult can match the request later.
        this.asked = asked.intent;
        return Robolectric.buildActivity(SelectLanguageActivity.class, asked.intent).setup().get();
    }

    Intent asked;

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // RecyclerView only creates view holders after measure and layout; an exact 1000 by 3000
        // size lays out enough rows, and rows outside it give null from
        // findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    static LanguageAdapter.LanguageViewHolder row(Activity a, int position) {
        return (LanguageAdapter.LanguageViewHolder) list(a).findViewHolderForAdapterPosition(position);
    }

    static void search(SelectLanguageActivity a, String text, int expected) throws InterruptedException {
        ((EditText) a.findViewById(R.id.edtSearch)).setText(text);
        // Setting the text starts the filter; the wait polls until the adapter reaches the
        // expected count, so filtering that finishes later is still seen.
        await(() -> a.languageAdapter.getItemCount() == expected);
    }

    static int icon(LanguageAdapter.LanguageViewHolder row) {
        // getCreatedFromResId gives the resource id the drawable was made from, so it can be
        // compared with R.drawable ids.
        return shadowOf(row.selectButton.getIcon()).getCreatedFromResId();
    }

    static int flag(LanguageAdapter.LanguageViewHolder row) {
        return shadowOf(row.flagImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingALanguageSavesItAndTheLabelsAndVoicesFollow() throws Exception {
        SelectLanguageActivity picker = open(tab.rightLanguageLayout, "KEY_LANG_TO_1");
        // every language, ad rows at 1 and then after each Prefs.counter (3) languages
        int languages = 0;
        for (ItemLanguage item : picker.languages) {
            // Null entries are ad rows; the non-null ones must be exactly the codes in
            // LanguageList, with no detect entry in the target list.
            languages += item == null ? 0 : 1;
            assertTrue(item == null || !SelectLanguageActivity.DETECT_LANGUAGE_CODE.equals(item.getCode()));
        }
        assertEquals(LanguageList.codes.length, languages);
        for (int i = 0; i < 14; i++) {
            // Rows 0 to 13 with ads at 1, 5, 9 and 13, which is i % 4 == 1.
            assertEquals("row " + i, i % 4 == 1, picker.languages.get(i) == null);
        }
        assertEquals(LanguageList.codes[0], picker.languages.get(0).getCode());
        assertEquals("Afrikaans", row(picker, 0).nameButton.getText().toString());
        assertEquals(R.drawable.south_africa, flag(row(picker, 0)));
        assertEquals(R.drawable.ic_radio_uncheck, icon(row(picker, 0)));

        // Lower-case "spanish" still finds Spanish, and its checked radio shows it is the stored
        // target before the tap.
        search(picker, "spanish", 1);
        assertEquals(R.drawable.spain, flag(row(picker, 0)));
        assertEquals(R.drawable.ic_radio_check, icon(row(picker, 0)));
        search(picker, "fren", 1);
        assertEquals("French", row(picker, 0).nameButton.getText().toString());
        // Tapping saves "fr" under the asked key, sets RESULT_OK and finishes the picker.
        row(picker, 0).selectButton.performClick();
        assertEquals("fr", PrefsHelper.getLanguage(app, "KEY_LANG_TO_1").getCode());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // The picker was built apart from home, so its result is handed to home by hand; the tab
        // then updates both target labels.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("French", tab.destLanguageLabel.getText().toString());
        assertEquals("French", tab.destLanguageLabel2.getText().toString());
        // The speech engine's init is run by hand, after which it speaks French.
        shadowOf(tab.destSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.FRENCH, shadowOf(tab.destSpeech).getCurrentLanguage());
    }

    @Test
    public void theSourceListFiltersByEnglishNameAndOffersDetectOutsideConversation() throws Exception {
        SelectLanguageActivity picker = open(tab.leftLanguageLayout, "KEY_LANG_FROM_1");
        int all = picker.languageAdapter.getItemCount();
        // The source list puts the detect entry first, with its own flag.
        assertEquals(SelectLanguageActivity.DETECT_LANGUAGE_CODE, picker.languages.get(0).getCode());
        assertEquals("Detect language", row(picker, 0).nameButton.getText().toString());
        assertEquals(R.drawable.detected, flag(row(picker, 0)));

        // "GERM" matches German whatever the case, while the native name "deutsch" matches
        // nothing.
        search(picker, "GERM", 1);
        assertEquals("de", picker.languageAdapter.languages.get(0).getCode());
        search(picker, "deutsch", 0);
        // An empty search brings back the full count, ad row at 1 included.
        search(picker, "", all);
        assertNull(picker.languageAdapter.languages.get(1));
        // Detect can be searched and picked, and the source label then reads "Detect language".
        search(picker, "detect", 1);
        row(picker, 0).selectButton.performClick();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("Detect language", tab.sourceLanguageLabel.getText().toString());

        Intent conversation = new Intent(app, SelectLanguageActivity.class)
                .putExtra("KEY_LANG_1", "KEY_LANG_FROM_1").putExtra("CONVERSATION", true);
        SelectLanguageActivity chat = Robolectric.buildActivity(SelectLanguageActivity.class, conversation).setup().get();
        int languages = 0;
        for (ItemLanguage item : chat.languages) {
            languages += item == null ? 0 : 1;
            assertTrue(item == null || !SelectLanguageActivity.DETECT_LANGUAGE_CODE.equals(item.getCode()));
        }
        assertEquals(LanguageList.codes.length, languages);
    }
}
