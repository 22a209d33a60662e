/*
 * Tests HomeActivity's History tab against rows written through HistoryDbHelper, reusing
 * TranslateTabTest's app, boot(), server, home(), tab() and await(). Rows are saved first and the
 * tab is opened afterwards, so the fragment's load sees them. Checks then read both the adapter's
 * items, with null entries as ad rows, and the History table itself through star(). With
 * Prefs.counter at 3, the tests expect starred rows first, newest first within each group, and an
 * ad row at position 1 and then after every three items.
 */
package com.example.language.voicetranslator.Activity;

import static com.example.language.voicetranslator.Activity.TranslateTabTest.app;
import static com.example.language.voicetranslator.Activity.TranslateTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.HistoryItem1;
import com.example.language.voicetranslator.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.HistoryAdapter;
import app.util.Prefs;
import app.util.data.HistoryDbHelper;

/** The History tab of HomeActivity over the app's history database. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
    HistoryDbHelper db;

    @Before
    public void setUp() throws Exception {
        TranslateTabTest.boot();
        // This ad spacing value decides where "ad" appears in every expected list below.
        Prefs.counter = 3;
        db = new HistoryDbHelper(app);
    }

    @After
    public void tearDown() {
        TranslateTabTest.server.stop();
    }

    void save(String query, String result, String star) {
        db.insertHistory("English", query, "Spanish", result, star);
    }

    /** The user taps the History tab; the fragment's AsyncTask loads the rows. */
    HistoryFragment openTab() throws InterruptedException {
        // The tab is opened only after the rows are saved, so the load picks them up.
        HomeActivity home = TranslateTabTest.home();
        home.bottomNav.findViewById(R.id.navigation_history).performClick();
        HistoryFragment f = (HistoryFragment) TranslateTabTest.tab(home);
        // Both conditions are needed: a hidden progress bar and non-null historyItems mark the end
        // of the load.
        await(() -> f.progressBar.getVisibility() == View.GONE && f.historyItems != null);
        return f;
    }

    static HistoryAdapter.HistoryViewHolder row(HistoryFragment f, int position) {
        // The cast fails at an ad row's position, so callers pass only positions that hold history
        // items.
        return (HistoryAdapter.HistoryViewHolder) SelectLanguageActivityTest.list(f.getActivity())
                .findViewHolderForAdapterPosition(position);
    }

    /** The query texts of the list, "ad" for an ad row. */
    static List<String> shown(HistoryFragment f) {
        List<String> out = new ArrayList<>();
        for (HistoryItem1 item : f.adapter.items) {
            out.add(item == null ? "ad" : item.getText_Query());
        }
        return out;
    }

    String star(String query) {
        // Looks up a row by its query text, since save() stores the query where String1 is
        // matched. A deleted row gives null.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT star FROM History WHERE String1 = ?", new String[]{query})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void showsStarsDeletesAndClearsTheHistory() throws Exception {
        save("one", "uno", "0");
        save("two", "dos", "1");
        save("three", "tres", "0");
        HistoryFragment f = openTab();
        // "two" is starred, so it leads; "three" and "one" follow, newest first. The ad sits at
        // position 1.
        assertEquals(List.of("two", "ad", "three", "one"), shown(f));
        HistoryAdapter.HistoryViewHolder first = row(f, 0);
        assertEquals("English", first.queryLangName.getText().toString());
        assertEquals("dos", first.resultText.getText().toString());
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(first.favouriteIcon.getDrawable()).getCreatedFromResId());

        // Position 2 is "three", after the ad row; tapping its heart stores "1" and shows the
        // filled icon.
        row(f, 2).favouriteIcon.performClick();
        assertEquals("1", star("three"));
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(row(f, 2).favouriteIcon.getDrawable()).getCreatedFromResId());
        row(f, 0).favouriteIcon.performClick();
        assertEquals("0", star("two"));

        // Position 3 is "one"; deleting it removes the row from the table and from the list,
        // leaving the ad in place.
        row(f, 3).deleteIcon.performClick();
        assertNull(star("one"));
        assertEquals(List.of("two", "ad", "three"), shown(f));

        // Clear all empties the table and shows the empty text instead of the list.
        f.clearAllText.performClick();
        await(() -> f.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.recyclerView.getVisibility());
        assertNull(star("two"));
    }

    @Test
    public void theFiftyNewestFavouritesFirstWithAdRowsAndDeleteAfterAnAdRow() throws Exception {
        for (int i = 1; i <= 55; i++) {
            // Only q10 and q30 are starred, out of 55 saved rows.
            save("q" + i, "r" + i, i == 10 || i == 30 ? "1" : "0");
        }
        HistoryFragment f = openTab();
        List<String> expected = new ArrayList<>(List.of("q30", "ad", "q10", "q55", "q54"));
        // The two favourites plus q55 down to q6, less q10 and q30 (48 rows), make 50; q1 to q5
        // are left out.
        for (int i = 53; i >= 6; i--) {
            if (i != 10 && i != 30) {
                expected.add("q" + i);
            }
        }
        List<String> got = shown(f);
        List<String> rows = new ArrayList<>(got);
        rows.removeIf("ad"::equals);
        expected.remove("ad");
        assertEquals(expected, rows);
        for (int i = 0; i < 14; i++) {
            // With a counter of 3, ads fall at positions 1, 5, 9 and 13, so i % 4 == 1 for the
            // first 14 rows.
            assertEquals("row " + i, i % 4 == 1, got.get(i).equals("ad"));
        }

        // delete the rows right after the second ad row, one after the other
        assertEquals("q53", got.get(6));
        row(f, 6).deleteIcon.performClick();
        // After q53 is deleted, q52 shifts into position 6, so a second tap at the same position
        // deletes it.
        row(f, 6).deleteIcon.performClick();
        assertNull(star("q53"));
        assertNull(star("q52"));
        assertEquals("q51", shown(f).get(6));
        // q51 moves up into position 6 and keeps its unstarred value.
        assertEquals("0", star("q51"));
    }

    @Test
    public void loadingAgainOnTheSameTabShowsEachRowOnce() throws Exception {
        save("one", "uno", "0");
        save("two", "dos", "0");
        HistoryFragment f = openTab();
        // the tab's view is made again, as on a return from the back stack
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
        await(() -> f.progressBar.getVisibility() == View.GONE);
        // The reload happens on the same fragment, yet each row is shown once and the single ad
        // stays at position 1.
        assertEquals(List.of("two", "ad", "one"), shown(f));
    }
}
