// Stand-in for the maker's like presenter: keeps the like status and wires a like badge to the like request.
package com.sobey.newsmodule.addnewslike.p

import android.content.Context
import android.widget.TextView
import com.sobey.assembly.views.LikeBadgeView
import com.sobey.model.news.ArticleItem
import com.sobey.newsmodule.addnewslike.m.AddLikeDataInvoke
import com.sobey.newsmodule.addnewslike.v.ILikesNumUpdate

class NewsLikePresenter(context: Context, update: ILikesNumUpdate) {
    val addLikeDataInvoke = AddLikeDataInvoke(update)
    var support = 0
        private set

    fun setIsSupport(isSupport: Int) {
        support = isSupport
    }

    companion object {
        // Shows the count and state, and makes a tap like the article, or unlike it when selected.
        @JvmStatic
        fun initLikes(invoke: AddLikeDataInvoke, view: LikeBadgeView, badge: TextView, item: ArticleItem,
                      context: Context, refresh: Boolean, type: Int) {
            badge.text = "${item.supportCount}"
            view.isSelected = item.isSupport == 1
            view.setOnClickListener { invoke.addLike(context, item, type, view.isSelected) }
        }
    }
}
