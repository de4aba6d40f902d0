/*
 * Extends the base carousel item with a subtitle. Binding and automation labels run through the
 * base class first, then the subtitle is handled through a second binding over the same item view.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HighlightsCarouselItemBinding

class CarouselItemViewHolder(itemView: View) : BaseCarouselItemViewHolder(itemView) {
    private val binding = HighlightsCarouselItemBinding.bind(itemView)

    override fun bindWithPosition(
        model: HighlightsBaseUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        // The super call binds the click, title and image, so only the subtitle is handled here.
        super.bindWithPosition(model, listener, position)

        binding.subtitle.setTextOrHide(model.subtitle)
    }

    override fun applyAutomationKeys(automationConfig: AppConfig, modelPosition: Int) {
        super.applyAutomationKeys(automationConfig, modelPosition)
        // Uses the same argument order as the base item's descriptions: carouselPosition, then
        // modelPosition.
        binding.subtitle.contentDescription = Sydalio.getFormattedText(
            itemView.context,
            R.string.home_cards_carousel_item_subtitle,
            carouselPosition,
            modelPosition
        )
    }

}
