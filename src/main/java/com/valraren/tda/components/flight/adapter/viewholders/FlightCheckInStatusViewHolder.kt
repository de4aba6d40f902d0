/*
 * Binds a flight check-in status row that shows a check-in button, a manage-flight button or a
 * checked-in count, depending on the model's check-in state. bind first puts either the primary or
 * the secondary pair of buttons into the two lateinit fields and hides the other pair. It then
 * wires one shared click handler, hides everything, and reveals only what the state calls for. The
 * private show and hide helpers all read those fields, so they may only run after bind has
 * assigned them in the same pass.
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
import com.valraren.tda.components.flight.viewmodels.FlightCheckInState
import com.valraren.tda.components.flight.viewmodels.FlightCheckInStatusModel
import com.valraren.tda.core.config.AppConfig
import app.system.ViewUtils

class FlightCheckInStatusViewHolder(itemView: View) : BaseViewHolder<FlightCheckInStatusModel>(itemView) {
    private val binding = FlightViewholderCheckinStatusBinding.bind(itemView)

    /**
     * Set on each bind to whichever styled button is active; because it is lateinit, reading it
     * before the first bind throws.
     */
    private lateinit var checkinFlightButton: MaterialButton
    private lateinit var manageFlightButton: MaterialButton

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // The primary and secondary variants share one description key, so the description
            // does not change with the button style.
            checkinButtonPrimary.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_status_button, position)
            checkinButtonSecondary.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_status_button, position)
            checkedInCount.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_count, position)
            manageButtonPrimary.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_status_button_manage_my_flight, position)
            manageButtonSecondary.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_status_button_manage_my_flight, position)
            countTick.contentDescription = getIndexedString(R.string.summary_flight_detail_checkin_count_tick, position)
        }
    }

    override fun bind(model: FlightCheckInStatusModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            if (model.primaryButtonStyle) {
                checkinFlightButton = checkinButtonPrimary
                manageFlightButton = manageButtonPrimary
                checkinButtonSecondary.gone().also { manageButtonSecondary.gone() }
            } else {
                checkinFlightButton = checkinButtonSecondary
                manageFlightButton = manageButtonSecondary
                checkinButtonPrimary.gone().also { manageButtonPrimary.gone() }
            }

            Sydalio.setTextValue(manageFlightButton, model.manageMyFlightLabel)
            Sydalio.setTextValue(checkinFlightButton, model.checkinLabel)

            // The URL and label are read when the button is tapped, and nothing happens unless
            // both are non-empty; a null value becomes an empty string and so also does nothing.
            val onClickListener = View.OnClickListener {
                val url = model.url.orEmpty()
                val label = model.coreFlightCheckinLabel.orEmpty()
                if (url.isNotEmpty() && label.isNotEmpty()) {
                    (listener as FlightInteractionListener).onUrlWithTitleSelected(url, label)
                }
            }

            checkinFlightButton.setOnClickListener(onClickListener)
            manageFlightButton.setOnClickListener(onClickListener)

            // Runs after the fields are assigned, so it hides the chosen pair too; the state
            // switch below then shows at most one button, and none for any other state.
            hideAllButtons()

            // Only ONGOING can bring the status container back, so for every other state it stays
            // hidden by the call above.
            when (model.checkInState) {
                FlightCheckInState.OPEN -> {
                    showCheckinButton()
                }

                FlightCheckInState.ONGOING -> {
                    showCheckinWithCount(model)
                }

                FlightCheckInState.COMPLETE -> {
                    showManageButton()
                }

                else -> {}
            }
        }
    }

    private fun showCheckinButton() {
        checkinFlightButton.show()
    }

    private fun showManageButton() {
        manageFlightButton.show()
    }

    private fun showCheckinWithCount(model: FlightCheckInStatusModel) {
        checkinFlightButton.show()
        updateCountText(model)
    }

    private fun updateCountText(model: FlightCheckInStatusModel) {
        with(binding) {
            // An empty label counts as missing, so an empty string hides the container just as
            // null does.
            val text = getCountText(model)?.takeIf { it.isNotEmpty() }

            text?.let {
                Sydalio.setTextValue(checkedInCount, it)
                statusContainer.show()
            } ?: statusContainer.gone()
        }
    }

    private fun getCountText(model: FlightCheckInStatusModel): String? {
        // Both counts must be positive: with 2 checked in of 4 required the label is returned, but
        // with 0 checked in, or a required count of 0, the result is null.
        return if (model.checkedInCount > 0 && model.requiredCheckedInCount > 0) {
            model.holidaySummaryFlightPaxCheckedLabel
        } else {
            null
        }
    }

    private fun hideAllButtons() {
        ViewUtils.setVisibilityAll(
            View.GONE, binding.statusContainer, manageFlightButton, checkinFlightButton,
        )
    }
}
