// Stand-in for the maker's LikeBadgeView: a BadgeView showing an article's like count, selected when liked.
package com.sobey.assembly.views

import android.content.Context
import android.util.AttributeSet
import com.sobey.model.news.ArticleItem

class LikeBadgeView(context: Context, attrs: AttributeSet?) : BadgeView(context, attrs) {
    fun setArticleItem(item: ArticleItem) {
        isSelected = item.isSupport == 1
    }

    fun setLikeNum(item: ArticleItem) {
        setBadgeText("${item.supportCount}")
    }
}
