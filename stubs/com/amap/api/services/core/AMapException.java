// Stand-in for the AMap search SDK's AMapException (the place search is answered from a place list of its own, see Places):
// the result code of a search and the error a search can't start with.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The place list could not be read. */
    public static final int CODE_PLACES_UNREADABLE = 1900;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
