// Stand-in for AgentWeb 2.x's WebLifeCycle: follows the host screen's life cycle with the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
