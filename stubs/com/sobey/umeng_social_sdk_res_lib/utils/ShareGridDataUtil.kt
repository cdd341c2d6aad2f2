// Stand-in for the social SDK's share grid data: the names of the share entries (no icons).
package com.sobey.umeng_social_sdk_res_lib.utils

import android.content.Context

open class ShareGridDataUtil {
    val BaseShareGridData = mutableListOf<String>()

    fun initBaseShareGridData(context: Context) {
        BaseShareGridData.clear()
        BaseShareGridData.addAll(listOf(WeChat, WeChatCircle, QQ, Sina, Collection, Comment))
    }

    fun removeGridItem(name: String) {
        BaseShareGridData.remove(name)
    }

    companion object {
        const val WeChat = "微信"
        const val WeChatCircle = "朋友圈"
        const val QQ = "QQ"
        const val Sina = "新浪微博"
        const val Collection = "收藏"
        const val Comment = "评论"
    }
}
