/*
 * WeChat profile type; LoginUtil fills only its open id.
 */
package com.mireren.shareutil.login.result;

public class WxUser extends BaseUser {

    public WxUser(String openId, String nickname, String headImageUrlLarge) {
        super(openId, nickname, headImageUrlLarge);
    }
}
