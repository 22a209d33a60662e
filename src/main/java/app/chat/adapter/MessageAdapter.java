/*
 * Feeds a list view from the messages ArrayList, building a SentMessageView or ReceivedMessageView
 * by direction and reusing rows through a MessageViewHolder kept in each view's tag. Each bind
 * sets the text, a timestamp whose format depends on age, the sender if present and a frame color
 * from the message's selected flag. Clicks go through callback: outside
 * ConversationFragment.editMode they pass the message and view type to getVocal, inside it they
 * toggle selection. A long press selects the message and puts the fragment into edit mode.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.chatui.ChatView;
import com.example.language.voicetranslator.fragment.ConversationFragment;

import app.chat.holder.MessageViewHolder;
import app.chat.model.ChatMessage;
import app.chat.view.MessageViewFactory;
import app.chat.view.ReceivedMessageView;
import app.chat.view.SentMessageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MessageAdapter extends BaseAdapter {

    public Context context;
    public float elevation;
    public int paddingTop;
    public int paddingRight;
    public int paddingLeft;
    public int paddingBottom;
    public MessageViewFactory viewFactory  = new MessageViewFactory();
    /**
     * Backing list; its order is the display order and adapter positions index it directly.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * The long-press handler casts this to ConversationFragment, so any value set here must be
     * one.
     */
    public ChatView.ItemListener callback;

    /**
     * The padding values go to each new MessageViewHolder, and elevation is passed to every bound
     * row view.
     */
    public MessageAdapter(final Context context,
                          MessageViewFactory viewFactory, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float elevation) {
        this.context = context;
        LayoutInflater.from(context);
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.elevation = elevation;
        this.viewFactory = viewFactory;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(final int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so ids shift when earlier messages are removed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per MessageDirection, so a recycled convertView only comes back for a row
        // of the same direction.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // SENT has ordinal 0 and RECEIVED 1, matching the cases in getView's switch.
        return messages.get(position).direction.ordinal();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View view = convertView;
        final int viewType = getItemViewType(position);
        MessageViewHolder messageViewHolder;

        // A fresh view gets a new holder stored in its tag; a recycled view already carries one.
        if (view == null) {

            switch (viewType) {
                case 0:
                    view = new SentMessageView(context);
                    break;

                case 1:
                    view = new ReceivedMessageView(context);
                    break;

                default:
                    break;
            }

            messageViewHolder = new MessageViewHolder(view, paddingLeft, paddingTop,
                    paddingRight, paddingBottom);
            view.setTag(messageViewHolder);

        } else {

            messageViewHolder = (MessageViewHolder) view.getTag();

        }

        //message content and additional info

        //content
        final String messageText = messages.get(position)
                                       .text;
        messageViewHolder.messageView.setMessage(messageText);

        //timestamp

        final long millisecondsInADay = TimeUnit.DAYS.toMillis(1L);
        final ChatMessage msg = messages.get(position);
        assert msg != null;
        // Age under 24 hours, not the same calendar day, picks the short format: a message from 23
        // hours ago shows only its time, while one from 25 hours ago also shows day and month.
        final boolean isToday = System.currentTimeMillis() - msg.timestamp < millisecondsInADay;
        final String messageFormat = isToday ? "hh:mm a" : "dd MMM - hh:mm a";
        final String timestampFormatted = DateFormat.format(messageFormat, msg.timestamp)
                                              .toString();
        messageViewHolder.messageView.setTimestamp(timestampFormatted);

        // shadow
        messageViewHolder.messageView.setElevation(elevation);


        // colors
        messageViewHolder.setFrameColor(viewType);

        final String messageSender = messages.get(position)
                                         .sender;
        // The sender text view is made visible and filled only when the message has a sender.
        if (messageSender != null) {

            messageViewHolder.messageView.setSender(messageSender);
        }
        // The selection color is reapplied on every bind because a recycled view keeps its
        // previous frame color.
        if (messages.get(position).selected){
            messageViewHolder.setFrameColor(ContextCompat.getColor(context, R.color.select_msgcolor));
        }else {
            messageViewHolder.setFrameColor(ContextCompat.getColor(context, R.color.Background));
        }
        final MessageViewHolder finalMessageViewHolder = messageViewHolder;
        // The listener captures this position, so each bind replaces it to point at the message
        // now shown in the row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    MessageViewHolder viewHolder = finalMessageViewHolder;
                    // editMode is a static flag on ConversationFragment, shared by every row and
                    // set by the long-press handler below.
                    if (!ConversationFragment.editMode){
                        //do vocal operation
                        callback.getVocal(messages.get(position), viewType);
                    }
                    else{
                        //Chane color here
                        if (messages.get(position).selected){
                            // The model flag and the live frame are changed together so the toggle
                            // shows without a list refresh.
                            messages.get(position).selected= false;
                            viewHolder.setFrameColor(ContextCompat.getColor(context, R.color.Background));

                        }else{
                            messages.get(position).selected = true;
                            viewHolder.setFrameColor(ContextCompat.getColor(context, R.color.select_msgcolor));
                        }
                    }
                }
            }
        });
        MessageViewHolder finalMessageViewHolder1 = messageViewHolder;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //do chooose operation
                if (callback != null) {
                    // A long press only selects, never deselects, then shows the fragment's
                    // removeButton, hides clearAllText and turns on edit mode.
                    messages.get(position).selected = true;
                    finalMessageViewHolder1.setFrameColor(ContextCompat.getColor(context, R.color.select_msgcolor));
                    ConversationFragment fragment = (ConversationFragment) callback;
                    fragment.removeButton.setVisibility(View.VISIBLE);
                    fragment.clearAllText.setVisibility(View.GONE);
                    ConversationFragment.editMode = true;
                    // Returning true consumes the long press so the click listener does not also
                    // fire for it.
                    return true;
                }
                // Without a callback the long press is not consumed.
                return false;
            }
        });
        return view;
    }

}
