/*
 * Binds a recent-search card. The destination and departure text come from fitting callbacks on
 * HolidayRecentSearchCardUIModel. The passengers and dates come from the card layout's
 * additionalInfo list, and a tap on the card root is forwarded as a card click.
 * applyAutomationKeys gives the destination, from, passengers and dates views position-indexed
 * content descriptions.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.components.highlights.viewmodels.HolidayRecentSearchCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HightlightsViewHolderRecentSearchBinding

class RecentSearchCardViewHolder(itemView: View) :
    BaseCardViewHolder<HighlightsBaseUIModel>(itemView) {

    private val binding: HightlightsViewHolderRecentSearchBinding = HightlightsViewHolderRecentSearchBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            destination.buildPositionContentDescription(
                R.string.home_cards_recent_searches_destination,
                position
            )
            from.buildPositionContentDescription(R.string.home_cards_recent_searches_from, position)
            passengers.buildPositionContentDescription(
                R.string.home_cards_recent_searches_passengers,
                position
            )
            dates.buildPositionContentDescription(
                R.string.home_cards_recent_searches_dates,
                position
            )

        }
    }

    override fun bind(
        model: HighlightsBaseUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            (model as? HolidayRecentSearchCardUIModel)?.let {
                // Each fitting callback is called with null as its first argument and the target
                // TextView as its second. Models of any other type skip both calls, leaving those
                // views' text unchanged.
                null.also { no ->
                    it.fitDestinationsText
                        .invoke(no, destination)
                }
                null.also { no ->
                    it.fitDeparturesText
                        .invoke(no, from)
                }
            }
            // Passengers and dates are bound for every model type, not only holiday searches.
            bindPassengers(model)
            bindDates(model)

            // The whole card is the click target. The click is forwarded only when the listener is
            // a HomeCardInteractionListener; any other listener is ignored.
            recentSearchRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val clickListener: BaseViewHolder.BaseInteractionListener? = listener
                    if (clickListener is HomeCardInteractionListener) {
                        (clickListener as HomeCardInteractionListener).onCardClick(model)
                    }

                }
            })
        }
    }

    fun bindDates(model: HighlightsBaseUIModel) {
        // Dates are the second additionalInfo entry, so the list needs at least two entries. A
        // null layout or list gives null text, which clears the view.
        val dates = model.homeCard.layout?.additionalInfo?.get(1)
        binding.dates.setText(dates?.text)
    }

    fun bindPassengers(model: HighlightsBaseUIModel) {
        // Passengers are the first additionalInfo entry. A null layout or list gives null text,
        // which clears the view.
        val passengers = model.homeCard.layout?.additionalInfo?.get(0)
        binding.passengers.setText(passengers?.text)
    }
}
