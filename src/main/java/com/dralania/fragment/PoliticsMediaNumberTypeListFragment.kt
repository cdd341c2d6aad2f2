/*
 * Shows a searchable list of authors, filtered by name and by a tag chosen on a picker wheel.
 * initView builds the search bar header and the hidden tag panel. initOther starts the base page
 * load and fetches the tags. When the page load reaches success, doSearch runs the author query
 * and replaces the adapter's rows. Touching the search field lays a dimming overlay over the
 * activity's content view, and onDestroyView removes it. The search text, the selected tag and the
 * wheel index are shared by the listeners and by doSearch.
 */
package com.dralania.fragment

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelrelia.app.user.utils.RxUtils
import com.dralania.activity.NeedToAskingPoliticsActivity
import com.dralania.adapter.PoliticsMediaNumberRecyclerAdapter
import com.dralania.model.PoliticsMediaNumberArticleListData
import com.dralania.model.PoliticsMediaNumberTypeGroupListData
import com.dralania.model.filter.AuthorListResult
import com.dralania.model.filter.PoliticsAuthorItem
import com.dralania.model.filter.PoliticsMediaNumberTypeGroupItem
import com.sobey.appfactory.view.WheelView
import com.sobey.model.utils.ViewUtils
import com.sobey.model.view.floatwin.FloatButtonGroup
import com.sobey.newsmodule.R
import com.sobey.newsmodule.activity.microlive.BaseRecyclerAdapter
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.newsmodule.fragment.nav2.RecyclerListFragmentDataFromContentList
import com.sobey.reslib.util.DataInvokeUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The base class loads the page into createReceiver's object and hands it to success. This class
 * also handles row taps for the adapter.
 */
class PoliticsMediaNumberTypeListFragment : RecyclerListFragmentDataFromContentList<PoliticsMediaNumberArticleListData, PoliticsMediaNumberRecyclerAdapter>(), BaseRecyclerAdapter.ItemClickListener {

    override fun onItemClick(index: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<*>?) {
        // The adapter holds `PoliticsAuthorItem`s, because `doSearch` fills it with the author
        // list. The author id is passed as both `mediaAuthorId` and `id`.
        val item = adapter!!.data.get(index) as PoliticsAuthorItem
        NeedToAskingPoliticsActivity.startActivity(context!!, item.userName, item.authorId, item.authorId, false)
    }

    /**
     * A new receiver for the base loader to fill. success reads the list style, the components and
     * the raw JSON from it.
     */
    override fun createReceiver(): PoliticsMediaNumberArticleListData {
        return PoliticsMediaNumberArticleListData()
    }

    override fun needAd(): Boolean {
        return false
    }

    /**
     * Everything below runs after super.initView. initSearchView must run before any non-loading
     * showStateView call, because that call reads searchView. Load-more is off because doSearch
     * replaces the whole list in one request.
     */
    override fun initView() {
        super.initView()
        recyclerView.isNestedScrollingEnabled = true
        refreshLayout.setEnableLoadMore(false)
        // The loading branch of showStateView never touches searchView, so it is safe to call here
        // while searchView is still null.
        showStateView(TYPE_LOADING, false)
        initSearchView()
        initClassifyView()
        recyclerAdapter.setItemClickListener(this)
    }

    private var searchView: View? = null
    private var searchEdit: EditText? = null
    private var imageStart: ImageView? = null
    private var imageClose: ImageView? = null
    private var classifyView: View? = null

