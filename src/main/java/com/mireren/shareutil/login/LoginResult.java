package com.mireren.shareutil.login;

import com.mireren.shareutil.login.result.BaseToken;
import com.mireren.shareutil.login.result.BaseUser;

/**
 * A finished sign-in: the platform (LoginPlatform codes as passed to LoginUtil.login), its token
 * and the user's profile (null when the platform gave none).
 */
public class LoginResult {

    private final int platform;
    private final BaseToken token;
    private final BaseUser userInfo;

    public LoginResult(int platform, BaseToken token, BaseUser userInfo) {
        this.platform = platform;
        this.token = token;
        this.userInfo = userInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public BaseToken getToken() {
        return token;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
