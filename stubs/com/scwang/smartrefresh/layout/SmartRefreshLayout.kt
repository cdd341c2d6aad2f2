// Stand-in for SmartRefreshLayout (library not on Maven Central): holds one content list, refreshes on demand and loads more when the list is scrolled to its end.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Unlike the library, this stub draws no header or footer and reacts to no pull gesture, so a
 * refresh starts only through autoRefresh, which calls onRefresh at once instead of after the
 * header animation.
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RefreshLayout {
    private var listener: OnRefreshLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = true
    private var loading = false
    private var noMoreData = false

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?) {
        this.listener = listener
    }

    override fun setEnableRefresh(enabled: Boolean) {
        enableRefresh = enabled
    }

    override fun setEnableLoadMore(enabled: Boolean) {
        enableLoadMore = enabled
    }

    override fun finishRefresh() {
        loading = false
    }

    override fun finishLoadMore() {
        loading = false
    }

    override fun finishLoadMoreWithNoMoreData() {
        loading = false
        noMoreData = true
    }

    override fun autoRefresh(): Boolean {
        if (!enableRefresh) return false
        noMoreData = false
        loading = true
        listener?.onRefresh(this)
        return true
    }

    override fun autoLoadMore(): Boolean {
        if (!enableLoadMore || loading || noMoreData) return false
        loading = true
        listener?.onLoadMore(this)
        return true
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore()
            }
        })
    }
}
