package com.example.language.voicetranslator.chatui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.all.language.voice.translator.R;

import app.chat.ChatFocusListener;
import app.chat.SendOnEditorActionListener;
import app.chat.TypingWatcher;
import app.chat.adapter.MessageAdapter;
import app.chat.model.ChatMessage;
import app.chat.view.MessageViewFactory;

/**
 * The conversation's chat view: a list of message bubbles over an input field. The list is driven
 * by messageAdapter; the input field sends on the keyboard's send action and reports typing.
 */
public class ChatView extends LinearLayout {

    public ListView messageList;
    public EditText inputView;
    public MessageAdapter messageAdapter;
    public boolean typing;
    public boolean inputFocused;
    public TypingListener typingListener;
    public OnSentMessageListener sentMessageListener;

    /**
     * Posted by TypingWatcher 1500 ms after the last keystroke: typing has stopped.
     */
    public final Runnable hideTypingRunnable = new Runnable() {
        @Override
        public void run() {
            typing = false;
            if (typingListener != null) {
                typingListener.onTypingStopped();
            }
        }
    };

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_view, this, true);
        messageList = findViewById(R.id.chat_list);
        inputView = findViewById(R.id.input_edit_text);
        messageAdapter = new MessageAdapter(context, new MessageViewFactory(), 0, 0, 0, 0, 0f);
        messageList.setAdapter(messageAdapter);
        inputView.setOnEditorActionListener(new SendOnEditorActionListener(this));
        inputView.addTextChangedListener(new TypingWatcher(this));
        inputView.setOnFocusChangeListener(new ChatFocusListener(this));
    }

    /**
     * Appends the message itself (not a copy), so selection made in the list is seen by whoever
     * holds the same object.
     */
    public void addMessage(ChatMessage message) {
        messageAdapter.messages.add(message);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Bubble taps and long presses go to this listener.
     */
    public void setClickChatViewListener(ClickChatViewListener listener) {
        messageAdapter.callback = listener;
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        sentMessageListener = listener;
    }

    /**
     * Told of taps on the messages of the list.
     */
    public interface ClickChatViewListener extends ItemListener {
    }

    public interface ItemListener {
        /**
         * A message was tapped outside edit mode; viewType is its direction's ordinal.
         */
        void getVocal(ChatMessage message, int viewType);
    }

    /**
     * While one is set, the send action appends the typed message and clears the field.
     */
    public interface OnSentMessageListener {
    }

    public interface TypingListener {
        void onTypingStarted();

        void onTypingStopped();
    }
}
