// Stand-in for the maker's comment popup: an input and a send button that posts the text as the stored user.
package com.sobey.newsmodule.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.alibaba.fastjson.JSONObject
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.model.news.ArticleItem
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil

class CommentPopupWindow(activity: Activity) : PopupWindow(activity) {
    var type = 0
    var articleItem: ArticleItem? = null
    var commentListener: SubmitCommentListener? = null

    interface SubmitCommentListener {
        fun success()
        fun failed()
    }

    init {
        val edit = EditText(activity)
        val send = Button(activity)
        send.text = "发送"
        contentView = LinearLayout(activity).apply {
            addView(edit, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(send)
        }
        width = MATCH_PARENT
        height = WRAP_CONTENT
        isFocusable = true
        send.setOnClickListener {
            val user = UserInfo.getUserInfo(activity)
            dismiss()
            if (!user.isLogin || edit.text.isBlank()) {
                commentListener?.failed()
                return@setOnClickListener
            }
            DataInvokeUtil.getZiMeiTiApi().addComment(articleItem!!.id, type, user.userid, user.username, edit.text.toString())
                .compose(TransUtils.fastJSonTransform(JSONObject::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    if (it.getBooleanValue("state")) {
                        edit.setText("")
                        commentListener?.success()
                    } else commentListener?.failed()
                }, { commentListener?.failed() })
        }
    }

    fun show(anchor: View) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}
