// Stand-in for AgentWeb 2.x's ChromeClientCallbackManager: holds the page-title callback type.
package com.just.agentweb;

import android.webkit.WebView;

public final class ChromeClientCallbackManager {

    private ChromeClientCallbackManager() {
    }

    public interface ReceivedTitleCallback {

        void onReceivedTitle(WebView view, String title);
    }
}
