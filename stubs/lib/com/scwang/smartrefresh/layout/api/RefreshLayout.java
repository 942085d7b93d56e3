/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (the library is not served here).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshHeader getRefreshHeader();

    ViewGroup getLayout();

    void setEnableAutoLoadMore(boolean enabled);

    void setEnableHeaderTranslationContent(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as a pull-down does; false when one is already running. */
    boolean autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    /** Ends loading more and stops asking for more until resetNoMoreData. */
    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();
}
