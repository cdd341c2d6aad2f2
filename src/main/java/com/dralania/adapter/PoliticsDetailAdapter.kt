/*
 * Renders a mixed list of detail rows into plain TextViews. The caller fills data through addAll
 * in display order. getItemViewType, onCreateViewHolder and onBindViewHolder agree on two view
 * types: 1 for section headers and 0 for everything else. Each bind picks its text by the row's
 * class, so the order of data alone decides where the progress and reply sections fall.
 */
package com.dralania.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.model.PoliticsAppRaise
import com.dralania.model.PoliticsItem
import com.dralania.model.PoliticsProgressHeader
import com.dralania.model.PoliticsReplyHeader
import com.dralania.model.detail.PoliticsProcessItem
import com.dralania.model.detail.PoliticsReplyItem
import com.sobey.newsmodule.R

/**
 * Rows of the detail: the question, the progress and reply sections under their headers, and the
 * rating. Every row is one TextView; headers are drawn bold.
 */
class PoliticsDetailAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data: MutableList<Any> = mutableListOf()
    var currentPoliticsPublishUserId: String? = null

    /**
     * Appends without clearing, so loading the same detail twice duplicates its rows.
     */
    fun addAll(items: List<Any>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) =
        if (data[position] is PoliticsProgressHeader || data[position] is PoliticsReplyHeader) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(context)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dimen10)
        view.setPadding(padding, padding, padding, padding)
        // Boldness is fixed here per view type, so a recycled holder never needs it reset in
        // onBindViewHolder.
        view.paint.isFakeBoldText = viewType == 1
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * A row of any other class binds an empty string rather than failing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = when (val item = data[position]) {
            is PoliticsItem -> "${item.title}\n${item.content}\n${item.operationStatusName}  ${date(item.pushTime)}\n${item.userName}"
            is PoliticsProgressHeader -> "办理进度"
            is PoliticsProcessItem -> "${item.operationStatusName}  ${date(item.createTime)}\n${item.content}"
            is PoliticsReplyHeader -> "回复"
            is PoliticsReplyItem -> "${item.authorName}  ${date(item.createTime)}\n${item.content}"
            is PoliticsAppRaise -> "评分: ${item.score}"
            else -> ""
        }
    }

    /**
     * Takes epoch milliseconds; the 24-hour pattern shows minutes but no seconds.
     */
    private fun date(time: Long) = DateFormat.format("yyyy-MM-dd HH:mm", time)
}
