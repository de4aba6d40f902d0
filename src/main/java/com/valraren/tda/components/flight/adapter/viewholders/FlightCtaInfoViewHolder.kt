/*
 * Binds a one-line call-to-action text whose wording follows the flight's check-in state, and
 * hides the text for any state it does not handle.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.viewmodels.FlightCheckInState
import com.valraren.tda.components.flight.viewmodels.FlightCtaInfoUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderCtaInfoBinding

class FlightCtaInfoViewHolder(itemView: View) : BaseViewHolder<FlightCtaInfoUIViewModel>(itemView) {
    private val binding = FlightViewholderCtaInfoBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // Only the single label gets a description, built from a string resource and the
            // position.
            label.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_status_subtitle, position)
        }
    }

    override fun bind(model: FlightCtaInfoUIViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // A complete check-in shows checkinAvailableLabel, while open and ongoing share
            // checkinTextLabel; each handled branch shows the label again because an earlier bind
            // with another state may have hidden it.
            when (model.checkInState) {
                FlightCheckInState.COMPLETE -> {
                    label.show()
                    Sydalio.setTextValue(label, model.checkinAvailableLabel)
                }

                FlightCheckInState.ONGOING,
                FlightCheckInState.OPEN -> {
                    label.show()
                    Sydalio.setTextValue(label, model.checkinTextLabel)
                }

                else -> label.gone()
            }
        }
    }
}
