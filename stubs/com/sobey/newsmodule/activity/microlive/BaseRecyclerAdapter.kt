// Stand-in for the maker's BaseRecyclerAdapter: a RecyclerView adapter over `data` that reports row taps to an ItemClickListener.
package com.sobey.newsmodule.activity.microlive

import android.support.v7.widget.RecyclerView

abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(index: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<*>?)
    }

    val data: MutableList<T> = ArrayList()
    private var itemClickListener: ItemClickListener? = null

    fun setData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun getItemCount() = data.size

    // A tap on a row reports its position in `data`; subclasses fill the row in bindItem.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(position, true, this) }
        bindItem(holder, position)
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
}
