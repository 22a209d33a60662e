/*
 * Reads the 50 newest rows of the History table, highest ID first, into HistoryItem1 objects. It
 * then replaces the fragment's historyItems list with them in one assignment and updates no views
 * itself.
 */
package app.translate.callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.language.voicetranslator.ModelResponse.HistoryItem1;
import com.example.language.voicetranslator.fragment.HistoryFragment;

import java.util.ArrayList;

public class HistoryLoader implements Runnable {
    public final HistoryFragment.LoadHistoryTask loadTask;

    public HistoryLoader(HistoryFragment.LoadHistoryTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        HistoryFragment historyFragment = this.loadTask.fragment;
        SQLiteOpenHelper dbHelper = historyFragment.dbHelper;
        ArrayList<HistoryItem1> tempHistory = new ArrayList<>();
        // Columns are read by position, 0 through 5, so the table's column order must match the
        // setters below.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM History ORDER BY ID DESC LIMIT 50", null);
        // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is stored.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HistoryItem1 item = new HistoryItem1();
            item.setId(cursor.getString(0));
            item.setText_QueryLangName(cursor.getString(1));
            item.setText_Query(cursor.getString(2));
            item.setText_ResultLangName(cursor.getString(3));
            item.setText_Result(cursor.getString(4));
            item.setText_Favourite(cursor.getString(5));
            tempHistory.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        // The list is built locally and swapped in at the end, so a reader never sees it half
        // filled.
        historyFragment.historyItems = tempHistory;
    }
}
