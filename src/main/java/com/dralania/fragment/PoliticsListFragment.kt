/*
 * Shows a paged list of politics items in a recycler with pull-to-refresh and load-more, plus
 * optional sort tabs and a filter screen. A reload starts in onRefresh (back to page 1),
 * onLoadMore (next page), a tab tap or a filter result, and refresh() turns the current condition,
 * sort field, user id and page into one controller request with this fragment as listener.
 * getPoliticListResult or getPoliticListError then updates the adapter, the refresh layout's
 * finish state and the state view. The fragment arguments must be read before initOther calls
 * autoRefresh, because refresh() depends on the controller and author id taken from them.
 */
package com.dralania.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.pelrelia.app.user.model.UserInfo
import com.dralania.activity.NeedToAskingPoliticsActivity
import com.dralania.activity.PoliticsFilterActivity
import com.dralania.activity.PoliticsListActivity
import com.dralania.adapter.PoliticsListAdapter
import com.dralania.controller.IPoliticListController
import com.dralania.controller.NavPListController
import com.dralania.controller.PoliticsListListener
import com.dralania.model.list.PoliticListListResult
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sobey.model.utils.ViewUtils
import com.sobey.model.view.floatwin.FloatButtonGroup
import com.sobey.newsmodule.R
import com.sobey.newsmodule.fragment.nav2.BaseRecyclerListFragment
import com.sobey.newsmodule.utils.ToastUtil
import com.sobey.reslib.enums.AppFactoryGlobalConfig
import com.sobey.reslib.util.setTextViewFont
import com.zimeiti.details.MediaAuthorDetailActivity

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Acts as its own PoliticsListListener, so the controller reports each page back to the two
 * callbacks below.
 */
class PoliticsListFragment : BaseRecyclerListFragment<PoliticsListAdapter>(), PoliticsListListener {

    /**
     * If no controller comes in the arguments, initOther uses a NavPListController. refresh() uses
     * a null-safe call, so a refresh before initOther sends nothing.
     */
    var controller: IPoliticListController? = null

    /**
     * Read in onCreate. When true, refresh() takes the logged-in user's id, and a host
     * PoliticsListActivity no longer counts as author mode.
     */
    var fromeUserCenter = false//是否来源于用户中心
    /**
     * The filter screen replaces this value. refresh() sends "-1" as an empty string.
     */
    var currentCondition = "-1"//默认全部
    /**
     * Set again by refresh() in user-center or author mode. Otherwise it keeps whatever value it
     * last had, which starts as null.
     */
    var userId: String? = null
    /**
     * A tab tap replaces this with the text after "|" in that tab's string-array entry.
     */
    var orderField = "pushTime" //排序字段

    /**
     * Null when the layout has no R.id.table view, and then no tabs or filter button are set up.
     */
    var table: MagicIndicator? = null
    var helper: FragmentContainerHelper? = null

    /**
     * Filled in initOther from the "CURRENT_AUTHORID" argument that newInstance writes.
     */
    var mediaAuthorId: String? = null//自媒体作者id
    var authorName = ""

