/*
 * Shows a check-in state error with a title, a subtitle and retry button text taken from the
 * model, and makes the whole container tappable to call onEmptyAction.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.viewmodels.FlightCheckInStateErrorUiModel
import com.valraren.tda.databinding.FlightViewholderCheckinStateErrorBinding

class FlightCheckInStateErrorViewHolder(
    itemView: View
) : BaseViewHolder<FlightCheckInStateErrorUiModel>(itemView) {

    private val binding = FlightViewholderCheckinStateErrorBinding.bind(itemView)

    override fun bind(
        model: FlightCheckInStateErrorUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        with(binding.title) {
            Sydalio.setTextValue(this, model.errorTitle)
        }

        with(binding.subtitle) {
            Sydalio.setTextValue(this, model.errorSubtitle)
        }

        with(binding.retryButton) {
            Sydalio.setTextValue(this, model.errorButtonTitle)
        }

        // The tap is set on the container, not the retry button, and the cast is unchecked: if the
        // holder was bound with a listener that is not a FlightInteractionListener, a tap throws
        // ClassCastException.
        binding.container.setOnClickListener {
            (listener as FlightInteractionListener).onEmptyAction()
        }
    }
}
