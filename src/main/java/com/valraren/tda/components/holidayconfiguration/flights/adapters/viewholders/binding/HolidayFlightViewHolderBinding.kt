/*
 * Gives typed access to the outbound and inbound flight containers of a two-way flight item; bind
 * finds both by id once, and getRoot returns the view that was passed in.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidayFlightViewHolderBinding private constructor(
    private val rootView: View,
    val flightInbound: View,
    val flightOutbound: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): HolidayFlightViewHolderBinding {
            return HolidayFlightViewHolderBinding(
                rootView = rootView,
                flightOutbound = rootView.findViewById(R.id.flight_outbound),
                flightInbound = rootView.findViewById(R.id.flight_inbound)
            )
        }
    }
}
