package app.chat.model;

/**
 * Mutable message record. selected tracks edit-mode selection, and sender and label may stay null.
 * A saved conversation message carries the text it was translated from as sender (the textOrg
 * column) and its Conversation row id as label.
 */
public class ChatMessage {

    public String text;
    public long timestamp;
    public MessageDirection direction;
    public String sender;
    public boolean selected = false;
    public String label ;

    public ChatMessage(String text, long timestamp, MessageDirection direction) {
        this.text = text;
        this.timestamp = timestamp;
        this.direction = direction;
    }
    public ChatMessage(){}

    public ChatMessage(String text, long timestamp, MessageDirection direction, String sender) {
        this.text = text;
        this.timestamp = timestamp;
        this.direction = direction;
        this.sender = sender;
    }

    /**
     * The ordinal is the adapter's view type: keep SENT first and RECEIVED second.
     */
    public enum MessageDirection {SENT, RECEIVED}
}
