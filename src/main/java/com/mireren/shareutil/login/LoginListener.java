package com.mireren.shareutil.login;

import com.mireren.shareutil.login.result.BaseToken;

/**
 * Told how a sign-in ended. beforeFetchUserInfo comes with the token, before the profile is
 * asked for.
 */
public abstract class LoginListener {

    public void beforeFetchUserInfo(BaseToken token) {
    }

    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Throwable e);

    public abstract void loginCancel();
}
