/*
 * Feeds a RecyclerView from BaseRecyclerAdapter's items list: each item's modelType becomes its
 * view type, and every bind hands the item plus the one listener given at construction to the
 * holder.
 */
package com.valraren.tda.components.interim.adapters

import android.content.Context
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class InterimAdapter (
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], listener)
    }

    /**
     * The base class's payload bind runs first, then the holder gets the item, listener and
     * payloads together.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.bindWithPayloads(items[position], listener, payloads)
    }
}
