/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (the library is not served here): the view a
 * SmartRefreshLayout shows while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
