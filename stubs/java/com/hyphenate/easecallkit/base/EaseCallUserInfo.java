// Stand-in for the call kit's user info: the name and picture shown for a user in a call.
package com.hyphenate.easecallkit.base;

public class EaseCallUserInfo {
    private final String nickName;
    private final String headImage;
    private String userId;

    public EaseCallUserInfo(String nickName, String headImage) {
        this.nickName = nickName;
        this.headImage = headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
