// Stand-in for the IM client SDK's chat manager: sent messages are stored on the in-memory
// EMServer for their receiver, where getReceivedMessages reads them back.
package com.hyphenate.chat;

import java.util.List;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(EMMessage message) {
        message.setFrom(client.getCurrentUser());
        EMServer.get().storeMessage(message);
    }

    /** The messages sent to username so far, oldest first. */
    public List<EMMessage> getReceivedMessages(String username) {
        return EMServer.get().messagesTo(username);
    }
}
