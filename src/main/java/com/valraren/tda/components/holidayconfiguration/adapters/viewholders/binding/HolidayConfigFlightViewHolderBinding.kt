/*
 * Binds the flight card layout to typed views: bind looks up six views under the root by resource
 * ID and passes them to the private constructor in the order of its parameters. Only
 * flightInbound, flightOutbound and typeTitle are kept as properties; card, cta and subtitle are
 * plain constructor parameters without val, so callers of the binding cannot reach them.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders.binding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

@Suppress("detekt")
class HolidayConfigFlightViewHolderBinding private constructor(
        private val rootView: View,
        card: CardView,
        cta: TextView,
        val flightInbound: View,
        val flightOutbound: View,
        subtitle: TextView,
        val typeTitle: TextView
): ViewBinding {

    override fun getRoot(): View = rootView

companion object {
    fun bind(rootView: View):HolidayConfigFlightViewHolderBinding {
        val r_id_card = rootView.findViewById<CardView>(R.id.card)
        val r_id_cta = rootView.findViewById<TextView>(R.id.cta)
        val r_id_flight_inbound = rootView.findViewById<View>(R.id.flight_inbound)
        val r_id_flight_outbound = rootView.findViewById<View>(R.id.flight_outbound)
        val r_id_subtitle = rootView.findViewById<TextView>(R.id.subtitle)
        val r_id_type_title = rootView.findViewById<TextView>(R.id.type_title)
        return HolidayConfigFlightViewHolderBinding(rootView, r_id_card, r_id_cta, r_id_flight_inbound, 
                    r_id_flight_outbound, r_id_subtitle, r_id_type_title)
        }
    }
}
