/*
 * Binds a day header row of the itinerary. bind resolves the row's background colour from the
 * model's colour string, fallback and resource via ColorResolver. It then writes the day to the
 * title and the optional date to the subtitle. applyAutomationKeys tags both text views with
 * position-indexed descriptions.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders

import android.view.View
import app.system.ColorResolver
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryHeaderViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ItineraryViewholderHeaderBinding

class ItineraryHeaderViewHolder(itemView: View) :
    ItineraryBaseViewHolder<ItineraryHeaderViewModel>(itemView) {

    private val binding = ItineraryViewholderHeaderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.contentDescription = getIndexedString(R.string.itinerary_header_day, position)
        binding.subtitle.contentDescription = getIndexedString(R.string.itinerary_header_date, position)
    }

    override fun bind(model: ItineraryHeaderViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        with(model.backgroundColor) {
            // Setting the colour on itemView gives the row a colour background, which is the kind
            // HeaderBackgroundItemDecoration casts view.background to when it paints header rows.
            itemView.setBackgroundColor(
                ColorResolver.resolveColor(itemView.context, colorString, colorFallback, colorRes)
            )
        }
        bindTextProperty(model.day, binding.title)
        // With a null date the subtitle text is cleared.
        val date = model.date
        // Clearing is needed because a recycled holder may still show an earlier row's date.
        if (date != null) bindTextProperty(date, binding.subtitle) else binding.subtitle.text = null
    }
}
