package com.mireren.model;

import android.view.View;

/**
 * Click on a dialog button.
 */
public interface MyOnCliclListener {
    void onClick(View view);
}
