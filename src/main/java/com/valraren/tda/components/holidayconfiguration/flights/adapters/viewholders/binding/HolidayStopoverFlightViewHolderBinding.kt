/*
 * Binds the views of a flight item that has stopovers: outbound and inbound flight containers, one
 * LinearLayout per direction for stopover rows, a title, three dividers and an expandable area
 * with its toggle text and icon. bind looks each view up by id once on the given root and passes
 * them to the private constructor. getRoot returns that same root.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidayStopoverFlightViewHolderBinding private constructor(
    private val rootView: View,
    val dividerExpanded: View,
    val dividerInbound: View,
    val dividerOutbound: View,
    val expandSymbol: ImageView,
    val expandText: TextView,
    val expandableArea: LinearLayout,
    val flightInbound: View,
    val flightOutbound: View,
    val stopoverTitle: TextView,
    val stopoversInbound: LinearLayout,
    val stopoversOutbound: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): HolidayStopoverFlightViewHolderBinding {
            // The multi-leg binding also looks up ids such as expand_symbol and divider_expanded,
            // but each bind searches only beneath the root it is given. Each layout therefore
            // needs its own copy of these ids.
            return HolidayStopoverFlightViewHolderBinding(
                rootView = rootView,
                dividerExpanded = rootView.findViewById(R.id.divider_expanded),
                dividerInbound = rootView.findViewById(R.id.divider_inbound),
                dividerOutbound = rootView.findViewById(R.id.divider_outbound),
                expandSymbol = rootView.findViewById(R.id.expand_symbol),
                expandText = rootView.findViewById(R.id.expand_text),
                expandableArea = rootView.findViewById(R.id.expandable_area),
                flightInbound = rootView.findViewById(R.id.flight_inbound),
                flightOutbound = rootView.findViewById(R.id.flight_outbound),
                stopoverTitle = rootView.findViewById(R.id.stopover_title),
                stopoversInbound = rootView.findViewById(R.id.stopovers_inbound),
                stopoversOutbound = rootView.findViewById(R.id.stopovers_outbound)
            )
        }
    }
}
