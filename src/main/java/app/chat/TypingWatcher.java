/*
 * Marks the ChatView as typing on the first nonempty edit and, after every nonempty edit,
 * reschedules hideTypingRunnable to run 1.5 seconds later.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.language.voicetranslator.chatui.ChatView;

public class TypingWatcher implements TextWatcher {
    public final ChatView chatView;

    public TypingWatcher(final ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged (final CharSequence charSequence, final int start, final int before, final int count) {

        if (charSequence.length() > 0) {
            // The typing flag makes onTypingStarted fire once per typing run; this watcher only
            // sets the flag and never clears it.
            if (!chatView.typing) {
                chatView.typing = true;
                if (chatView.typingListener != null) {
                    chatView.typingListener.onTypingStarted();
                }

            }

            // Removing before posting leaves one pending run, so edits at 0 s and 1 s leave it due
            // at 2.5 s; an edit that empties the text reschedules nothing.
            chatView.removeCallbacks(chatView.hideTypingRunnable);
            chatView.postDelayed(chatView.hideTypingRunnable, 1500L);
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }
}
