package com.mireren.exception;

/**
 * A server answer that reports a failure. The message is the server's message; the code and the
 * whole answer as JSON are part of the text for whoever logs it.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String message, String json) {
        super(message + " (" + code + "): " + json);
    }
}
