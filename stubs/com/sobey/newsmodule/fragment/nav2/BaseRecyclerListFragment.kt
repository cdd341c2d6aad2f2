// Stand-in for the maker's list fragment base: the layout of getLayoutResID() with its refresh
// layout, list, header container and state view; the host hands in catalogItem.
package com.sobey.newsmodule.fragment.nav2

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sobey.model.component.ComponentItem
import com.sobey.model.news.CatalogItem
import com.sobey.model.view.floatwin.FloatButtonGroup
import com.sobey.newsmodule.R
import org.json.JSONObject

abstract class BaseRecyclerListFragment<A : RecyclerView.Adapter<*>> : Fragment(), OnRefreshLoadMoreListener {
    val TAG: String = javaClass.simpleName
    var catalogItem: CatalogItem? = null
    var pageIndex = 1
    lateinit var fragmentArguments: Bundle
    lateinit var mRootView: FrameLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    @get:JvmName("getListAdapter")
    @set:JvmName("setListAdapter")
    lateinit var recyclerAdapter: A
    var headerViewContainer: ViewGroup? = null
    lateinit var loadingView: View
    lateinit var loadingImage: TextView
    var currentState: String? = null
    private val componentViews = ArrayList<View>()
    private var floatButton: FloatButtonGroup? = null

    abstract fun getLayoutResID(): Int

    abstract fun getRecyclerAdapter(): A

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun initView() {}

    open fun initOther() {}

    fun <T : View> findViewById(id: Int): T = mRootView.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentArguments = arguments ?: Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = FrameLayout(inflater.context)
        mRootView.addView(inflater.inflate(getLayoutResID(), mRootView, false))
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        headerViewContainer = findViewById(R.id.headerViewContainer)
        loadingView = findViewById(R.id.mLoadingView)
        initStateView()
        recyclerAdapter = getRecyclerAdapter()
        recyclerView.layoutManager = getLayoutManager()
        recyclerView.adapter = recyclerAdapter
        refreshLayout.setOnRefreshLoadMoreListener(this)
        initView()
        initOther()
        return mRootView
    }

    /** The list's own adapter is told that its data changed. */
    fun RecyclerView.notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    fun initStateView() {
        loadingImage = loadingView.findViewById(R.id.loadingImage)
    }

    open fun showStateView(type: String?, forceDefault: Boolean) {
        currentState = type
        loadingImage.text = when (type) {
            TYPE_LOADING -> "加载中…"
            TYPE_NO_CONTENT -> "暂无内容"
            else -> "网络不给力，点击重试"
        }
        loadingView.visibility = View.VISIBLE
    }

    fun closeStateView() {
        currentState = null
        loadingView.visibility = View.GONE
    }

    /** A header view per component, above the list, in place of the previous page 1's. */
    fun addComponent(components: List<ComponentItem>?) {
        componentViews.forEach { headerViewContainer?.removeView(it) }
        componentViews.clear()
        components?.forEach {
            val view = TextView(context).apply { text = it.title; setPadding(24, 24, 24, 24) }
            headerViewContainer?.addView(view)
            componentViews.add(view)
        }
    }

    fun initFloatWin(floatData: JSONObject?) {
        if (floatButton == null) {
            floatButton = FloatButtonGroup(context!!)
            val size = resources.getDimensionPixelSize(R.dimen.top_action_bar_height) * 2
            mRootView.addView(floatButton, FrameLayout.LayoutParams(size, size / 2, Gravity.BOTTOM or Gravity.END))
        }
        floatButton?.bind(floatData!!)
        floatButton?.visibility = View.VISIBLE
    }

    fun hideFloatWin() {
        floatButton?.visibility = View.GONE
    }

    companion object {
        const val TYPE_LOADING = "TYPE_LOADING"
        const val TYPE_NO_CONTENT = "TYPE_NO_CONTENT"
        const val TYPE_NET_NOT_GIVE_FORCE = "TYPE_NET_NOT_GIVE_FORCE"
    }
}
