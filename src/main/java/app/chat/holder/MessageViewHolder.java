/*
 * Wraps a chat row whose view is itself the BaseMessageView, applies the adapter's padding once
 * when the row is created, and recolors the row's frame on request.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;

import com.all.language.voice.translator.R;

import app.chat.view.BaseMessageView;

public class MessageViewHolder {

    public View itemView;
    public BaseMessageView messageView;

    public MessageViewHolder(View view,
                             final int paddingLeft,
                             final int paddingTop,
                             final int paddingRight,
                             final int paddingBottom) {
        itemView = view;
        final Context context = itemView.getContext();
        // The cast requires every row view passed in to extend BaseMessageView.
        messageView = (BaseMessageView) itemView;
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Takes a resolved color value, not a resource id; the row's layout must contain a frame_msg
     * view.
     */
    public void setFrameColor(int color) {
        View view = messageView.findViewById(R.id.frame_msg);
        view.setBackgroundColor(color);
    }
}
