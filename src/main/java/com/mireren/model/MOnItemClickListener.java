package com.mireren.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click of a list shown in a popup, passed on after the popup closes.
 */
public interface MOnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
