/*
 * Weibo token type; it adds nothing to BaseToken.
 */
package com.mireren.shareutil.login.result;

public class WeiboToken extends BaseToken {

    public WeiboToken(String openid, String accessToken) {
        super(openid, accessToken);
    }
}
