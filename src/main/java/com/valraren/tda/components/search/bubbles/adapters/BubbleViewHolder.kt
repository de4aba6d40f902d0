/*
 * Binds one bubble row. bind sets the title and badge from the model and routes clicks to the
 * listener. applyAutomationKeys gives the title and badge views content descriptions built from
 * the row position.
 */
package com.valraren.tda.components.search.bubbles.adapters

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.BubbleItemBinding

internal class BubbleViewHolder(itemView: View) : BaseViewHolder<BubbleItemUiModel>(itemView) {

    private val binding: BubbleItemBinding = BubbleItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.bubbleItemTitle.buildPositionContentDescription(R.string.bubble_title, position)
        binding.bubbleItemBadge.buildPositionContentDescription(R.string.bubble_count, position)
    }

    override fun bind(model: BubbleItemUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        binding.apply {
            Sydalio.setTextValue(bubbleItemTitle, model.title)

            // A null badge goes through setTextOrHide rather than plain text; the mapper returns
            // null for a single selection or for zero filters.
            bubbleItemBadge.setTextOrHide(model.badgeText)
            // The listener must be a BubbleInteractionListener, because it is cast on each click.
            // adapterPosition is read when the click happens, so it gives the row's position at
            // that moment, not at bind time.
            root.setThrottledClickListener {
                (listener as BubbleInteractionListener).onBubbleClicked(model, adapterPosition)
            }
        }
    }
}
