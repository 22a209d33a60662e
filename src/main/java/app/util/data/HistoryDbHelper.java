/*
 * Owns a SQLite file with two tables, History for saved translation pairs with a star value and
 * Conversation for chat messages. Both tables are created together in onCreate, and any version
 * change drops them and builds them again. The insert methods open a writable handle, write one
 * row and close it, returning the new row id.
 */
package app.util.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.chat.model.ChatMessage;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String databaseName = "myHistory.db";  // My history database
    /**
     * Raising this number runs onUpgrade on the next open, which deletes every stored row in both
     * tables.
     */
    private static final int databaseVersion = 2;

    public HistoryDbHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    public long insertHistory(String Lang1, String String1, String Lang2, String String2, String str) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Lang1", Lang1);
        contentValues.put("String1", String1);
        contentValues.put("Lang2", Lang2);
        contentValues.put("String2", String2);
        contentValues.put("star", str);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, such as a null for one
        // of the NOT NULL columns.
        long result = db.insert("History", null, contentValues);
        db.close();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("DbHelper", "Create table");

        // id is assigned by AUTOINCREMENT; every other History column rejects null.
        String createTable = "CREATE TABLE History ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "Lang1 VARCHAR (255) NOT NULL, " +
                "String1 VARCHAR (255) NOT NULL, " +
                "Lang2 VARCHAR (255) NOT NULL, " +
                "String2 VARCHAR (255) NOT NULL, " +
                "star VARCHAR (255) NOT NULL)";
        db.execSQL(createTable);

        String createTableConversation = "CREATE TABLE Conversation ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "textOrg VARCHAR (255) NOT NULL, " +
                "textTranslate VARCHAR (255) NOT NULL, " +
                "textTime LONG, " +
                "sender INTEGER)";
        db.execSQL(createTableConversation);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        db.execSQL("DROP TABLE IF EXISTS History");
        db.execSQL("DROP TABLE IF EXISTS Conversation");
        onCreate(db);
    }

    public void updateStar(String star, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Bound in order to the two ? placeholders: the star value first, then the row id as text.
        String[] str = {star, "" + id};
        db.execSQL("UPDATE History SET star=? where id = ?", str);
    }

    public long insertConversation(ChatMessage message) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("textOrg", message.sender);
        contentValues.put("textTranslate", message.text);
        contentValues.put("textTime", message.timestamp);
        // Stored as 0 for a sent message and 1 for any other direction.
        contentValues.put("sender", message.direction==ChatMessage.MessageDirection.SENT?0:1);
        long result = db.insert("Conversation", null, contentValues);
        db.close();
        return result;
    }
}
