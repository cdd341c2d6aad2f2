/*
 * Shows the detail page of one politics item and keeps a shared ArticleItem in step with it for
 * the comment, share and like features. onCreate reads the id and share URL from the Intent and
 * wires the comment popup, comment badge, like badge and share grid. Each onResume calls refresh,
 * which asks PoliticsListController for the detail and passes this activity as the listener. The
 * controller answers through getPoliticDetailResult or getPoliticDetailError. The result is
 * flattened into a mixed list for PoliticsDetailAdapter and copied into articleItem, and like
 * toggles come back through the ILikesNumUpdate callbacks, which adjust the badge count locally.
 */
package com.dralania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.pelrelia.app.user.model.UserInfo
import com.dralania.adapter.PoliticsDetailAdapter
import com.dralania.controller.PoliticsDetailListener
import com.dralania.controller.PoliticsListController
import com.dralania.model.PoliticsAppRaise
import com.dralania.model.PoliticsProgressHeader
import com.dralania.model.PoliticsReplyHeader
import com.dralania.model.detail.PoliticsDetailResult
import com.dralania.view.RaiseBottomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sobey.assembly.views.BadgeView
import com.sobey.assembly.views.LikeBadgeView
import com.sobey.model.SupportReciver
import com.sobey.model.activity.BaseBackActivity
import com.sobey.model.news.ArticleItem
import com.sobey.model.news.CustomColumns
import com.sobey.model.utils.ViewUtils
import com.sobey.newsmodule.R
import com.sobey.newsmodule.activity.CommentActivity
import com.sobey.newsmodule.addnewslike.LikeRefreshUtils
import com.sobey.newsmodule.addnewslike.StatusListener
import com.sobey.newsmodule.addnewslike.m.AddLikeDataInvoke
import com.sobey.newsmodule.addnewslike.p.NewsLikePresenter
import com.sobey.newsmodule.addnewslike.v.ILikesNumUpdate
import com.sobey.newsmodule.utils.SBShareUtils
import com.sobey.newsmodule.utils.ShareGridClickUtil
import com.sobey.newsmodule.utils.ToastUtil
import com.sobey.newsmodule.view.CommentPopupWindow
import com.sobey.reslib.enums.AppFactoryGlobalConfig
import com.sobey.reslib.enums.OtherFunctionBean
import com.sobey.umeng_social_sdk_res_lib.utils.ShareGridDataUtil
import com.sobey.umeng_social_sdk_res_lib.view.SharePopGridWindow
import kotlin.jvm.JvmStatic

/**
 * Acts as its own detail listener, share-grid item click listener and like-count callback target,
 * so no separate listener objects are created.
 */
