/*
 * A hand-written view binding for a seat item row: bind finds the seat title and description
 * TextViews by id in the given root and keeps them with that root, which getRoot returns.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class HolidaySeatItemViewHolderBinding private constructor(
    private val rootView: View,
    val seatTitle: TextView,
    val seatDescription: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): HolidaySeatItemViewHolderBinding {
            // Each lookup is assigned to a non-null TextView, so a layout missing either id makes
            // bind throw.
            val seatTitle: TextView = rootView.findViewById(R.id.seat_title)
            val seatDescription: TextView = rootView.findViewById(R.id.seat_description)
            return HolidaySeatItemViewHolderBinding(
                rootView,
                seatTitle,
                seatDescription
            )
        }
    }
}
