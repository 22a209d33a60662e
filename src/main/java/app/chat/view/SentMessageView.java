/*
 * Inflates the sent-message layout into this FrameLayout and caches its bubble, message and
 * timestamp views, which setMessage and setTimestamp then fill.
 */
package app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.language.voice.translator.R;

public class SentMessageView extends BaseMessageView {

    public LinearLayout bubble;
    public TextView messageText;
    public TextView timestampText;

    public SentMessageView(final Context context) {

        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.chat_item_sent, this);

        bubble = findViewById(R.id.bubble);
        messageText = findViewById(R.id.message_text_view);
        timestampText = findViewById(R.id.timestamp_text_view);
    }

    @Override
    public void setMessage(final String content) {

        // Falls back to a fresh lookup if the constructor's lookup left the field null.
        if (messageText == null) {
            messageText = findViewById(R.id.message_text_view);
        }

        messageText.setText(content);
    }

    @Override
    public void setTimestamp(final String ts) {

        // Same lazy lookup as setMessage, so the layout must contain timestamp_text_view.
        if (timestampText == null) {
            timestampText = findViewById(R.id.timestamp_text_view);
        }

        timestampText.setText(ts);
    }

    @Override
    public void setBackground(final int background) {

        if (bubble == null) {
            bubble = findViewById(R.id.bubble);
        }
    }

    @Override
    public void setElevation(final float elevation) {

        if (bubble == null) {
            bubble = findViewById(R.id.bubble);
        }

    }
}
