// Stand-in for the IM client SDK's message: a text with its sender and receiver.
package com.hyphenate.chat;

public class EMMessage {
    private final String text;
    private final String to;
    private volatile String from;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to);
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }
}
