/*
 * Base for chat bubble views: subclasses inflate their own layout and fill message text and
 * timestamp, while the sender label is looked up lazily here and shown when a sender is given.
 */
package app.chat.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.all.language.voice.translator.R;

public abstract class BaseMessageView extends FrameLayout {

    public TextView senderText;

    public BaseMessageView(final Context context) {

        super(context);
    }

    public abstract void setMessage(String content);

    public abstract void setTimestamp(String ts);

    public void setSender(final String aName) {

        // Looked up on first use and cached; the inflated layout must contain sender_text_view.
        if (senderText == null) {
            senderText = findViewById(R.id.sender_text_view);
        }

        // Made visible on each call; nothing in this class hides it again.
        senderText.setVisibility(VISIBLE);
        senderText.setText(aName);

    }

    @Override
    public abstract void setElevation(float elevation);

    public abstract void setBackground(int background);
}
