/*
 * Renders a passenger name row. bindModel writes the model's name into the single bound text view.
 * applyAutomationKeys gives that view a content description that depends on the row's position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.components.flight.uimodels.inner.PassengersNameUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderPassengerNameBinding

class PassengerNameViewHolder(itemView: View) :
    BaseViewHolder<PassengersNameUiModel>(itemView) {

    private val binding = FlightViewholderPassengerNameBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Because the text is rebuilt from the position each time, a recycled holder moved to a
        // new position gets a new description rather than keeping the old one.
        binding.name.contentDescription = getIndexedString(R.string.flight_passenger_name, position)
    }

    /**
     * The name text is set through Sydalio, after the base bind.
     */
    override fun bindModel(model: PassengersNameUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        Sydalio.setTextValue(binding.name, model.name)
    }
}
