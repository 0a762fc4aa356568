/*
 * QQ profile type; it adds nothing to BaseUser.
 */
package com.mireren.shareutil.login.result;

public class QQUser extends BaseUser {

    public QQUser(String openId, String nickname, String headImageUrlLarge) {
        super(openId, nickname, headImageUrlLarge);
    }
}
