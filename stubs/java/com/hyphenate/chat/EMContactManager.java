// Stand-in for the IM client SDK's contact manager: the current user's contacts on the in-memory
// EMServer. A contact request is accepted at once; the "aysnc" calls answer on a new thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** A new mutable list of the current user's contacts; refused unless that user's account exists. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null || !EMServer.get().exists(me)) {
            throw new HyphenateException(EMServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return EMServer.get().contactsOf(me);
    }

    public List<String> getBlackListUsernames() {
        return EMServer.get().blacklistOf(client.getCurrentUser());
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public void aysncAddContact(String username, String reason, EMCallBack callBack) {
        new Thread(() -> {
            String me = client.getCurrentUser();
            if (me == null) {
                callBack.onError(EMServer.ERROR_NOT_LOGGED_IN, "not logged in");
            } else if (!EMServer.get().exists(username)) {
                callBack.onError(EMServer.ERROR_NO_SUCH_USER, "user does not exist: " + username);
            } else if (username.equals(me)) {
                callBack.onError(EMServer.ERROR_BAD_REQUEST, "cannot add yourself as a contact");
            } else {
                if (EMServer.get().addContact(me, username)) {
                    contactChanged(me, username, true);
                }
                callBack.onSuccess();
            }
        }).start();
    }

    public void aysncDeleteContact(String username, EMCallBack callBack) {
        new Thread(() -> {
            String me = client.getCurrentUser();
            if (me == null) {
                callBack.onError(EMServer.ERROR_NOT_LOGGED_IN, "not logged in");
            } else if (!EMServer.get().deleteContact(me, username)) {
                callBack.onError(EMServer.ERROR_BAD_REQUEST, "not a contact: " + username);
            } else {
                contactChanged(me, username, false);
                callBack.onSuccess();
            }
        }).start();
    }

    /** Tells the listener about a change to the contacts of owner, if owner is the current user. */
    void contactChanged(String owner, String contact, boolean added) {
        EMContactListener l = listener;
        if (l == null || !owner.equals(client.getCurrentUser())) {
            return;
        }
        if (added) {
            l.onContactAdded(contact);
        } else {
            l.onContactDeleted(contact);
        }
    }
}
