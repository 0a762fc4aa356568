package com.mireren.model;

import java.util.Map;

/**
 * Lets an adapter ask its screen to send a request: what, address, parameters, model class and
 * the list position it is for.
 */
public interface OnAdapterNetListener {
    void onNet(int what, String url, Map<String, String> params, Class<?> modelClass, int position);
}
