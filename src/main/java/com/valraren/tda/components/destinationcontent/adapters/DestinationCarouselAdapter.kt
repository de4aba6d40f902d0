/*
 * Lists carousel or grid items inside one destination section. The style given at construction
 * decides the item holder and layout for every row, ListAdapter diffs each submitted list with
 * DestinationCarouselDiffUtil, and each bound holder receives the item and the listener.
 */
package com.valraren.tda.components.destinationcontent.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.viewholders.BaseDestinationItemViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationCarouselItemViewHolder
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationGridItemViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel

internal class DestinationCarouselAdapter(private val carouselStyle: Int) :
    ListAdapter<DestinationCarouselItemUiModel, BaseDestinationItemViewHolder>(DestinationCarouselDiffUtil()) {

    /**
     * Must be assigned before the first bind, or onBindViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: DestinationListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDestinationItemViewHolder =
        when (carouselStyle) {
            6 -> DestinationCarouselItemViewHolder(parent.inflate2(R.layout.viewholder_destination_carousel_item))
            7 -> DestinationGridItemViewHolder(parent.inflate2(R.layout.viewholder_destination_grid_item))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: BaseDestinationItemViewHolder, position: Int) {
        val destinationItem = getItem(position)
        holder.bind(destinationItem, listener)
    }
}
