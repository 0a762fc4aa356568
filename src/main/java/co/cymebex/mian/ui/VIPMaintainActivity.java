/*
 * Shows the VIP maintenance layout and nothing else: onCreate only inflates it, with no title,
 * listeners or data loading.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;

public class VIPMaintainActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipmaintain);
    }
}
