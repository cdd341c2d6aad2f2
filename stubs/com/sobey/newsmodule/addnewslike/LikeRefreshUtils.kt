// Stand-in for the maker's like-status loader: asks the server whether the stored user liked the article.
package com.sobey.newsmodule.addnewslike

import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.model.SupportReciver
import com.sobey.newsmodule.addnewslike.p.NewsLikePresenter
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil

object LikeRefreshUtils {
    fun getLikeStatus(context: Context, id: Long, presenter: NewsLikePresenter, type: Int, listener: StatusListener, view: View) {
        DataInvokeUtil.getZiMeiTiApi().getLikeStatus(id, type, UserInfo.getUserInfo(context).userid)
            .compose(TransUtils.fastJSonTransform(JSONObject::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                listener.resultStatus(if (it.getBooleanValue("state")) it.getObject("data", SupportReciver::class.java) else null)
            }, { listener.resultStatus(null) })
    }
}
