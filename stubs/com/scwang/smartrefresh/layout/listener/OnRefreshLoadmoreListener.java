// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The library's interface gets onLoadmore by also extending OnLoadmoreListener; this stub declares
 * it directly instead.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
