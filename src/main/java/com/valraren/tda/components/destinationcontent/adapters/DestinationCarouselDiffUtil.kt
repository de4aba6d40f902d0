/*
 * Matches carousel items by full equality, then always reports their contents as changed, so every
 * item kept across a new list is rebound.
 */
package com.valraren.tda.components.destinationcontent.adapters

import androidx.recyclerview.widget.DiffUtil

import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel

class DestinationCarouselDiffUtil : DiffUtil.ItemCallback<DestinationCarouselItemUiModel>() {

    override fun areItemsTheSame(
        oldItem: DestinationCarouselItemUiModel,
        newItem: DestinationCarouselItemUiModel
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: DestinationCarouselItemUiModel,
        newItem: DestinationCarouselItemUiModel
    ): Boolean = false
}
