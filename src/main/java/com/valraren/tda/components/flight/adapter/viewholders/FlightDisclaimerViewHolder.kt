/*
 * Binds a disclaimer row that puts the model's body text into a single view and gives that view a
 * position-indexed description.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightDisclaimerUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderDisclaimerBinding

class FlightDisclaimerViewHolder(itemView: View) : BaseViewHolder<FlightDisclaimerUiModel>(itemView) {
    private val binding = FlightViewholderDisclaimerBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // The description combines the disclaimer label resource with the adapter position
            // passed in.
            disclaimerBody.contentDescription = getIndexedString(R.string.summary_flight_detail_disclaimer_label, position)
        }
    }

    override fun bind(model: FlightDisclaimerUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // No visibility is changed here, so the view's visibility is left as the layout sets
            // it, whatever the body holds.
            Sydalio.setTextValue(disclaimerBody, model.body)
        }
    }
}
