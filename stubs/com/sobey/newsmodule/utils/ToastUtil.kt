// Stand-in for the maker's ToastUtil: shows a short toast from a text or a string resource.
package com.sobey.newsmodule.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
