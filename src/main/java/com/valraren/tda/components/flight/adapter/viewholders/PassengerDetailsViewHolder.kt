/*
 * Shows one passenger's title and subtitle as a list row. The holder binds its layout once, and
 * each bindModel call then copies the model's two texts into it. applyAutomationKeys labels both
 * text views by adapter position after the base class has applied its keys.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder.BaseInteractionListener
import com.valraren.tda.components.flight.uimodels.inner.PassengerDetailsUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderPassengerDetailBinding

internal class PassengerDetailsViewHolder(itemView: View) :
    BaseViewHolder<PassengerDetailsUiModel>(itemView) {

    /**
     * Bound once at construction and reused on every later bind, so a recycled row overwrites the
     * same two views.
     */
    private val binding: FlightViewholderPassengerDetailBinding =
        FlightViewholderPassengerDetailBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Both calls get the same position, so a row's title and subtitle share its index and
        // differ only by string resource.
        binding.title.buildPositionContentDescription(R.string.flight_passenger_title, position)
        binding.description.buildPositionContentDescription(R.string.flight_passenger_sub_title, position)
    }

    /**
     * Both texts are set through Sydalio, after the base bind.
     */
    override fun bindModel(model: PassengerDetailsUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        Sydalio.setTextValue(binding.title, model.title)
        Sydalio.setTextValue(binding.description, model.subTitle)
    }
}
