// Stand-in for the call kit's configuration: the user info shown in calls, by user id.
package com.hyphenate.easecallkit.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EaseCallKitConfig {
    private final Map<String, EaseCallUserInfo> userInfoMap = new ConcurrentHashMap<>();

    public Map<String, EaseCallUserInfo> getUserInfoMap() {
        return userInfoMap;
    }
}
