package com.mireren.model;

import com.mireren.bean.BaseModel;

/**
 * What the program does when the server ends the session.
 */
public interface OnAgainLoginListener {
    /**
     * The login has expired: the user must log in again.
     */
    void onAgainLogin();

    /**
     * The server logged the user out; the model carries the reason.
     */
    void onOutLogin(BaseModel model);

    /**
     * The login password was changed; the model carries the message to show.
     */
    void updatePw(BaseModel model);
}
