// Stand-in for AgentWeb 2.x's JsEntraceAccess: calls a function of the page's scripts.
package com.just.agentweb;

public interface JsEntraceAccess {

    /** Calls method('param1', 'param2', ...) in the page, on the main thread. */
    void quickCallJs(String method, String... params);
}
