package com.mireren.shareutil.login.result;

/**
 * What a platform's sign-in hands back: the user's open id on that platform and the access token.
 */
public class BaseToken {

    private String openid;
    private String accessToken;

    public BaseToken(String openid, String accessToken) {
        this.openid = openid;
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
