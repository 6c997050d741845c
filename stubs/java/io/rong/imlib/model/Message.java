// Stand-in for RongCloud's Message: a chat message with its conversation, sender, time, send state and
// content.
package io.rong.imlib.model;

/**
 * Nothing in this stub sets a field, so every getter returns null or 0, unlike RongCloud's
 * Message, which has setters.
 */
public class Message {

    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private long sentTime;
    private SentStatus sentStatus;
    private MessageContent content;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public MessageContent getContent() {
        return content;
    }
}