    private fun closeKeyBoard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEdit!!.windowToken, 0)
    }

    private fun showKeyBoard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchEdit, 0)
    }

    /**
     * Undoes showRelativeSearch: re-enables the tag button and hides the overlay and the keyboard.
     */
    private fun closeRelativeSearch() {
        imageStart?.isClickable = true
        imageClose?.visibility = View.GONE
        searchEdit?.isCursorVisible = false
        searchSuspensionView?.visibility = View.GONE
        closeKeyBoard()
    }

    /**
     * Runs on every touch of the field. The overlay is built only once and reused after that. The
     * tag button stays disabled while the overlay is up, so the two panels are never open
     * together.
     */
    private fun showRelativeSearch() {
        imageStart?.isClickable = false
        searchEdit?.isCursorVisible = true
        if (searchSuspensionView == null) {
            buildSearchViewSuspension()
        }
        if (searchEdit!!.text.isNotEmpty()) {
            imageClose?.visibility = View.VISIBLE
        }
        searchSuspensionView?.visibility = View.VISIBLE
        searchEdit?.requestFocus()
        showKeyBoard()
    }

    private var searchSuspensionView: View? = null

    /**
     * The overlay lives in the activity's content view, not in this fragment's views, so it has to
     * be removed here by hand. Setting it to null lets a later showRelativeSearch build it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (searchSuspensionView != null) {
            val window = activity!!.window
            val contentView = window.decorView.findViewById(android.R.id.content) as ViewGroup
            contentView.removeView(searchSuspensionView)
            searchSuspensionView = null
        }
    }

    /**
     * Builds a full-screen vertical layout on top of the activity content. It has a transparent
     * strip above the search bar, a gap the bar's height so the bar stays visible and usable, and
     * a dim area below. Example: with the bar at screen y 300 and the content at y 75, the strip
     * is 225 px tall; a 120 px bar then gives a 120 px top margin on the dim area.
     */
    private fun buildSearchViewSuspension() {
        val window = activity!!.window
        val contentView = window.decorView.findViewById(android.R.id.content) as ViewGroup
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val linear = LinearLayout(context)
        linear.orientation = LinearLayout.VERTICAL
        linear.setBackgroundColor(Color.TRANSPARENT)
        contentView.addView(linear, params)
        val top = View(context)
        top.setOnClickListener { }
        top.setBackgroundColor(Color.TRANSPARENT)
        val positions = intArrayOf(0, 0)
        searchView?.getLocationOnScreen(positions)
        val contentPositions = intArrayOf(0, 0)
        contentView.getLocationOnScreen(contentPositions)
        // The transparent top strip is as tall as the search bar's y offset within the content
        // view. Its empty click listener swallows taps above the bar while the overlay is shown.
        val topParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, positions[1] - contentPositions[1])
        linear.addView(top, topParams)
        val bottom = View(context)
        // Black at alpha 0x80 (128 of 255), so the list shows through at about half strength.
        bottom.setBackgroundColor(Color.parseColor("#80000000"))
        val bottomParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bottomParams.topMargin = searchView!!.height
        // Tapping the dim area throws away unsent edits. It puts back the text of the last search
        // that ran, so the field matches the rows on screen.
        bottom.setOnClickListener {
            searchEdit?.setText(searchString)
            searchEdit?.clearFocus()
            closeRelativeSearch()
        }
        linear.addView(bottom, bottomParams)
        searchSuspensionView = linear
        // Starts hidden; showRelativeSearch makes it visible.
        searchSuspensionView?.visibility = View.GONE
    }

    /**
     * Sets the top margin of the loading view. It is 0 for the loading spinner. For every other
     * state it is the search bar's layout height, so the bar stays visible above it.
     */
    override fun showStateView(type: String?, forceDefault: Boolean) {
        if (TYPE_LOADING == type) {
            val layoutParams = loadingView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            loadingView.layoutParams = layoutParams
        } else {
            val layoutParams = loadingView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = searchView!!.layoutParams.height
            loadingView.layoutParams = layoutParams
        }
        super.showStateView(type, forceDefault)
    }

    /**
     * The panel inside classifyView that the show and hide animations move.
     */
    private var wheelContent: View? = null
    var hideAnimation: Animation? = null
    var showAnimation: Animation? = null
    private var wheelView: WheelView? = null
    /**
     * Labels shown in the wheel, in the same order as politicsMediaNumberTypeGroupItemList, so one
     * index picks the same tag in both.
     */
    private var tagNames = ArrayList<String>()
    private var selectedTagIndex = 0

    private fun initSearchView() {
        searchView = layoutInflater.inflate(R.layout.lib_search, headerViewContainer, false)
        imageStart = searchView?.findViewById<ImageView>(R.id.image_start)
        // Opens the tag panel. Calling cancel and reset first lets a repeated tap restart the
        // slide-in from the beginning.
        imageStart?.setOnClickListener {
            classifyView?.visibility = View.VISIBLE
            showAnimation?.cancel()
            showAnimation?.reset()
            wheelContent?.startAnimation(showAnimation)
        }
        imageClose = searchView?.findViewById<ImageView>(R.id.image_close)
        // searchString is cleared too, so a later tap on the dim area leaves the field empty and
        // does not restore the old query.
        imageClose?.setOnClickListener {
            searchEdit?.setText("")
            searchString = ""
        }
        searchEdit = searchView?.findViewById<EditText>(R.id.searchText)
        searchEdit?.hint = "融媒号搜索"
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = searchEdit!!.text
                if (text.isEmpty()) {
                    imageClose?.visibility = View.GONE
                } else {
                    imageClose?.visibility = View.VISIBLE
                }
            }
        })
        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement.
        searchEdit?.setOnTouchListener { v, event ->
            showRelativeSearch()
            return@setOnTouchListener false
        }
        // Only the keyboard's search action runs a query. Any other action returns false and gets
        // the default handling.
        searchEdit?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                closeRelativeSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        headerViewContainer?.addView(searchView, 0)
        val searchLayoutParams = searchView!!.layoutParams
        // The bar is sized to the full screen width in pixels, whatever width the container would
        // give it.
        searchLayoutParams.width = resources.displayMetrics.widthPixels
        searchView?.layoutParams = searchLayoutParams
    }

    /**
     * The tag panel is added hidden to realyContentView. Cancel, confirm and a tap on the backdrop
     * all play hideAnimation, and only its end sets the panel to GONE, so the panel stays visible
     * until the slide-out finishes.
     */
    private fun initClassifyView() {
        classifyView = layoutInflater.inflate(R.layout.suggestion_bottomview, realyContentView, false)
        classifyView?.visibility = View.GONE
        realyContentView?.addView(classifyView)
        wheelContent = classifyView?.findViewById<View>(R.id.wheelContent)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_share_hide)
        hideAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                classifyView?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_share_show)

        wheelView = findViewById<WheelView>(R.id.wheelView)
        wheelView?.drawLine(true)
        wheelView?.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                super.onSelected(selectedIndex, item)
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item)
                // The wheel's index minus offset (2) indexes the tag lists. For example, a
                // reported 3 gives 1, the first fetched tag after the placeholder. It only records
                // the choice; a search runs on confirm.
                selectedTagIndex = selectedIndex - offset
            }
        })

        // getDimension returns pixels and setTextSize(float) takes sp. Dividing by density turns
        // the value back, so a 16dp dimension at density 3 is 48 px, and passing 16 gives 16 sp.
        val density = context!!.resources.displayMetrics.density
        var cancel: TextView? = classifyView?.findViewById(R.id.tv_cancel)
        cancel?.setOnClickListener {
            hideAnimation?.cancel()
            hideAnimation?.reset()
            wheelContent?.startAnimation(hideAnimation)
        }
        cancel?.setBackgroundColor(Color.TRANSPARENT)
        cancel?.setTextColor(Color.parseColor("#999999"))
        cancel?.setTextSize(context!!.resources.getDimension(R.dimen.size_16) / density)
        var sure: TextView? = classifyView?.findViewById(R.id.tv_sure)
        sure?.setBackgroundColor(Color.TRANSPARENT)
        sure?.setTextColor(Color.parseColor("#EA5655"))
        sure?.setText(context!!.resources.getString(R.string.complete))
        sure?.setTextSize(context!!.resources.getDimension(R.dimen.size_16) / density)
        // Confirm is the only action that applies the wheel's choice. Cancel and a backdrop tap
        // just hide the panel. The wheel index they leave behind is still used by the next
        // confirm.
        sure?.setOnClickListener {
            hideAnimation?.cancel()
            hideAnimation?.reset()
            wheelContent?.startAnimation(hideAnimation)
            try {
                // If `selectedTagIndex` falls outside the list, `get` throws and the catch below
                // swallows it. The previous selection then stays and no search runs.
                selectPoliticsMediaNumberTypeGroupItem = politicsMediaNumberTypeGroupItemList.get(selectedTagIndex)
                Log.d(TAG, "selectedIndex: selectPoliticsMediaNumberTypeGroupItem  "+selectPoliticsMediaNumberTypeGroupItem!!.authorTagName)
                doSearch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        classifyView?.setOnClickListener {
            hideAnimation?.cancel()
            hideAnimation?.reset()
            wheelContent?.startAnimation(hideAnimation)
        }
        classifyView?.findViewById<View>(R.id.view_divider)?.visibility = View.GONE

    }

    /**
     * autoRefresh starts the base page load, which ends in success and then doSearch. The tag
     * request in getClassifyData runs alongside it.
     */
    override fun initOther() {
        super.initOther()
        refreshLayout.autoRefresh()
        getClassifyData()
    }

    private var politicsMediaNumberTypeGroupItemList = ArrayList<PoliticsMediaNumberTypeGroupItem>()

    private var selectPoliticsMediaNumberTypeGroupItem: PoliticsMediaNumberTypeGroupItem? = null

    private var searchString = ""

    /**
     * Builds the query from the current state. username_by_like is sent only for non-empty text,
     * and tag_id only for a non-empty tag id, so the placeholder tag filters nothing. Example:
     * text "ab" with tag id "7" sends both keys. The result replaces all rows.
     */
    fun doSearch() {
        showStateView(TYPE_LOADING,false)
        val map = HashMap<String, String>()

        if (searchEdit?.text.toString().isNotEmpty()) {
            map.put("username_by_like", searchEdit?.text.toString())
        }

        if (selectPoliticsMediaNumberTypeGroupItem != null) {
            val authorTagId = selectPoliticsMediaNumberTypeGroupItem!!.authorTagId
            if (authorTagId!!.length > 0) {
                map.put("tag_id", authorTagId)
            }
        }
        // searchString is recorded when the request is sent, not when it succeeds. The overlay's
        // restore therefore works even if the request fails.
        searchString = searchEdit?.text.toString()
        DataInvokeUtil.getZiMeiTiApi()
                .getPoliticsAuthorList(map)
                .compose(TransUtils.fastJSonTransform(AuthorListResult::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(object : Observer<AuthorListResult> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: AuthorListResult) {
                        // When isState is false the adapter keeps its old rows and the no-content
                        // view is shown over them.
                        if (t.isState) {
                            val data = t.data
                            recyclerAdapter.setData(data!!.meta)
                            // An empty author list shows no-content only if success found no page
                            // components. Components count as content.
                            if (recyclerAdapter.data.isEmpty() && !hasComponent) {
                                showStateView(TYPE_NO_CONTENT,false)
                            } else {
                                closeStateView()
                            }
                            recyclerView.notifyDataSetChanged()
                        } else {
                            showStateView(TYPE_NO_CONTENT,false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        showStateView(TYPE_NET_NOT_GIVE_FORCE,false)
                    }

                })
    }

    /**
     * Puts the placeholder tag at index 0 of both lists with an empty id and makes it the current
     * selection. Until something is confirmed, doSearch sends no tag_id. Fetched tags are added
     * after it. Both the success and the error callback set the wheel's items, so the wheel shows
     * at least the placeholder.
     */
    private fun getClassifyData() {
        tagNames.clear()
        selectPoliticsMediaNumberTypeGroupItem = PoliticsMediaNumberTypeGroupItem()
        selectPoliticsMediaNumberTypeGroupItem?.authorTagName = "全部"
        selectPoliticsMediaNumberTypeGroupItem?.authorTagId = ""
        tagNames.add(selectPoliticsMediaNumberTypeGroupItem!!.authorTagName)
        politicsMediaNumberTypeGroupItemList.add(selectPoliticsMediaNumberTypeGroupItem!!)

        DataInvokeUtil.getZiMeiTiApi().politicsMediaNumberTypeGroup.compose(TransUtils.fastJSonTransform(PoliticsMediaNumberTypeGroupListData::class.java)).compose(RxUtils.schedulersTransformer()).subscribe(Consumer {
            if (it.isState) {
                if (!it.data.meta.isEmpty()) {
                    for (item in it.data.meta) {
                        tagNames.add(item.authorTagName)
                        politicsMediaNumberTypeGroupItemList.add(item)
                    }
                    // The wheel's offset is set only when at least one tag came back.
                    wheelView?.setOffset(offset)
                    selectedTagIndex = 0
                }
            }
            wheelView?.setItems(tagNames)
        }, Consumer {
            Log.d(TAG, "result " + it)
            wheelView?.setItems(tagNames)
        })
    }

    override fun getRecyclerAdapter(): PoliticsMediaNumberRecyclerAdapter {
        return PoliticsMediaNumberRecyclerAdapter(context!!)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_politics_media_number_recycler_list
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return ViewUtils.generateRecyclerLinearLayoutManager(activity, true)!!
    }

    /**
     * Set only on page 1 in success and read by doSearch to choose the empty state. It stays false
     * until a page with components arrives.
     */
    private var hasComponent = false

    /**
     * A list style in the page data is passed to the adapter before doSearch runs. Without one, no
     * author query starts from here.
     */
    override fun success(data: PoliticsMediaNumberArticleListData?) {
        if (data is PoliticsMediaNumberArticleListData) {
            if (data.politics_spider_list_style != null) {
                recyclerAdapter.setListStyle(data.politics_spider_list_style)
                doSearch()
            }
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Only the first page sets the float window and the components. The float window is taken
        // from the raw JSON's "data" object.
        if (pageIndex == 1) {
            val floatData = data!!.orginData.optJSONObject("data")
            if (FloatButtonGroup.haveFloatField(floatData)) {
                initFloatWin(floatData)
            } else {
                hideFloatWin()
            }

            // A null componentItems gives hasComponent = false, but addComponent is still called
            // with it. Any exception here is printed and ignored.
            try {
                if (data!!.componentItems != null) {
                    hasComponent = data!!.componentItems.isNotEmpty()
                } else {
                    hasComponent = false
                }
                addComponent(data.componentItems)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    private val offset = 2              // 偏移量,这个值决定了显示的效果
}
