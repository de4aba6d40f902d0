/*
 * Turns a passenger list into a short localized summary such as 2 adults, 1 child.
 * PassengerManager supplies the counts, with children and infants counted together, and
 * StringProvider supplies the singular or plural word. Adults come first and children follow after
 * a comma. Either part is left out when its count is zero.
 */
package com.valraren.tda.components.search.flight.pax.mappers

import com.valraren.tda.R
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.resources.StringProvider

/**
 * Mapper to get passengers text representation.
 */
class FlightPaxTextMapper(
    private val passengerManager: PassengerManager,
    private val stringProvider: StringProvider
) {

    /**
     * Transform passengers to string representation.
     *
     * @param flightPassengers list of flight passengers data @see com.valraren.tda.components.search.flight.common.models.Passenger
     * @return passengers representation, like 2 adults, 1 child. In different languages.
     */
    fun formatPassengerText(flightPassengers: List<Passenger>?): String? {
        // Null or empty input returns null before any counting is done.
        if (flightPassengers.isNullOrEmpty()) return null

        val adultsCount = passengerManager.countAdults(flightPassengers)
        // Infants are counted with children, so one child plus one infant reads as 2 children.
        val childCount: Int = passengerManager.countChildrenAndInfants(flightPassengers)

        val paxTitle = StringBuilder()
        if (adultsCount > 0) {
            paxTitle.append(adultsCount).append(" ")

            if (adultsCount == 1) {
                paxTitle.append(
                    stringProvider.getString(
                        R.string.search_panel_adult_title
                    )
                )
            } else {
                paxTitle.append(
                    stringProvider.getString(
                        R.string.search_panel_adults_title
                    )
                )
            }
        }
        if (childCount > 0) {
            // The comma is added only when an adult part comes before it, so children alone read
            // as, for example, 1 child with no leading separator.
            if (paxTitle.isNotEmpty()) paxTitle.append(", ")
            paxTitle.append(childCount).append(" ")
            if (childCount == 1) {
                paxTitle.append(
                    stringProvider.getString(
                        R.string.search_panel_child_title
                    )
                )
            } else {
                paxTitle.append(
                    stringProvider.getString(
                        R.string.search_panel_children_title
                    )
                )
            }
        }
        // Null is also returned when both counts are zero, for example a non-empty list in which
        // PassengerManager counts 0 adults and 0 children.
        return paxTitle.toString().ifEmpty { null }
    }
}
