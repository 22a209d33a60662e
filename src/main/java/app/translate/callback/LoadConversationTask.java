/*
 * Rebuilds the conversation from the Conversation table. It reads each row into a ChatMessage and
 * swaps the finished list into the static ConversationFragment.messages. Then, on the UI thread,
 * it empties the chat adapter and adds each message back through chatView.addMessage.
 */
package app.translate.callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.chat.adapter.MessageAdapter;
import app.chat.model.ChatMessage;

import com.example.language.voicetranslator.fragment.ConversationFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class LoadConversationTask implements Runnable {
    public final ConversationFragment fragment;

    public LoadConversationTask(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // reload every stored conversation message and show it again in the chat view
        SQLiteOpenHelper database = this.fragment.database;
        ArrayList<ChatMessage> tempMessages = new ArrayList<>();
        // Columns are read by position: 0 id, 1 textOrg, 2 textTranslate, 3 textTime, 4 sender.
        // SELECT * returns them in table order, so reordering the table breaks this.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM Conversation", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.label = cursor.getString(0);
            chatMessage.sender = cursor.getString(1);
            chatMessage.text = cursor.getString(2);
            // The time column is read as a long.
            chatMessage.timestamp = cursor.getLong(3);
            // A stored value of 1 marks a received message; any other value, including 0, is
            // treated as sent.
            chatMessage.direction = cursor.getInt(4) == 1 ? ChatMessage.MessageDirection.RECEIVED : ChatMessage.MessageDirection.SENT;
            tempMessages.add(chatMessage);
            cursor.moveToNext();
        }
        cursor.close();
        // The whole list is replaced at once, so a reader sees either the old list or the new one.
        ConversationFragment.messages = tempMessages;
        // View changes are posted to the UI thread after the database read, since views may only
        // be touched there.
        this.fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageAdapter adapter = fragment.chatView.messageAdapter;
                // Clearing the adapter first keeps a reload from doubling every message, and
                // notifyDataSetChanged drops the old rows before the new ones are added.
                adapter.messages.clear();
                adapter.notifyDataSetChanged();
                Iterator it = ConversationFragment.messages.iterator();
                while (it.hasNext()) {
                    fragment.chatView.addMessage((ChatMessage) it.next());
                }
            }
        });
    }
}
