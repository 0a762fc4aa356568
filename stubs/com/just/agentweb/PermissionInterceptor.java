// Stand-in for AgentWeb 2.x's PermissionInterceptor: asked before a page gets a device permission; true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
