/*
 * Binds a single flight leg: the title, the origin and destination times, airports and codes, an
 * optional scheduled-time section with strike-through on times marked crossed, the airline name
 * and logo, and an optional status badge. Values that may be absent go through the setTextOrHide
 * and setUrlOrHide extensions, while the always-present texts are written directly.
 * applyAutomationKeys gives each view, including the badge's inner text view, a description built
 * from a string resource and the position.
 */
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

class FlightHighlightViewHolder(
    view: View,
) : BaseViewHolder<FlightHighlightUiModel>(view) {
    private val binding = FlightViewholderHighlightBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            legTitle.buildPositionContentDescription(R.string.flight_leg_title, position)
            originAirport.buildPositionContentDescription(R.string.flight_leg_departure_airport_name, position)
            destinationAirport.buildPositionContentDescription(R.string.flight_leg_arrival_airport_name, position)
            originTime.buildPositionContentDescription(R.string.flight_leg_departure_time, position)
            destinationTime.buildPositionContentDescription(R.string.flight_leg_arrival_time, position)
            originAirportCode.buildPositionContentDescription(R.string.flight_leg_departure_airport_code, position)
            destinationAirportCode.buildPositionContentDescription(R.string.flight_leg_arrival_airport_code, position)
            airlinesName.buildPositionContentDescription(R.string.flight_leg_airline_name, position)
            airlinesLogo.buildPositionContentDescription(R.string.flight_leg_airline_logo, position)
            flightPath.buildPositionContentDescription(R.string.flight_leg_path, position)
            flightPathIcon.buildPositionContentDescription(R.string.flight_leg_airplane_icon, position)
            // The badge is a compound view, so its description goes on its inner textView, the
            // same view whose visibility, tint and text bind changes.
            flightStatus.textView.buildPositionContentDescription(R.string.flight_status_badge, position)
            scheduledTimeTitle.buildPositionContentDescription(R.string.flight_scheduled_time_title, position)
            originScheduledTime.buildPositionContentDescription(R.string.flight_scheduled_time_departure, position)
            destinationScheduledTime.buildPositionContentDescription(R.string.flight_scheduled_time_arrival, position)
        }
    }

    override fun bind(model: FlightHighlightUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(legTitle, model.flightLegTitle)

            // The main origin and destination times come from actualTime, while the scheduled
            // section below carries its own separate times.
            Sydalio.setTextValue(originTime, model.originInfo.actualTime)
            Sydalio.setTextValue(originAirport, model.originInfo.airport)
            Sydalio.setTextValue(originAirportCode, model.originInfo.airportCode)

            Sydalio.setTextValue(destinationTime, model.destinationInfo.actualTime)
            Sydalio.setTextValue(destinationAirport, model.destinationInfo.airport)
            Sydalio.setTextValue(destinationAirportCode, model.destinationInfo.airportCode)

            // When scheduledSection is null, this whole block is skipped and only the group
            // visibility below reacts, so the inner views keep whatever text and flags an earlier
            // bind left.
            model.scheduledSection?.let { scheduledSection ->
                scheduledTimeTitle.setTextOrHide(scheduledSection.title)

                originScheduledTime.setTextOrHide(scheduledSection.departureTime.time)
                destinationScheduledTime.setTextOrHide(scheduledSection.arrivalTime.time)

                // The flag is cleared as well as set because paintFlags stay on the view between
                // binds. Or-ing adds only the strike-through bit, and and-ing with its inverse
                // removes only that bit, leaving every other flag untouched.
                if (scheduledSection.departureTime.crossed) {
                    originScheduledTime.paintFlags = originScheduledTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    originScheduledTime.paintFlags = originScheduledTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                if (scheduledSection.arrivalTime.crossed) {
                    destinationScheduledTime.paintFlags = destinationScheduledTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    destinationScheduledTime.paintFlags = destinationScheduledTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }

            // The visibility of the whole scheduled group follows whether the section exists,
            // separately from the per-view set-or-hide calls inside the block.
            scheduledTimeGroup.toggleVisibility(model.scheduledSection != null)

            airlinesName.setTextOrHide(model.flightAirlinesName)

            airlinesLogo.setUrlOrHide(model.iconUrl)
            // With no badge, the badge view is hidden in this bind.
            if (model.badge == null) {
                flightStatus.textView.visibility = View.GONE
            }
            model.badge?.let { badgeModel ->
                flightStatus.textView.backgroundTintList = ContextCompat.getColorStateList(itemView.context, badgeModel.backgroundColor)
                flightStatus.textView.setTextOrHide(model.badge?.text)
            }
        }
    }
}
