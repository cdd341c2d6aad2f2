/*
 * Builds the ask form from fragment_need_to_asking and wires its send button to send. send checks
 * the trimmed fields, reads the stored user, and posts the question with the department id taken
 * from the fragment's arguments. The answer is parsed as a PoliticsDetailResult off the main
 * thread and shown as a toast. Only a successful state closes the host activity.
 */
package com.dralania.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dralania.model.detail.PoliticsDetailResult
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.newsmodule.R
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.newsmodule.utils.ToastUtil
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.disposables.Disposable

/** The ask form: a question, as the stored user, to the department targetDepartment. */
class NeedToAskingPoliticsFragment : Fragment() {
    /**
     * Holds the latest submit so onDestroy can cancel it if the screen goes away before the answer
     * arrives.
     */
    var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_need_to_asking, container, false)
        val title = view.findViewById<EditText>(R.id.askTitle)
        val content = view.findViewById<EditText>(R.id.askContent)
        view.findViewById<View>(R.id.askSend).setOnClickListener {
            send(title.text.toString().trim(), content.text.toString().trim())
        }
        return view
    }

    fun send(title: String, content: String) {
        // Both fields are trimmed before this check, so a field holding only spaces counts as
        // empty and gets this toast.
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtil.show(activity, "请填写标题和内容")
            return
        }
        val user = UserInfo.getUserInfo(context!!)
        // Missing arguments send an empty department id rather than failing.
        val department = arguments?.getString("targetDepartment") ?: ""
        disposable = DataInvokeUtil.getZiMeiTiApi().addPolitics(user.userid, user.username, department, title, content)
            .compose(TransUtils.fastJSonTransform(PoliticsDetailResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // When the question is refused, the server's own message is shown and the form
                // stays open for another try.
                ToastUtil.show(activity, if (it.isState) "提交成功" else it.message)
                if (it.isState) {
                    activity?.finish()
                }
            }, { ToastUtil.show(activity, "提交失败") })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