    var politicsFilter: View? = null
    /**
     * Example: page 1 with two components and an empty meta list adds the components, hides the
     * state view, marks no more data and returns early. A later page with items appends them, and
     * paging then decides whether load-more stays on.
     */
    override fun getPoliticListResult(result: PoliticListListResult) {
        var haveComponent = false
        //第一页返回之后要判断是否显示悬浮广告
        if (pageIndex == 1) {
            // The float window is decided only from the first page's raw "data" object.
            val floatData = result.originData.optJSONObject("data")
            if (FloatButtonGroup.haveFloatField(floatData)) {
                initFloatWin(floatData)

            } else {
                hideFloatWin()
            }
            // Worked out before addComponent, so a failure in addComponent does not change it. The
            // exception is caught so the list still loads.
            haveComponent = result.data?.components?.isNotEmpty() == true
            try {
                addComponent(result.data?.components)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null meta does not count as empty here, because of the == true check.
        if (!result.isState || result.data?.meta?.isEmpty() == true) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            recyclerView.notifyDataSetChanged()
            // On page 1 with no items, the components alone decide what shows: none gives the
            // empty view, some hide the state view and stop load-more.
            if (pageIndex == 1) {
                if (!haveComponent) {
                    showStateView(TYPE_NO_CONTENT, false)
                } else {
                    closeStateView()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                return
            }
        }
        result.data?.meta?.let {
            if (pageIndex == 1) {
                // Page 1 replaces the adapter data, and later pages append to it.
                recyclerAdapter.setData(it)
                if (recyclerAdapter?.data?.isEmpty() == true) {
                    showStateView(TYPE_NO_CONTENT, false)
                } else {
                    closeStateView()
                }
                recyclerView.notifyDataSetChanged()
            } else {
                recyclerAdapter.data.addAll(it)
                recyclerView.notifyDataSetChanged()
            }
        }
        result.data?.paging?.let {
            refreshLayout.finishRefresh()
            // Example: with currentPage 3 and lastPage 3, load-more is closed. Any other pair
            // keeps it open.
            if (it.lastPage == it.currentPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Finishes both refresh and load-more, since either one may have started the failed request,
     * and shows the message as a toast.
     */
    override fun getPoliticListError(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        ToastUtil.show(activity, msg)
        // With nothing loaded yet the error is shown as a network state. If items are already
        // listed, they stay in view, and a failed load-more gives back its page number so the next
        // one asks for the same page.
        if (recyclerAdapter?.data?.isEmpty() == true) {
            showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
        } else {
            closeStateView()
            if (pageIndex > 1) pageIndex--
        }
    }

    override fun getLayoutResID(): Int {
        // Author mode uses its own layout. initView copes with either one because it checks
        // whether the table view is present.
        return if (isInMediaAuthorActivity()) R.layout.author_fragment_politics_list else R.layout.fragment_politics_list
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit = run {
        super.onCreate(savedInstanceState)
        fromeUserCenter = fragmentArguments.getBoolean(FROM_USER_CENTER, false)
        // Defaults to "", so authorName stays "" when no name was passed.
        val aname = fragmentArguments.getString(MEDIA_AUTHOR_NAME, "")
        aname?.let {
            authorName = it
        }
    }

    /**
     * The controller and mediaAuthorId are set before autoRefresh because the first request reads
     * both.
     */
    override fun initOther() {
        super.initOther()
        controller = fragmentArguments.getParcelable<IPoliticListController>(CONTROLLER)
        if (controller == null) {
            controller = NavPListController()
        }


        mediaAuthorId = fragmentArguments.getString("CURRENT_AUTHORID", null)
        //适配器
        recyclerAdapter.setFromUserCenter(fromeUserCenter)
        // Starts the first load. The state view already shows loading from initView.
        refreshLayout.autoRefresh()
    }

    override fun initView() {
        super.initView()
        recyclerView.isNestedScrollingEnabled = true
        loadingView = findViewById(R.id.mLoadingView)
        initStateView()
        showStateView(TYPE_LOADING, false)
        //导航view
        table = mRootView.findViewById<MagicIndicator>(R.id.table)
        if (table != null) {
            politicsFilter = mRootView.findViewById(R.id.politicsFilter)
            politicsFilter?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Request code 28 must match the check in onActivityResult. The last argument
                    // is false only when hosted by MediaAuthorDetailActivity.
                    PoliticsFilterActivity.startActivityForResult(activity!!, 28, currentCondition, userId, activity !is MediaAuthorDetailActivity)
                }
            })
            val commonNavigator = CommonNavigator(activity)
            helper = FragmentContainerHelper(table)
            commonNavigator.isAdjustMode = true
            // Each entry reads "title|sortField". The last entry stays only in author mode, where
            // it opens the asking screen instead of sorting. Example: four entries give three tabs
            // elsewhere.
            val politics_table_names = activity!!.resources.getStringArray(R.array.politics_table_names).toMutableList()
            if (!isInMediaAuthorActivity()) {
                politics_table_names.removeAt(politics_table_names.size - 1)
            }
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return politics_table_names.size
                }

                override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                    val titleView = ColorTransitionPagerTitleView(context)
                    setTextViewFont(titleView)
                    titleView.selectedColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this@PoliticsListFragment.context).mainColor
                    titleView.normalColor = 0xff666666.toInt()
                    if (politics_table_names.isNotEmpty()) {
                        // Only the part before "|" is shown as the tab label.
                        titleView.text = politics_table_names[position].split("|")[0]
                        titleView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // In author mode the last tab opens the asking screen, passing
                                // authorName for two arguments and the author id as text.
                                if (isInMediaAuthorActivity() && (position + 1 == politics_table_names.size)) {
                                    NeedToAskingPoliticsActivity.startActivity(activity!!, authorName, authorName, mediaAuthorId.toString(), false)
                                } else {
                                    // Any other tab selects itself, switches the sort field,
                                    // scrolls to the top and triggers a refresh, so the list
                                    // reloads from page 1 in the new order.
                                    helper?.handlePageSelected(position)
                                    orderField = politics_table_names[position].split("|")[1]
                                    recyclerView.scrollToPosition(0)
                                    refreshLayout.autoRefresh()
                                }
                            }
                        })
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // Draws a fixed-width rounded line in the server-configured main color, the
                    // same color used for selected titles.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen1).toFloat()
                    indicator.lineWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen44).toFloat()
                    indicator.roundRadius = context.resources.getDimensionPixelOffset(R.dimen.dimen3).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor)
                    return indicator
                }
            }
            table?.navigator = commonNavigator
        }

        loadingView?.visibility = View.GONE
        // A tap on the state image retries the load unless one is already showing as loading. It
        // calls onRefresh directly, which resets to page 1.
        loadingImage.setOnClickListener {
            if (currentState != TYPE_LOADING) {
                showStateView(TYPE_LOADING, false)
                onRefresh(refreshLayout)
            }
        }
    }

    /*是否来自自媒体作者的Activity*/
    public fun isInMediaAuthorActivity(): Boolean {
        // True for any MediaAuthorDetailActivity host, and for PoliticsListActivity only when not
        // opened from the user center. A detached fragment gives false.
        return activity != null && (activity is MediaAuthorDetailActivity || (!fromeUserCenter && activity is PoliticsListActivity))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If this page fails, getPoliticListError lowers pageIndex again so the next load-more
        // retries the same page.
        pageIndex++
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.destory()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        refresh()
    }

    fun refresh() {
        // "-1" means all statuses and is sent as an empty string. Any other condition is sent
        // unchanged.
        var operationStatus = currentCondition
        if (operationStatus == "-1") {
            operationStatus = ""
        }
        // The user id comes from the logged-in user first, then from the author id. If neither
        // case applies, the earlier value is kept.
        if (fromeUserCenter) {
            userId = UserInfo.getUserInfo(activity!!).userid
        } else if (isInMediaAuthorActivity()) {
            userId = mediaAuthorId
        }
        // catalogItem may be null, and then a null catid is passed.
        controller?.getPoliticList(operationStatus, pageIndex, orderField, userId, this, catalogItem?.catid)
    }

    override fun getRecyclerAdapter(): PoliticsListAdapter {
        return PoliticsListAdapter(activity!!)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The !! turns a null layout manager into an immediate exception.
        return ViewUtils.generateRecyclerLinearLayoutManager(activity, true)!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful filter result that carries data triggers a reload. The list then
        // scrolls to the top and refreshes with the new condition.
        if (requestCode == 28 && resultCode == Activity.RESULT_OK && data != null) {
            currentCondition = data.getStringExtra("POLITICS_FILTER_CONDITION")
            if (isInMediaAuthorActivity()) {
                userId = data.getStringExtra("CURRENT_AUTHORID")
            }
            recyclerView.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the reads in onCreate and initOther. The author
         * id key is written as a literal in both places.
         */
        const val FROM_USER_CENTER = "FROM_USER_CENTER"
        const val CONTROLLER = "CONTROLLER"
        const val MEDIA_AUTHOR_NAME = "MEDIA_AUTHOR_NAME"

        @JvmOverloads
        @JvmStatic
        fun newInstance(mediaAuthorId: String? = null, mediaAuthorName: String? = null, fromUserCenter: Boolean = false, controller: IPoliticListController? = null): PoliticsListFragment {

            val newsFragment = PoliticsListFragment()
            val bundle = Bundle()
            bundle.putString("CURRENT_AUTHORID", mediaAuthorId)
            bundle.putString(MEDIA_AUTHOR_NAME, mediaAuthorName)
            bundle.putBoolean(FROM_USER_CENTER, fromUserCenter)
            bundle.putParcelable(CONTROLLER, controller)
            newsFragment.arguments = bundle
            return newsFragment
        }
    }
}
