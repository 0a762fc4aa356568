// Stand-in for AgentWeb 2.x's JsInterfaceHolder: exposes Java objects to the page's scripts.
package com.just.agentweb;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
