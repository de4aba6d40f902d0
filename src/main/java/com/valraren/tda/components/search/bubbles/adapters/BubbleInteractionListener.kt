/*
 * Click callback base for bubbles. onBubbleClicked does nothing unless a subclass overrides it,
 * and it receives the clicked model and its adapter position.
 */
package com.valraren.tda.components.search.bubbles.adapters

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel

internal abstract class BubbleInteractionListener : BaseViewHolder.BaseInteractionListener() {

    open fun onBubbleClicked(bubbleItemUiModel: BubbleItemUiModel, position: Int) = Unit
}
