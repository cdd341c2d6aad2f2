// Stand-in for the maker's global config, which the app normally loads from its server at start.
package com.sobey.reslib.enums

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

object AppFactoryGlobalConfig {
    class ServerConfigInfo {
        var mainColor = 0xFFEA5655.toInt()
        var is_member = 1
        var content_show = "1"
        var cancelSupport = 1
        private val otherFunction = OtherFunctionBean()
        fun getOtherFunction(): OtherFunctionBean = otherFunction
    }

    private val serverConfigInfo = ServerConfigInfo()

    @JvmStatic
    fun getAppServerConfigInfo(context: Context?): ServerConfigInfo = serverConfigInfo

    @JvmStatic
    fun getDefaultImageLoadDrawable(): Drawable = ColorDrawable(Color.LTGRAY)
}
