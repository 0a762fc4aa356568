package com.mireren.model;

/**
 * Result of a payment.
 */
public interface OnAliPayCallBack {
    void onSUCCESS();

    void onFAILE();
}
