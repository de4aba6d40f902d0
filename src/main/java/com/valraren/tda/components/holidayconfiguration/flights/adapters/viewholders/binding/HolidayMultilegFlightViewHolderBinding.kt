/*
 * Holds the views of a multi-leg flight item: four flight containers, a title, three dividers and
 * a collapsible area with its toggle text and icon. bind does every id lookup once against the
 * given root and passes the results to the private constructor. Callers then reuse these fields
 * rather than searching the view tree each time the item is bound.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidayMultilegFlightViewHolderBinding private constructor(
    private val rootView: View,
    val dividerExpanded: View,
    val dividerInbound: View,
    val dividerOutbound: View,
    val expandSymbol: ImageView,
    val expandText: TextView,
    val expandableArea: LinearLayout,
    val flight1: View,
    val flight2: View,
    val flight3: View,
    val flight4: View,
    val multileggedTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): HolidayMultilegFlightViewHolderBinding {
            // Each findViewById call takes its view type from the parameter its result is passed
            // to, so the id must name a widget of that class in the layout. The lookups run in the
            // order written, whatever the parameter order.
            return HolidayMultilegFlightViewHolderBinding(
                rootView = rootView,
                dividerExpanded = rootView.findViewById(R.id.divider_expanded),
                dividerInbound = rootView.findViewById(R.id.divider_inbound),
                dividerOutbound = rootView.findViewById(R.id.divider_outbound),
                expandSymbol = rootView.findViewById(R.id.expand_symbol),
                expandText = rootView.findViewById(R.id.expand_text),
                expandableArea = rootView.findViewById(R.id.expandable_area),
                flight1 = rootView.findViewById(R.id.flight_1),
                flight2 = rootView.findViewById(R.id.flight_2),
                flight3 = rootView.findViewById(R.id.flight_3),
                flight4 = rootView.findViewById(R.id.flight_4),
                multileggedTitle = rootView.findViewById(R.id.multilegged_title)
            )
        }
    }
}
