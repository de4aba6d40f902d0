/*
 * Lists route points with a ListAdapter: modelType 0 creates a stopover holder and modelType 1
 * creates a destination holder. TransferRouteDiffUtil supplies the item and content comparisons
 * used for submitted lists.
 */
package com.valraren.tda.components.transfer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.transfer.adapter.viewholders.TransferRouteDestinationViewHolder
import com.valraren.tda.components.transfer.adapter.viewholders.TransferRouteStopoverViewHolder

class TransferRouteAdapter : ListAdapter<BaseViewModel, BaseViewHolder<BaseViewModel>>(TransferRouteDiffUtil()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    /**
     * Any other modelType throws IllegalArgumentException when its holder is created, so only
     * stopover and destination models may be submitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            0 -> {
                // The view is inflated with the parent's context and attachToRoot false, so
                // RecyclerView adds it itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.viewholder_transfer_route_stopover, parent, false)
                TransferRouteStopoverViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.viewholder_transfer_route_destination, parent, false)
                TransferRouteDestinationViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        val uiModel = getItem(position)
        holder.bind(uiModel)
    }
}
