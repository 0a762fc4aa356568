/*
 * Adds to BaseModel a single LoginUserinfo, data, with a getter and setter.
 */
package com.mireren.bean;

public class UserInfoModel  extends  BaseModel{
    private LoginUserinfo data;

    public LoginUserinfo getData() {
        return data;
    }

    public void setData(LoginUserinfo data) {
        this.data = data;
    }
}
