// Stand-in for the maker's float button of a list page, described by the page's floatButton field.
package com.sobey.model.view.floatwin

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import org.json.JSONObject

class FloatButtonGroup(context: Context) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(0xFFEA5655.toInt())
    }

    fun bind(data: JSONObject) {
        text = data.optJSONObject("floatButton")?.optString("title")
    }

    companion object {
        @JvmStatic
        fun haveFloatField(data: JSONObject?): Boolean = data?.has("floatButton") == true
    }
}
