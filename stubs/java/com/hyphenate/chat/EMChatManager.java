// Stand-in for an outside library that no registry serves: called members only, see README.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK (not served by any registry): keeps the logged-in user's
 * conversations in memory and tells the listeners of each message delivered to that user.
 */
public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message, false);
    }

    /** The service hands a message sent to the logged-in user to this client. */
    public void deliver(EMMessage message) {
        getConversation(message.getFrom()).add(message, true);
        for (EMMessageListener listener : new ArrayList<EMMessageListener>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    void clear() {
        conversations.clear();
    }
}
