/*
 * Shows a check-in failure row with a message and a retry button, both filled from the model in
 * bind. A tap on retry goes through setThrottledClickListener and calls onEmptyAction when the
 * listener is a FlightInteractionListener; otherwise it does nothing. applyAutomationKeys sets
 * position-based content descriptions on the message and on the nested retry button.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.uimodels.inner.FlightCheckInErrorUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderCheckinErrorBinding

class FlightCheckInErrorViewHolder(
    itemView: View
) : BaseViewHolder<FlightCheckInErrorUiModel>(itemView) {

    private val binding = FlightViewholderCheckinErrorBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.checkinErrorMessage.buildPositionContentDescription(
            R.string.flight_checkin_error_title,
            position
        )

        // The retry button sits in the included retryButton layout.
        binding.retryButton.retryButton.buildPositionContentDescription(
            R.string.flight_checkin_error_retry,
            position
        )
    }

    override fun bind(model: FlightCheckInErrorUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.checkinErrorMessage, model.errorMessage)
        Sydalio.setTextValue(binding.retryButton.retryButton, model.retryText)
        // The click listener is set again on every bind, so a recycled holder calls the listener
        // it was last bound with.
        binding.retryButton.retryButton.setThrottledClickListener {
            (listener as? FlightInteractionListener)?.onEmptyAction()
        }
    }
}
