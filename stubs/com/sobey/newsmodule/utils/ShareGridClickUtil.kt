// Stand-in for the maker's share entry handler: the social SDK can't be had, so a platform entry opens
// Android's share chooser with the title and url; the Comment entry opens the comment list.
package com.sobey.newsmodule.utils

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.sobey.model.news.ArticleItem
import com.sobey.newsmodule.activity.CommentActivity
import com.sobey.umeng_social_sdk_res_lib.utils.ShareGridDataUtil

object ShareGridClickUtil {
    @JvmStatic
    fun ShareGridClickHandle(a: Any?, util: ShareGridDataUtil, position: Int, articleItem: ArticleItem, b: Any?, activity: Activity, c: Any?) {
        val name = util.BaseShareGridData[position]
        activity.startActivity(if (name == ShareGridDataUtil.Comment) {
            Intent(activity, CommentActivity::class.java).putExtra("data", articleItem as Parcelable)
        } else {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            Intent.createChooser(send.putExtra(Intent.EXTRA_TEXT, "${articleItem.title} ${articleItem.url}"), name)
        })
    }
}
