/*
 * Screen that only inflates the activity_shop layout when it is created; it binds no views and
 * loads no data.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;

import co.cymebex.R;
import co.cymebex.mian.adapter.AdapterSelectShop;

import com.mireren.base.ActivitySupport;

public class SelectShopActivity extends ActivitySupport {
    AdapterSelectShop AdapterSelectShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
    }
}
