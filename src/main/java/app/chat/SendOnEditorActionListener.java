/*
 * Handles the keyboard's Send action for the chat input: nonempty text becomes a SENT ChatMessage
 * stamped with the current time, is appended to the adapter's list, the list is refreshed and the
 * input is cleared.
 */
package app.chat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.language.voicetranslator.chatui.ChatView;

import app.chat.adapter.MessageAdapter;
import app.chat.model.ChatMessage;

public class SendOnEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatView chatView;

    public SendOnEditorActionListener(final ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEND) {

            long messsageTimestamp = System.currentTimeMillis();
            String messageText = chatView.inputView.getText()
                                     .toString();
            // Only a zero-length string is skipped; whitespace-only text is still turned into a
            // message.
            if (!TextUtils.isEmpty(messageText)) {

                final ChatMessage message = new ChatMessage(messageText,
                        messsageTimestamp,
                        ChatMessage.MessageDirection.SENT);
                // Nothing is appended or cleared unless a sentMessageListener is set, although
                // that listener is not itself called here.
                if (chatView.sentMessageListener != null) {
                    MessageAdapter adapter = chatView.messageAdapter;
                    adapter.messages.add(message);
                    adapter.notifyDataSetChanged();
                    chatView.inputView.setText("");
                }
            }

            // The Send action counts as handled even when the text was empty, so the editor's
            // default handling does not run; any other action returns false.
            return true;

        }

        return false;
    }
}
