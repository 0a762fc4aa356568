/*
 * WeChat token type; LoginUtil stores the authorisation code as its access token.
 */
package com.mireren.shareutil.login.result;

public class WxToken extends BaseToken {

    public WxToken(String openid, String accessToken) {
        super(openid, accessToken);
    }
}
