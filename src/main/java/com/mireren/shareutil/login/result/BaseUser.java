/*
 * Immutable profile of a platform user: open id, nickname and large avatar address. Any of them
 * may be null; the WeChat sign-in fills only the open id and leaves the other two null.
 */
package com.mireren.shareutil.login.result;

/**
 * The signed-in user's public profile on a platform.
 */
public class BaseUser {

    private final String openId;
    private final String nickname;
    private final String headImageUrlLarge;

    public BaseUser(String openId, String nickname, String headImageUrlLarge) {
        this.openId = openId;
        this.nickname = nickname;
        this.headImageUrlLarge = headImageUrlLarge;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrlLarge() {
        return headImageUrlLarge;
    }
}
