/*
 * Weibo profile type; it adds nothing to BaseUser.
 */
package com.mireren.shareutil.login.result;

public class WeiboUser extends BaseUser {

    public WeiboUser(String openId, String nickname, String headImageUrlLarge) {
        super(openId, nickname, headImageUrlLarge);
    }
}
