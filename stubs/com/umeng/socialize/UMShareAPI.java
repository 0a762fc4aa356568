// Stand-in for the UMeng share/sign-in service's UMShareAPI: no share is ever made, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of a share or sign-in screen would arrive here; none is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
