/*
 * Renders the passengers section header. bindModel puts the model's title into the one text view.
 * applyAutomationKeys runs the base keys first and then gives that view a position-indexed content
 * description.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.components.flight.uimodels.inner.PassengersSectionHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderPassengersHeaderBinding

internal class PassengersHeaderViewHolder(itemView: View) :
    BaseViewHolder<PassengersSectionHeaderUiModel>(itemView) {

    private val binding = FlightViewholderPassengersHeaderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The header resource is combined with the position, so the description changes when the
        // holder is bound at a different index.
        binding.textView.contentDescription =
            getIndexedString(R.string.flight_details_passenger_title, position)
    }

    /**
     * Only the title is read from the model; the base bind runs first, as in the other rows.
     */
    override fun bindModel(model: PassengersSectionHeaderUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        Sydalio.setTextValue(binding.textView, model.title)
    }
}
