// Stand-in for the IM client SDK's entry point: logs in against the in-memory EMServer, keeps the
// current user and hands out the managers.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Registers an account; throws IllegalStateException if the name is taken. */
    public void createAccount(String username, String password) {
        EMServer.get().createAccount(username, password);
    }

    public void login(String username, String password, EMCallBack callBack) {
        if (!EMServer.get().exists(username)) {
            callBack.onError(EMServer.ERROR_NO_SUCH_USER, "user does not exist: " + username);
        } else if (!EMServer.get().checkPassword(username, password)) {
            callBack.onError(EMServer.ERROR_WRONG_PASSWORD, "wrong password for " + username);
        } else {
            currentUser = username;
            callBack.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
