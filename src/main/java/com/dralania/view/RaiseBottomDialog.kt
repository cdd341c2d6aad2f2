/*
 * Builds its whole view in code: a five-star RatingBar over a submit button, stacked vertically
 * and pinned to the bottom of the window. A tap posts the whole star count with the question id
 * and the stored user id. The answer is parsed as a fastjson JSONObject on the io scheduler, and
 * on the main thread the dialog closes before reporting.
 */
package com.dralania.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import com.alibaba.fastjson.JSONObject
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil

/**
 * Bottom dialog in which the asker scores a finished question (1 to 5 stars); the outcome of the
 * request is reported to listener and the dialog closes.
 */
class RaiseBottomDialog(context: Context, id: String, listener: RaiseStatusListener) : Dialog(context) {

    interface RaiseStatusListener {
        fun raiseStatusCall(status: Boolean)
    }

    init {
        val ratingBar = RatingBar(context)
        ratingBar.numStars = 5
        ratingBar.stepSize = 1f
        // Starts at full marks, so submitting without touching the bar sends 5.
        ratingBar.rating = 5f
        val submit = Button(context)
        submit.text = "提交评价"
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.addView(ratingBar)
        layout.addView(submit)
        setContentView(layout)
        window?.setGravity(Gravity.BOTTOM)
        submit.setOnClickListener {
            // With whole steps, toInt is exact, and maxOf raises a cleared bar of 0 stars to 1.
            // The score therefore always lies from 1 to 5; for example, 3 stars sends 3.
            val score = maxOf(1, ratingBar.rating.toInt())
            DataInvokeUtil.getZiMeiTiApi().raisePolitics(id, UserInfo.getUserInfo(context).userid, score)
                .compose(TransUtils.fastJSonTransform(JSONObject::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    dismiss()
                    // A missing state key reads as false.
                    listener.raiseStatusCall(it.getBooleanValue("state"))
                }, {
                    dismiss()
                    // A network or parse error reports false, the same as a refused score.
                    listener.raiseStatusCall(false)
                })
        }
    }
}
