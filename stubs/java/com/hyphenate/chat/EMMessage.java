// Stand-in for an outside library that no registry serves: called members only, see README.
package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK (not served by any registry): one text message. */
public class EMMessage {
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime = System.currentTimeMillis();

    public EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
