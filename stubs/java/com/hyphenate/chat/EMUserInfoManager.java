// Stand-in for the IM client SDK's user info manager: reads and writes the user info (nickname,
// avatar, EXT) kept on the in-memory EMServer.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final EMClient client;

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    /** Answers with copies of the known users' info keyed by user id, in the given order. */
    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callBack) {
        if (client.getCurrentUser() == null) {
            callBack.onError(EMServer.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, EMUserInfo> result = new LinkedHashMap<>();
        for (String id : userIds) {
            EMUserInfo info = EMServer.get().userInfo(id);
            if (info != null) {
                result.put(id, info);
            }
        }
        callBack.onSuccess(result);
    }

    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType type, String value, EMValueCallBack<String> callBack) {
        String me = client.getCurrentUser();
        if (me == null || !EMServer.get().setAttribute(me, type, value)) {
            callBack.onError(EMServer.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callBack.onSuccess(value);
    }
}
