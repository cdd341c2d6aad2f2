// Stand-in for the maker's like request: likes or unlikes an article as the stored user and reports to the view.
package com.sobey.newsmodule.addnewslike.m

import android.content.Context
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.model.news.ArticleItem
import com.sobey.newsmodule.addnewslike.v.ILikesNumUpdate
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil

class AddLikeDataInvoke(val update: ILikesNumUpdate) {
    class AddLikeDataReciver {
        var state = false
    }

    fun addLike(context: Context, item: ArticleItem, type: Int, cancel: Boolean) {
        DataInvokeUtil.getZiMeiTiApi().addLike(item.id, type, UserInfo.getUserInfo(context).userid, cancel)
            .compose(TransUtils.fastJSonTransform(AddLikeDataReciver::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ update.updateLikesSuccess(it) }, { update.updateLikesFault(null) })
    }
}
