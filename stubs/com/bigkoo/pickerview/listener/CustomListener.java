// Stand-in for Android-PickerView 3.x's listener.CustomListener: called with the picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
