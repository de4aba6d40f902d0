/*
 * Renders a boarding-pass row in one of two button styles, with a state that decides which
 * controls show. bind uses isPrimaryButtonStyle to choose the primary or secondary pair of
 * complete and incomplete buttons, hides the other pair and labels the chosen pair. It then hides
 * everything that depends on state before showing what model.state asks for. Both buttons open
 * model.url through the listener. applyAutomationKeys tags all four buttons, in both styles, with
 * position-indexed descriptions.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.viewmodels.BoardingPassViewModel
import com.valraren.tda.core.config.AppConfig

class FlightBoardingPassesViewHolder(
    itemView: View
) : BaseViewHolder<BoardingPassViewModel>(itemView) {

    private val binding = FlightViewholderBoardingPassesBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.completeButtonPrimary.contentDescription =
            getIndexedString(
                R.string.summary_flight_detail_boarding_pass_button_state_complete,
                position
            )

        binding.completeButtonSecondary.contentDescription =
            getIndexedString(
                R.string.summary_flight_detail_boarding_pass_button_state_complete,
                position
            )

        binding.incompleteButtonPrimary.contentDescription =
            getIndexedString(
                R.string.summary_flight_detail_boarding_pass_button_state_incomplete,
                position
            )

        binding.incompleteButtonSecondary.contentDescription =
            getIndexedString(
                R.string.summary_flight_detail_boarding_pass_button_state_incomplete,
                position
            )
    }

    override fun bind(model: BoardingPassViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // button is the complete-state button and incompleteButton the incomplete one, both taken
        // from the same style.
        val (button: MaterialButton, incompleteButton: MaterialButton) =
            if (model.isPrimaryButtonStyle) {
                binding.completeButtonPrimary to binding.incompleteButtonPrimary

            } else {
                binding.completeButtonSecondary to binding.incompleteButtonSecondary
            }

        // Hide the buttons of the style not in use
        binding.apply {
            if (model.isPrimaryButtonStyle) {
                completeButtonSecondary.gone()
                incompleteButtonSecondary.gone()
            } else {
                completeButtonPrimary.gone()
                incompleteButtonPrimary.gone()
            }
        }

        // Both buttons get the same label, so a change of state needs no new text.
        Sydalio.setTextValue(button, model.boardingPassLabel)
        Sydalio.setTextValue(incompleteButton, model.boardingPassLabel)

        // One listener serves both buttons, and when the listener is not a
        // FlightInteractionListener the safe cast makes a tap do nothing.
        val clickListener = View.OnClickListener {
            (listener as? FlightInteractionListener)?.onOptionalUrlSelected(model.url)
        }

        // reset view state
        button.gone()
        incompleteButton.gone()
        binding.completedText.gone()
        binding.completedIcon.gone()

        // Any state other than 0 or 1, including 2, leaves both buttons, the completed text and
        // the icon hidden.
        when (model.state) {
            // incomplete
            0 -> {
                incompleteButton.show()
                incompleteButton.setOnClickListener(clickListener)
            }

            // completed
            1 -> {
                button.show()
                button.setOnClickListener(clickListener)
                Sydalio.setTextValue(binding.completedText, model.completedText)
                binding.completedText.show()
                binding.completedIcon.show()
            }

            // failed
            2 -> {
                button.gone()
                incompleteButton.gone()
            }
        }
    }
}
