// Stand-in for an outside library that no registry serves: called members only, see README.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hyphenate chat SDK (not served by any registry): the messages exchanged with one user. */
public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unread;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    void add(EMMessage message, boolean incoming) {
        messages.add(message);
        if (incoming) {
            unread++;
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        unread = 0;
    }
}
