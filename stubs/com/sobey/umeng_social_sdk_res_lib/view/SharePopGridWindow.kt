// Stand-in for the social SDK's share popup: a grid of share entry names; a tap closes it and is passed on.
package com.sobey.umeng_social_sdk_res_lib.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.PopupWindow

class SharePopGridWindow(val activity: Activity) : PopupWindow(activity) {
    private val grid = GridView(activity)

    init {
        grid.numColumns = 4
        contentView = grid
        width = MATCH_PARENT
        height = WRAP_CONTENT
        isFocusable = true
    }

    fun setShareGirdListener(listener: AdapterView.OnItemClickListener) {
        grid.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            listener.onItemClick(parent, view, position, id)
        }
    }

    fun setShareGridAdaptorData(list: List<String>) {
        grid.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, list)
    }

    fun show(anchor: View) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}
