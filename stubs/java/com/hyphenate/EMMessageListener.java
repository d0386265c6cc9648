// Stand-in for an outside library that no registry serves: called members only, see README.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Stand-in for the Hyphenate chat SDK (not served by any registry): told of messages the service delivers. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
