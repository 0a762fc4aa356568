/*
 * QQ token type; it adds nothing to BaseToken.
 */
package com.mireren.shareutil.login.result;

public class QQToken extends BaseToken {

    public QQToken(String openid, String accessToken) {
        super(openid, accessToken);
    }
}
