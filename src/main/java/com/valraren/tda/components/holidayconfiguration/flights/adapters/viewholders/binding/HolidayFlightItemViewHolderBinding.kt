/*
 * Wraps an inflated flight row so callers reach its date, airport, time, flight-path and airline
 * views through typed fields instead of repeated lookups. The companion bind looks up each view
 * once by id and hands them to the private constructor, so bind is the only way to get an
 * instance. getRoot returns the same view that was passed to bind.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidayFlightItemViewHolderBinding private constructor(
    private val rootView: View,
    val flightDate: TextView,
    val flightDestinationAirport: TextView,
    val flightDestinationTime: TextView,
    val flightOriginAirport: TextView,
    val flightOriginTime: TextView,
    val flightPath: ImageView,
    val flightDuration: TextView?,
    val flightAirlinesLogo: ImageView?,
    val flightAirlinesName: TextView?,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The three nullable fields let this binding serve a layout that leaves out the duration,
         * airline logo or airline name, while the other six views are typed as non-null.
         */
        fun bind(rootView: View): HolidayFlightItemViewHolderBinding {
            return HolidayFlightItemViewHolderBinding(
                rootView = rootView,
                flightAirlinesLogo = rootView.findViewById(R.id.flight_airlines_logo),
                flightAirlinesName = rootView.findViewById(R.id.flight_airlines_name),
                flightDuration = rootView.findViewById(R.id.flight_duration),
                flightDate = rootView.findViewById(R.id.flight_date),
                flightDestinationAirport = rootView.findViewById(R.id.flight_destination_airport),
                flightDestinationTime = rootView.findViewById(R.id.flight_destination_time),
                flightOriginAirport = rootView.findViewById(R.id.flight_origin_airport),
                flightOriginTime = rootView.findViewById(R.id.flight_origin_time),
                flightPath = rootView.findViewById(R.id.flight_path)
            )
        }
    }
}
