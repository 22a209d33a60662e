/*
 * Keeps the ChatView's inputFocused flag in step with the input's focus and fires onTypingStopped
 * when focus is lost after being held.
 */
package app.chat;

import android.view.View;

import com.example.language.voicetranslator.chatui.ChatView;

public class ChatFocusListener implements View.OnFocusChangeListener {
    public final ChatView chatView;

    public ChatFocusListener(final ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {

        if (chatView.inputFocused && !hasFocus) {
            if (chatView.typingListener != null) {
                chatView.typingListener.onTypingStopped();
            }

        }
        // Recorded on every focus change so the next loss of focus can be compared against it.
        chatView.inputFocused = hasFocus;
    }
}
