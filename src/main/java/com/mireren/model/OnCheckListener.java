package com.mireren.model;

/**
 * Result of a check, with its message.
 */
public interface OnCheckListener {
    void success(String msg);

    void filed(String msg);
}
