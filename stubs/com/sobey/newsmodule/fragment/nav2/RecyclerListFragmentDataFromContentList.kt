// Stand-in for the maker's list fragment fed by its catalog's content list: each page is read
// into createReceiver() and handed to success(); a failed request shows the network state.
package com.sobey.newsmodule.fragment.nav2

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sobey.newsmodule.R
import com.sobey.reslib.model.BaseMessageReciver
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

abstract class RecyclerListFragmentDataFromContentList<T : BaseMessageReciver, A : RecyclerView.Adapter<*>> : BaseRecyclerListFragment<A>() {
    var realyContentView: ViewGroup? = null
    private var disposable: Disposable? = null

    abstract fun createReceiver(): T

    open fun needAd(): Boolean = true

    open fun success(data: T?) {}

    override fun initView() {
        super.initView()
        realyContentView = findViewById(R.id.realyContentView)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        load()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        load()
    }

    private fun load() {
        val adPlatform = if (needAd() && DataInvokeUtil.OpenAfpAdv) "android" else ""
        disposable = DataInvokeUtil.getZiMeiTiApi().getContentList(catalogItem?.catid, pageIndex, 15, adPlatform)
            .map { text ->
                val json = JSONObject(text)
                if (!json.optBoolean("state")) throw IllegalStateException(json.optString("message"))
                createReceiver().apply { readFromJson(json) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
