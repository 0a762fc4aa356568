// Stand-in for AgentWeb 2.x's AgentWebSettings: applies settings to the WebView that AgentWeb creates.
package com.just.agentweb;

import android.webkit.WebView;

public interface AgentWebSettings {

    AgentWebSettings toSetting(WebView webView);
}
