/*
 * Binds a call-to-action card whose only interactive element is a primary button inside an
 * included layout. The button gets an indexed content description, the model's title as its text
 * and a throttled click that reports the card to a HomeCardInteractionListener. Its text and
 * background colours are parsed from the model's colour strings, and each falls back to a colour
 * resource when its string is null.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.CtaCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HightlightsViewHolderCtaBinding

class CtaCardViewHolder(view: View) : BaseCardViewHolder<CtaCardUIModel>(view) {

    private val ctaBinding = HightlightsViewHolderCtaBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        ctaBinding.primaryButton.primaryButton.contentDescription=
            getIndexedString(R.string.home_cards_cta_card, position)
    }

    override fun bindModel(model: CtaCardUIModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bindModel(model, listener)
        with(ctaBinding.primaryButton) {
            Sydalio.setTextValue(primaryButton, model.title)
            // Taps are forwarded only when the listener is a HomeCardInteractionListener; with any
            // other listener type a tap does nothing.
            primaryButton.setThrottledClickListener {
                (listener as? HomeCardInteractionListener)?.onCardClick(model)
            }

            // Color.parseColor accepts forms such as "#1A2B3C" or "#801A2B3C" and throws
            // IllegalArgumentException for a malformed string. Only a null value reaches the
            // fallback colour resource.
            model.textColor?.let {
                primaryButton.setTextColor(Color.parseColor(it))
            } ?: kotlin.run {
                primaryButton.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.tui_dark_blue
                    )
                )
            }

            // The background colour takes the same parse rule as textColor. Null falls back to
            // white.
            model.buttonBackgroundColor?.let {
                 primaryButton.setBackgroundColor(Color.parseColor(it))
            } ?: kotlin.run {
                 primaryButton.setBackgroundColor(
                     ContextCompat.getColor(
                         itemView.context,
                        R.color.white
                    )
                )
            }
        }
    }
}
