package com.valraren.tda.components.flight.adapter.viewholders

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setUrlOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightHighlightUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderHighlightBinding

/**
 * Shows one flight leg: times and airports at both ends, airline, status badge and an optional
 * scheduled-times section.
 */
class FlightHighlightViewHolder(
    view: View,
) : BaseViewHolder<FlightHighlightUiModel>(view) {
    private val binding = FlightViewholderHighlightBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            flightLegTitle.buildPositionContentDescription(R.string.flight_leg_title, position)
            flightOriginAirport.buildPositionContentDescription(R.string.flight_leg_departure_airport_name, position)
            flightDestinationAirport.buildPositionContentDescription(R.string.flight_leg_arrival_airport_name, position)
            flightOriginTime.buildPositionContentDescription(R.string.flight_leg_departure_time, position)
            flightDestinationTime.buildPositionContentDescription(R.string.flight_leg_arrival_time, position)
            flightOriginAirportCode.buildPositionContentDescription(R.string.flight_leg_departure_airport_code, position)
            flightDestinationAirportCode.buildPositionContentDescription(R.string.flight_leg_arrival_airport_code, position)
            flightAirlinesName.buildPositionContentDescription(R.string.flight_leg_airline_name, position)
            flightAirlinesLogo.buildPositionContentDescription(R.string.flight_leg_airline_logo, position)
            flightPath.buildPositionContentDescription(R.string.flight_leg_path, position)
            flightPathIcon.buildPositionContentDescription(R.string.flight_leg_airplane_icon, position)
            // The badge view sits inside the included flightStatus layout.
            flightStatus.textView.buildPositionContentDescription(R.string.flight_status_badge, position)
            flightTimeScheduledTitle.buildPositionContentDescription(R.string.flight_scheduled_time_title, position)
            flightOriginScheduledTime.buildPositionContentDescription(R.string.flight_scheduled_time_departure, position)
            flightDestinationScheduledTime.buildPositionContentDescription(R.string.flight_scheduled_time_arrival, position)
        }
    }

    override fun bind(model: FlightHighlightUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.v(flightLegTitle, model.flightLegTitle)

            Sydalio.v(flightOriginTime, model.originInfo.actualTime)
            Sydalio.v(flightOriginAirport, model.originInfo.airport)
            Sydalio.v(flightOriginAirportCode, model.originInfo.airportCode)

            Sydalio.v(flightDestinationTime, model.destinationInfo.actualTime)
            Sydalio.v(flightDestinationAirport, model.destinationInfo.airport)
            Sydalio.v(flightDestinationAirportCode, model.destinationInfo.airportCode)

            // With no scheduled section, these views are not set here. The group holding them is
            // hidden below.
            model.scheduledSection?.let { scheduledSection ->
                flightTimeScheduledTitle.setTextOrHide(scheduledSection.title)

                flightOriginScheduledTime.setTextOrHide(scheduledSection.departureTime.time)
                flightDestinationScheduledTime.setTextOrHide(scheduledSection.arrivalTime.time)

                if (scheduledSection.departureTime.crossed) {
                    // The strike-through flag is OR-ed into the existing paint flags so that any
                    // other flags already set stay in place.
                    flightOriginScheduledTime.paintFlags = flightOriginScheduledTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                if (scheduledSection.arrivalTime.crossed) {
                    flightDestinationScheduledTime.paintFlags = flightDestinationScheduledTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // Done after the let block so the group is also hidden when scheduledSection is null.
            scheduledTimeGroup.toggleVisibility(model.scheduledSection != null)

            flightAirlinesName.setTextOrHide(model.flightAirlinesName)

            flightAirlinesLogo.setUrlOrHide(model.iconUrl)
            // With no badge, the badge view is not touched in this bind.
            model.badge?.let { badgeModel ->
                flightStatus.textView.backgroundTintList = ContextCompat.getColorStateList(itemView.context, badgeModel.backgroundColor)
                flightStatus.textView.setTextOrHide(model.badge?.text)
            }
        }
    }
}