class PoliticsItemDetailActivity : BaseBackActivity(), PoliticsDetailListener ,
    AdapterView.OnItemClickListener,
    ILikesNumUpdate {
    lateinit var recyclerView: RecyclerView
    lateinit var controller: PoliticsListController
    lateinit var adapter: PoliticsDetailAdapter
    /**
     * Stays -1 when the Intent carries no ID extra, and that value is still sent to the
     * controller.
     */
    var id = -1L
    lateinit var likeBadgeView:LikeBadgeView
    protected lateinit var sharePopWindow: SharePopGridWindow
    lateinit var mCommentBadgeView: BadgeView
    lateinit var newsLikePresenter: NewsLikePresenter
    protected lateinit var shareGridDataUtil: ShareGridDataUtil
    lateinit var commentWin: CommentPopupWindow
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Copied from the FROM_UCENTER extra in onCreate; getPoliticDetailResult reads the extra from
     * the Intent directly.
     */
    var fromUCenter = false
    /**
     * Shared state that comments, the comment list, sharing and likes all read, filled partly in
     * onCreate and mostly in getPoliticDetailResult.
     */
    val articleItem = ArticleItem()
    /**
     * The same type value goes to the comment popup, CommentActivity, the like status request and
     * initLikes, so they all address the same kind of content.
     */
    val commentType = 6

    /**
     * onResume also runs right after onCreate, so this is the first load, and it reloads the page
     * each time the activity comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * A logged-out user is sent as an empty user id; the reply arrives later through the listener
     * callbacks rather than as a return value.
     */
    fun refresh(){
        var user = UserInfo.getUserInfo(this)
        var userId = ""
        if(user.isLogin){
            userId = user.userid
        }
        controller.getDetail(id, this, userId)
    }

    override fun getLayoutResID(): Int {
        return R.layout.politics_itemdetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "问政详情"
        commentWin = CommentPopupWindow(this)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        controller = PoliticsListController()
        // Pull-to-refresh and load-more are both turned off, so reloading happens only through
        // refresh().
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        adapter = PoliticsDetailAdapter(this)
        recyclerView.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(this, true)
        fromUCenter = intent.getBooleanExtra(FROM_UCENTER,false)
        recyclerView.adapter = adapter
        id = intent.getLongExtra(ID, -1)
        commentWin.type = commentType
        commentWin.commentListener = object : CommentPopupWindow.SubmitCommentListener {
            override fun success() {
                Log.d(TAG,"commentListener   success")
            }

            override fun failed() {
                Log.d(TAG,"commentListener   failed")
            }
        }
        // articleItem.id must be set before any comment, share or like call, because they all
        // identify the item through it.
        articleItem.id = id
        // A provisional share URL; getPoliticDetailResult replaces it with data from the server.
        articleItem.url = intent.getStringExtra(SHARE_URL)
        // The popup gets articleItem again on each click, so it sees fields filled in after
        // onCreate.
        findViewById<View>(R.id.letmeSay).setOnClickListener { commentWin.articleItem = articleItem;commentWin.show(mRootView) }
        findViewById<View>(R.id.letmeSaybtn).visibility = View.GONE
        mCommentBadgeView = findViewById(R.id.badgeView_comments)
        mCommentBadgeView.visibility = View.VISIBLE
        mCommentBadgeView.setOnClickListener {
            val mIntent = Intent()
            // The cast picks the Parcelable overload of putExtra.
            mIntent.putExtra("data", articleItem as Parcelable)
            mIntent.putExtra("type", commentType)
            mIntent.setClass(this, CommentActivity::class.java)
            startActivity(mIntent)
        }
        likeBadgeView = findViewById(R.id.likeBadgeView)
        newsLikePresenter = NewsLikePresenter(this,this)
        // Shown by default; getPoliticDetailResult may hide it for items opened from the user
        // center.
        mTitlebar_MoreContainer.visibility = View.VISIBLE
        sharePopWindow = SharePopGridWindow(this)
        // Taps in the share grid reach onItemClick below.
        sharePopWindow.setShareGirdListener(this)
        shareGridDataUtil = SBShareUtils()
        shareGridDataUtil.initBaseShareGridData(this)
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection)
        // The comment entry is kept only when is_member is nonzero, canComment() is true and
        // content_show is not "2". For example, is_member 1 with content_show "1" keeps it, while
        // content_show "2" removes it.
        if (!(AppFactoryGlobalConfig.getAppServerConfigInfo(this).is_member != 0 && articleItem.canComment() && "2" != AppFactoryGlobalConfig.getAppServerConfigInfo(this).content_show)) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment)
        }

        // The like badge is shown only when the server config has an other-function block whose
        // support value is above 0.
        var openLikeBtn = false
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this)?.getOtherFunction() != null) {
            val otherFunctionBean: OtherFunctionBean =
                AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                    .getOtherFunction()
            if (otherFunctionBean.support > 0) {
                openLikeBtn = true
            }
        }
        if(openLikeBtn){
            likeBadgeView.visibility = View.VISIBLE
        }else{
            likeBadgeView.visibility = View.GONE
        }
    }



    /**获取点赞状态，返回后更新点赞控件*/
    fun getLike(){
        // Asks for the current user's like state. A null result leaves articleItem.isSupport
        // unchanged, but the badge is still bound and initialised with the count taken from the
        // detail.
        LikeRefreshUtils.getLikeStatus(this,articleItem.id,newsLikePresenter,commentType, object : StatusListener {
            override fun resultStatus(result: SupportReciver?) {
                if (result != null) {
                    articleItem.isSupport = result.isSupport
                    newsLikePresenter.setIsSupport(result.isSupport)
                }
                likeBadgeView.setArticleItem(articleItem)
                likeBadgeView.setLikeNum(articleItem)
                NewsLikePresenter.initLikes(
                    newsLikePresenter.addLikeDataInvoke, likeBadgeView,
                    likeBadgeView.badgeTextView, articleItem, this@PoliticsItemDetailActivity, false,commentType
                )
            }
        },likeBadgeView)
    }

    /**
     * The controller's error message is shown as given.
     */
    override fun getPoliticDetailError(msg: String) {
        ToastUtil.show(this,msg)
    }

    companion object {
        const val FROM_UCENTER = "FROM_UCENTER"
        const val TYPE = "TYPE"
        const val ID = "ID"
        const val SHARE_URL = "shareUrl"
        const val SUPPORT_COUNT = "SUPPORT_COUNT"
        @JvmStatic
        fun startActivity(id:Long,context: Context,isFromUserCenter:Boolean,shareUrl:String?){
            val intent = Intent(context,PoliticsItemDetailActivity::class.java)
            intent.putExtra(ID,id)
            intent.putExtra(FROM_UCENTER,isFromUserCenter)
            intent.putExtra(SHARE_URL,shareUrl)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startActivity(id:Long,context: Context,shareUrl:String?){
            startActivity(id,context,false,shareUrl)
        }
    }

    /**
     * Rebuilds the adapter list in this order: the item itself, then a progress header and its
     * entries, then a reply header and its replies, then an optional rating row. When data is null
     * the list is cleared and left empty.
     */
    override fun getPoliticDetailResult(result: PoliticsDetailResult) {
        if (result.isState) {
            adapter.data.clear()
            val items = mutableListOf<Any>()
            val item = result.data

            if (item != null) {
                items.add(item)
                // Items opened from the user center show the more menu only when status is 1. All
                // other items always show it.
                if(intent.getBooleanExtra(FROM_UCENTER,false)){
                    if(item.status == 1){
                        mTitlebar_MoreContainer.visibility = View.VISIBLE
                    }else{
                        mTitlebar_MoreContainer.visibility = View.GONE
                    }
                }else{
                    mTitlebar_MoreContainer.visibility = View.VISIBLE
                }
                adapter.currentPoliticsPublishUserId = item.userId
                // String templates turn a null field into the text "null" instead of leaving it
                // null.
                articleItem.title = "${item.title}"
                articleItem.content = "${item.content}"
                // Overwritten below by item.url, so sharing ends up using item.url.
                articleItem.url = "${item.address}"
                articleItem.logo = item.logo
                // Kept as a string so it can be compared with "4" below.
                var operationStatus = "${item.operationStatus}"
                // 插入交互进度
                if (!item.interactionprocessList.isNullOrEmpty()) {
                    items.add(PoliticsProgressHeader())
                    items.addAll(item.interactionprocessList)
                }
                // 插入交互回复
                if (!item.interactionReplyDtoList.isNullOrEmpty()) {
                    items.add(PoliticsReplyHeader())
                    items.addAll(item.interactionReplyDtoList)
                }
                // The server count is converted to Int here, and the like callbacks later adjust
                // it locally.
                articleItem.supportCount = item.praiseCount.toInt()
                articleItem.url = item.url
                // Reuses an existing CustomColumns so its other fields survive and only share_logo
                // changes.
                if (articleItem.customColumns != null) {
                    articleItem.customColumns.share_logo = item.logo
                } else {
                    val customColumns = CustomColumns()
                    customColumns.share_logo = item.logo
                    articleItem.customColumns = customColumns
                }

                // Hides the badge text when the formatted count is empty or exactly "0".
                if (!TextUtils.isEmpty(item.commentCount_format) && "0" != item.commentCount_format) {
                    mCommentBadgeView.setBadgeText(item.commentCount_format)
                    mCommentBadgeView.showBadgeText(true)
                } else {
                    mCommentBadgeView.showBadgeText(false)
                }

                //紧接着取点赞图的状态
                var user = UserInfo.getUserInfo(this)
                var userId = ""
                if(user.isLogin){
                    userId = user.userid
                }

                // The same config check as in onCreate, run again for each result.
                var openLikeBtn = false
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(this)?.getOtherFunction() != null) {
                    val otherFunctionBean: OtherFunctionBean =
                        AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                            .getOtherFunction()
                    if (otherFunctionBean.support > 0) {
                        openLikeBtn = true
                    }
                }

                // A logged-in user gets the like state from the server through getLike. A
                // logged-out user sees the detail's count with the current isSupport value.
                if (user.isLogin) {//已经登录
                    if (openLikeBtn) {
                        getLike()
                    }
                }else if (openLikeBtn) {//未登录
                    likeBadgeView.setLikeNum(articleItem)
                    likeBadgeView.setArticleItem(articleItem)
                    NewsLikePresenter.initLikes(
                            newsLikePresenter.addLikeDataInvoke, likeBadgeView,
                            likeBadgeView.badgeTextView, articleItem, this@PoliticsItemDetailActivity, false,commentType
                    )

                }

                // For operationStatus "4", the user who published the item sees the rating dialog
                // while score is below 1. A successful rating calls refresh(), which reloads the
                // page and runs this branch again. With score above 0, a rating row goes at the
                // end of the list instead.
                if("4" == operationStatus){
                    if(item.score<1 && userId == item.userId){
                        var raiseBottomDialog = RaiseBottomDialog(this,"${item.id}",object : RaiseBottomDialog.RaiseStatusListener{
                            override fun raiseStatusCall(status: Boolean) {
                                if(status){
                                    ToastUtil.show(this@PoliticsItemDetailActivity,"评价成功")
                                    refresh()
                                }else{
                                    ToastUtil.show(this@PoliticsItemDetailActivity,"评价失败")
                                }
                            }
                        })
                        raiseBottomDialog.show()
                    } else if(item.score>0){
                        items.add(PoliticsAppRaise(item.score))
                    }
                }
            }
            // Added in one call after clear(), so the adapter never holds a partly built list.
            adapter.addAll(items)
        }else{
            ToastUtil.show(this,R.string.getpolitics_error)
        }
    }

    override fun finish() {
        super.finish()
        // The controller is released after the activity finishes, through finish() rather than
        // onDestroy.
        controller.destory()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the grid data held by shareGridDataUtil, and the action is applied to
        // articleItem.
        ShareGridClickUtil.ShareGridClickHandle(
            null,
            shareGridDataUtil,
            position,
            articleItem,
            null,
            this,
            null
        )
    }

    override fun moreClicked() {
        super.moreClicked()
        // Removing the comment entry changes shareGridDataUtil itself, so it stays removed the
        // next time the menu opens.
        if (articleItem != null && "0" == articleItem.isComment) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment)
        }
        sharePopWindow.setShareGridAdaptorData(this.shareGridDataUtil.BaseShareGridData)
        sharePopWindow.show(mRootView)
    }
    override fun updateLikesNum(value: Int) {

    }

    /**
     * The current count is parsed from the badge text, and isSelected decides whether this was a
     * like or an unlike. For example, with badge "12", not selected and state true, it becomes 13.
     * Text that is not a number throws, the exception is caught, and nothing is updated.
     */
    override fun updateLikesSuccess(data: AddLikeDataInvoke.AddLikeDataReciver) {
        try {
            var likesNum = likeBadgeView.badgeTextView.text.toString().toInt()
            if (!likeBadgeView.isSelected) {
                if (data.state) {
                    likesNum++
                    likeBadgeView.setBadgeText(likesNum.toString())
                    ToastUtil.show(this, R.string.dianzan_true)
                    // When cancelSupport is 0, the badge stays unselected and isSupport stays 0
                    // even after a successful like.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                            .cancelSupport == 0
                    ) {
                        likeBadgeView.isSelected = false
                        articleItem.isSupport = 0
                    } else {
                        likeBadgeView.isSelected = true
                        articleItem.isSupport = 1
                    }
                } else {
                    // A rejected request returns before supportCount or the presenter are touched.
                    updateLikesFault(null)
                    return
                }
            } else {
                if (data.state) {
                    likesNum--
                    likeBadgeView.setBadgeText(likesNum.toString())
                    ToastUtil.show(this, R.string.dianzan_fase)
                    likeBadgeView.isSelected = false
                    articleItem.isSupport = 0
                } else {
                    updateLikesFault(null)
                    return
                }
            }
            // Syncs the local count and like state so the next toggle starts from the shown
            // values.
            articleItem.supportCount = likesNum
            newsLikePresenter.setIsSupport(articleItem.isSupport)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateLikesFault(data: Any?) {
        // A selected badge means the failed request was a cancel, so the toast is chosen by the
        // current selection.
        if (likeBadgeView.isSelected) {
            ToastUtil.show(this, R.string.cancel_dianzan_fase)
        } else {
            ToastUtil.show(this, R.string.dianzan_fail)
        }
    }

}
