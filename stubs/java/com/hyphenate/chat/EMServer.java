// Stand-in for the IM cloud behind the client SDK: an in-memory server of accounts (name and
// password), each account's contacts, blacklist and user info, and the sent messages. All state
// lives here; the client classes of this package reach it through package-private calls.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMServer {
    static final int ERROR_NOT_LOGGED_IN = 1;
    static final int ERROR_NO_SUCH_USER = 2;
    static final int ERROR_WRONG_PASSWORD = 3;
    static final int ERROR_BAD_REQUEST = 4;

    private static final EMServer INSTANCE = new EMServer();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<EMMessage> messages = new ArrayList<>();

    private static final class Account {
        final String password;
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final EMUserInfo info;

        Account(String name, String password) {
            this.password = password;
            this.info = new EMUserInfo(name);
        }
    }

    private EMServer() {
    }

    static EMServer get() {
        return INSTANCE;
    }

    /** Deletes an account, its info and its messages, and removes it from everyone's contacts. */
    public static boolean deleteAccount(String username) {
        List<String> formerContacts;
        synchronized (INSTANCE) {
            Account removed = INSTANCE.accounts.remove(username);
            if (removed == null) {
                return false;
            }
            formerContacts = new ArrayList<>();
            for (Map.Entry<String, Account> entry : INSTANCE.accounts.entrySet()) {
                if (entry.getValue().contacts.remove(username)) {
                    formerContacts.add(entry.getKey());
                }
                entry.getValue().blacklist.remove(username);
            }
            INSTANCE.messages.removeIf(m -> username.equals(m.getTo()));
        }
        for (String owner : formerContacts) {
            EMClient.getInstance().contactManager().contactChanged(owner, username, false);
        }
        return true;
    }

    synchronized void createAccount(String username, String password) {
        if (accounts.containsKey(username)) {
            throw new IllegalStateException("account already exists: " + username);
        }
        accounts.put(username, new Account(username, password));
    }

    synchronized boolean exists(String username) {
        return accounts.containsKey(username);
    }

    synchronized boolean checkPassword(String username, String password) {
        Account account = accounts.get(username);
        return account != null && account.password.equals(password);
    }

    synchronized List<String> contactsOf(String username) {
        Account account = accounts.get(username);
        return account == null ? new ArrayList<>() : new ArrayList<>(account.contacts);
    }

    synchronized List<String> blacklistOf(String username) {
        Account account = accounts.get(username);
        return account == null ? new ArrayList<>() : new ArrayList<>(account.blacklist);
    }

    /** Makes both users contacts of each other; returns false if they already were. */
    synchronized boolean addContact(String a, String b) {
        boolean added = accounts.get(a).contacts.add(b);
        accounts.get(b).contacts.add(a);
        return added;
    }

    /** Removes the contact both ways; returns false if b was not a contact of a. */
    synchronized boolean deleteContact(String a, String b) {
        Account account = accounts.get(a);
        if (account == null || !account.contacts.remove(b)) {
            return false;
        }
        Account other = accounts.get(b);
        if (other != null) {
            other.contacts.remove(a);
        }
        return true;
    }

    /** A copy of the user's info, or null for an unknown user. */
    synchronized EMUserInfo userInfo(String username) {
        Account account = accounts.get(username);
        return account == null ? null : new EMUserInfo(account.info);
    }

    synchronized boolean setAttribute(String username, EMUserInfo.EMUserInfoType type, String value) {
        Account account = accounts.get(username);
        if (account == null) {
            return false;
        }
        account.info.set(type, value);
        return true;
    }

    synchronized void storeMessage(EMMessage message) {
        messages.add(message);
    }

    synchronized List<EMMessage> messagesTo(String username) {
        List<EMMessage> result = new ArrayList<>();
        for (EMMessage message : messages) {
            if (username.equals(message.getTo())) {
                result.add(message);
            }
        }
        return result;
    }
}
