/*
 * Binds PoliticsItem rows from the base adapter's data into the politics_list_item layout. A tap
 * starts the detail screen with the item's id, its url and the fromUserCenter flag the host set
 * beforehand.
 */
package com.dralania.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.activity.PoliticsItemDetailActivity
import com.dralania.model.PoliticsItem
import com.sobey.newsmodule.R
import com.sobey.newsmodule.activity.microlive.BaseRecyclerAdapter

/** The politics list: a row per question with its title, status and date; a tap opens its detail. */
class PoliticsListAdapter(val context: Context) : BaseRecyclerAdapter<PoliticsItem>() {
    /**
     * The flag is read when a row is tapped, not when it is bound, so a later setFromUserCenter
     * call still affects rows already on screen.
     */
    private var fromUserCenter = false

    fun setFromUserCenter(fromUserCenter: Boolean) {
        this.fromUserCenter = fromUserCenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.politics_list_item, parent, false)) {}

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.itemTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.itemStatus).text = item.operationStatusName
        // pushTime is epoch milliseconds, shown to the minute.
        holder.itemView.findViewById<TextView>(R.id.itemDate).text = DateFormat.format("yyyy-MM-dd HH:mm", item.pushTime)
        // The listener is replaced on every bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener {
            PoliticsItemDetailActivity.startActivity(item.id, context, fromUserCenter, item.url)
        }
    }
}
