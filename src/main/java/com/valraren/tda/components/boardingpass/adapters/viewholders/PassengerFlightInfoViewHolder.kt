/*
 * Fills the boarding-pass detail card for one passenger and flight from a PassengerUIModel.
 * applyAutomationKeys gives each data view a content description built from a string resource and
 * the adapter position, including the airport views in the nested flightInfo binding. bind sets
 * the fixed labels from string resources, then copies the name, seat, sequence number, airports,
 * flight number and departure date and time into their views.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpPassengerFlightInfoViewholderBinding
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder

internal class PassengerFlightInfoViewHolder(itemView: View) :
    BaseViewHolder<PassengerUIModel>(itemView) {

    /**
     * The binding is created once for each holder and reused on every later bind.
     */
    private val binding: MbpPassengerFlightInfoViewholderBinding =
        MbpPassengerFlightInfoViewholderBinding
            .bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config = config, position = position)

        // Only views that show passenger or flight data get descriptions based on position; the
        // fixed labels set in bind get none.
        with(binding) {
            with(binding) {
                mbpPassengerName.buildPositionContentDescription(
                    R.string.mbp_details_passenger_name,
                    position
                )
                // The departure and arrival name and code views belong to the included flightInfo
                // layout, so they are reached through that nested binding.
                with(flightInfo) {
                    mbpPassengerAirportDepartureName.buildPositionContentDescription(
                        R.string.mbp_details_airport_departure_name,
                        position
                    )
                    mbpPassengerAirportDepartureCode.buildPositionContentDescription(
                        R.string.mbp_details_airport_departure_code,
                        position
                    )
                    mbpPassengerAirportArrivalName.buildPositionContentDescription(
                        R.string.mbp_details_airport_arrival_name,
                        position
                    )
                    mbpPassengerAirportArrivalCode.buildPositionContentDescription(
                        R.string.mbp_details_airport_arrival_code,
                        position
                    )
                }
                mbpFlightNumber.buildPositionContentDescription(
                    R.string.mbp_details_flight_number,
                    position
                )
                mbpFlightDepartureDate.buildPositionContentDescription(
                    R.string.mbp_details_departure_date,
                    position
                )
                mbpFlightDepartureTime.buildPositionContentDescription(
                    R.string.mbp_details_departure_time,
                    position
                )
                mbpFlightSeat.buildPositionContentDescription(
                    R.string.mbp_details_seat,
                    position
                )
                mbpFlightSeqNo.buildPositionContentDescription(
                    R.string.mbp_details_sequence_number,
                    position
                )
            }
        }
    }

    override fun bind(
        model: PassengerUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            with(binding) {
                // The fixed labels are set again from string resources on every bind, along with
                // the data fields.
                Sydalio.setTextValue(mbpFlightLabel, getString(R.string.mbp_flight_label))
                Sydalio.setTextValue(mbpDetailTitle, getString(R.string.mbp_detail_title))
                Sydalio.setTextValue(mbpSequenceNumber, getString(R.string.mbp_sequence_number))
                Sydalio.setTextValue(
                    mbpDepartureTimeLabel,
                    getString(R.string.mbp_departure_time_label)
                )
                Sydalio.setTextValue(
                    mbpDepartureDateLabel,
                    getString(R.string.mbp_departure_date_label)
                )
                Sydalio.setTextValue(mbpSeatLabel, getString(R.string.mbp_seat_label))
                Sydalio.setTextValue(mbpPassengerName, model.name)
                Sydalio.setTextValue(mbpFlightSeat, model.seat)
                // seqNo is turned into text with toString, so a sequence number of 42 shows as
                // "42".
                Sydalio.setTextValue(mbpFlightSeqNo, model.seqNo.toString())
                // These locals shorten the repeated paths to the nested binding and to the model's
                // flight.
                val flightInfo = flightInfo
                val flight = model.flight
                Sydalio.setTextValue(
                    flightInfo.mbpPassengerAirportDepartureName,
                    flight.departure.airportName
                )
                Sydalio.setTextValue(
                    flightInfo.mbpPassengerAirportDepartureCode,
                    flight.departure.airportCode
                )
                Sydalio.setTextValue(
                    flightInfo.mbpPassengerAirportArrivalName,
                    flight.arrival.airportName
                )
                Sydalio.setTextValue(
                    flightInfo.mbpPassengerAirportArrivalCode,
                    flight.arrival.airportCode
                )
                Sydalio.setTextValue(mbpFlightNumber, flight.flightNumber)
                // The date helper is fetched from DateUtilsHolder's default on each bind and is
                // not passed in.
                val dateHelper: DateHelper = DateUtilsHolder.getDefault()
                // The same departure dateTime is formatted twice: with the date-picker pattern for
                // the date view, and with the simple time pattern for the time view.
                Sydalio.setTextValue(
                    mbpFlightDepartureDate,
                    dateHelper.formatDate(flight.departure.dateTime, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
                )
                Sydalio.setTextValue(
                    mbpFlightDepartureTime,
                    dateHelper.formatDate(flight.departure.dateTime, TuiDateFormat.FORMAT_SIMPLE_TIME)
                )
            }
        }
    }
}
