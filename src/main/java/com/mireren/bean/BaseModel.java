package com.mireren.bean;

import java.io.Serializable;

/**
 * The envelope of every server answer: {"errorCode":"0","errorMessage":"...","data":...}.
 * Screen models extend it and add their own data field.
 */
public class BaseModel implements Serializable {

    private String errorCode;

    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "BaseModel{errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
