/*
 * Tells ListAdapter how bubbles compare: bubbleType is the identity, and title plus badge text are
 * the content.
 */
package com.valraren.tda.components.search.bubbles.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel

internal class BubbleDiffUtil : DiffUtil.ItemCallback<BubbleItemUiModel>() {

    /**
     * Two bubbles of the same type count as one item, so a changed title under the same type is
     * shown as an update of that row.
     */
    override fun areItemsTheSame(oldItem: BubbleItemUiModel, newItem: BubbleItemUiModel): Boolean =
        oldItem.bubbleType == newItem.bubbleType

    override fun areContentsTheSame(oldItem: BubbleItemUiModel, newItem: BubbleItemUiModel): Boolean =
        !(oldItem.title != newItem.title
            || oldItem.badgeText != newItem.badgeText)
}
