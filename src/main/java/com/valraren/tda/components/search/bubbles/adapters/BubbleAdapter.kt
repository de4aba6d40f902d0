/*
 * Shows bubble models in a RecyclerView. ListAdapter diffs each submitted list with
 * BubbleDiffUtil, and every bound holder gets the same listener passed to the constructor.
 */
package com.valraren.tda.components.search.bubbles.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel

internal class BubbleAdapter(
    private val interactionListener: BubbleInteractionListener
) : ListAdapter<BubbleItemUiModel, BubbleViewHolder>(BubbleDiffUtil()) {

    /**
     * Every view type inflates the same bubble_item layout, not yet attached to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder =
        BubbleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bubble_item, parent, false)
        )

    override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) {
        holder.bind(getItem(position), interactionListener)
    }
}
