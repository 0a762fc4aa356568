package com.mireren.model;

/**
 * Told the new text of an input.
 */
public interface OnTextChangeListener {
    void onChange(String text);
}
