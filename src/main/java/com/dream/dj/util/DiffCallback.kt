package com.dream.dj.util

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T>(
    private val oldData: List<T>,
    private val newData: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    /**
     * Because of !!, a null element throws here. Items of the same class are then compared by
     * toString(), so equal strings mean no change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        /** Items are treated as the same when their runtime classes match */
        return oldData[oldItemPosition]!!.javaClass == newData[newItemPosition]!!.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        /** Contents are compared by their string form */
        return oldData[oldItemPosition].toString() == newData[newItemPosition].toString()
    }
}
