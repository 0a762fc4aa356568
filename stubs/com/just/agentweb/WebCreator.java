// Stand-in for AgentWeb 2.x's WebCreator: gives the WebView AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView get();
}
