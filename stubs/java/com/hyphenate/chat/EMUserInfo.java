// Stand-in for the IM client SDK's user info: a user's id, nickname, avatar URL and EXT text.
// Plain fields and a no-arg constructor, so Gson can write and read it.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType { NICKNAME, AVATAR_URL, EXT }

    private String userId;
    private String nickName = "";
    private String avatarUrl = "";
    private String ext = "";

    public EMUserInfo() {
    }

    EMUserInfo(String userId) {
        this.userId = userId;
    }

    EMUserInfo(EMUserInfo other) {
        userId = other.userId;
        nickName = other.nickName;
        avatarUrl = other.avatarUrl;
        ext = other.ext;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExt() {
        return ext;
    }

    void set(EMUserInfoType type, String value) {
        switch (type) {
            case NICKNAME -> nickName = value;
            case AVATAR_URL -> avatarUrl = value;
            case EXT -> ext = value;
        }
    }
}
