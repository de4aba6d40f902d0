/*
 * Forwards DiffUtil list update events to a RecyclerView adapter, running beforeChange before each
 * notify call. setAdapter must be called before any event arrives, because adapter is lateinit and
 * reading it unset throws UninitializedPropertyAccessException.
 */
package com.valraren.tda.components.highlights.adapters

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class ChangeAwareListUpdateCallback : ListUpdateCallback {
    private lateinit var adapter: RecyclerView.Adapter<*>
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        this.beforeChange()
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        this.beforeChange()
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        this.beforeChange()
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        this.beforeChange()
        adapter.notifyItemRangeRemoved(position, count)
    }

    /**
     * Runs first in each of the four callbacks, before the adapter is notified; its body is empty.
     */
    fun beforeChange() {
        // hook
    }
}
