/*
 * Shows each PoliticsAuthorItem from the base adapter's data as a full-width TextView holding its
 * userName. The alignment is chosen at bind time from listStyle.
 */
package com.dralania.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.model.filter.PoliticsAuthorItem
import com.sobey.newsmodule.activity.microlive.BaseRecyclerAdapter

/** The media accounts: a row per account with its name; style "1" lists them left-aligned, others centred. */
class PoliticsMediaNumberRecyclerAdapter(val context: Context) : BaseRecyclerAdapter<PoliticsAuthorItem>() {
    private var listStyle: String? = null

    fun setListStyle(listStyle: String?) {
        this.listStyle = listStyle
        // Rebinds every row so the visible ones pick up the new alignment at once.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Padding is in raw pixels while textSize is in sp, so only the text scales with
            // screen density.
            setPadding(30, 30, 30, 30)
            textSize = 16f
        }) {}

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            text = data[position].userName
            // A null style, or any other value such as "2", centres the name.
            gravity = if (listStyle == "1") Gravity.START else Gravity.CENTER
        }
    }
}
