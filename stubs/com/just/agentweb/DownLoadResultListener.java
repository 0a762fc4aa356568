// Stand-in for AgentWeb 2.x's DownLoadResultListener: the end of a file download started by a page.
package com.just.agentweb;

public interface DownLoadResultListener {

    void success(String path);

    void error(String url, String path, String msg, Throwable t);
}
