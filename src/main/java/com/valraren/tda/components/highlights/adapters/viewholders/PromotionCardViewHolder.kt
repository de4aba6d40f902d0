/*
 * Binds a promotion banner card whose text and background colours come from the card layout's
 * params. The text colour applies to both title and subtitle, and only when ctaTextColor is
 * present. The background falls back to white when ctaBackgroundColor is absent.
 * applyAutomationKeys gives the title and subtitle position-indexed content descriptions.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Color
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HightlightsViewHolderPromotionBinding

class PromotionCardViewHolder(itemView: View) : BaseCardViewHolder<HighlightsBaseUIModel>(
    itemView
) {

    private val binding: HightlightsViewHolderPromotionBinding =
        HightlightsViewHolderPromotionBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            title.buildPositionContentDescription(
                R.string.home_cards_promotion_banner_title,
                position
            )
            subtitle.buildPositionContentDescription(
                R.string.home_cards_promotion_banner_subtitle,
                position
            )
        }
    }

    public override fun bind(
        model: HighlightsBaseUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            // The title keeps its visibility even when empty, unlike the subtitle, which is hidden
            // when it has no text.
            title.setText(model.title)
            subtitle.setTextOrHide(model.subtitle)
            val layout = model.homeCard.layout
            layout?.params?.let {
                val ctaTextColor = it.ctaTextColor
                // With no text colour, the title and subtitle colours are left as they were before
                // this bind.
                if (ctaTextColor != null) {
                    // resolves the colour string to a colour value
                    val textColor = Color.parseColor(ctaTextColor)
                    title.setTextColor(textColor)
                    subtitle.setTextColor(textColor)
                }
            }

            val color = layout?.params?.ctaBackgroundColor
            // The background is reset on every bind, to white when no colour is given.
            if (color == null) {
                card.setCardBackgroundColor(Color.WHITE)
            } else {
                card.setCardBackgroundColor(Color.parseColor(color))
            }
        }
    }
}
