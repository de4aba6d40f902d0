/*
 * Turns a passenger list, or plain adult and child counts, into a short summary text.
 * formatPassengers counts adults and children-plus-infants through PassengerManagerImpl, then
 * hands both numbers to formatCounts.
 */
package com.valraren.tda.components.search.holiday.utils

import com.valraren.tda.R
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.resources.StringProvider

class PassengersTextBuilder(private val stringProvider: StringProvider) {

    fun formatPassengers(passengers: List<Passenger>): String {
        val passengerManagerImpl = PassengerManagerImpl()
        val adults = passengerManagerImpl.countAdults(passengers)
        val childrenAndInfants = passengerManagerImpl.countChildrenAndInfants(passengers)
        return formatCounts(adults, childrenAndInfants)
    }

    fun formatCounts(adults: Int, children: Int): String {
        val stringBuilder = StringBuilder()
        // The singular title is used only at exactly 1; 0 and any larger count take the plural.
        val adultString =
            stringProvider.getString(
                if (adults == 1) R.string.search_panel_adult_title else R.string.search_panel_adults_title,
            )
        val childrenString =
            stringProvider.getString(
                if (children == 1) R.string.search_panel_child_title else R.string.search_panel_children_title
            )
        stringBuilder.apply {
            append(adults)
            append(" ")
            append(adultString)
            // The adult part is always written, even for 0 adults, but the child part only when
            // children is above 0. With adults 2 and children 1 the result is "2 ", the adults
            // title, ", 1 ", then the child title.
            if (children > 0) {
                append(", ")
                append(children)
                append(" ")
                append(childrenString)
            }
        }
        return stringBuilder.toString()
    }
}
