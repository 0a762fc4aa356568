// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout: what a refresh/load-more listener may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);
}
