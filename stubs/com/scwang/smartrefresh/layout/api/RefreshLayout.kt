// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not on Maven Central): the calls the screens make.
package com.scwang.smartrefresh.layout.api

/**
 * Unlike the library's RefreshLayout, whose finish and setEnable calls return the layout for
 * chaining, these return nothing.
 */
interface RefreshLayout {
    fun finishRefresh()
    fun finishLoadMore()
    fun finishLoadMoreWithNoMoreData()
    fun setEnableRefresh(enabled: Boolean)
    fun setEnableLoadMore(enabled: Boolean)
    fun autoRefresh(): Boolean
    fun autoLoadMore(): Boolean
}
