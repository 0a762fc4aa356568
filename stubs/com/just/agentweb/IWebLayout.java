// Stand-in for AgentWeb 2.x's IWebLayout: an app-made layout that holds the WebView AgentWeb should use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWeb();
}
