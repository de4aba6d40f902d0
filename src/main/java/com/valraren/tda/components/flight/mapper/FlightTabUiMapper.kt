/*
 * Builds the tab models for a booking's flight directions and picks which tab starts selected.
 * Tabs follow the order of the directions, so the returned index points straight into the tab
 * list.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.tda.components.flight.adapter.FlightTabModel
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.core.resources.StringProvider

class FlightTabUiMapper(@JvmField val stringProvider: StringProvider) {

    fun buildTabs(
        flightDirections: List<FlightDirection>,
        flightId: String?,
        bookingRef: String,
    ): Pair<List<FlightTabModel>, Int> {

        val flightTabs = flightDirections.map { direction ->
            FlightTabModel(
                title = stringProvider.getTranslation(direction.title),
                flightId = direction.id,
                bookingRef = bookingRef,
            )
        }

        val selectedIndex = findSelectedIndex(flightDirections, flightId)

        return flightTabs to selectedIndex
    }

    /**
     * Falls back to the first tab when flightId is null, empty or not found. For ids [A, B, C],
     * "B" gives 1 and "X" gives 0.
     */
    fun findSelectedIndex(
        flightDirections: List<FlightDirection>,
        flightId: String?,
    ): Int {
        if (flightId.isNullOrEmpty()) return 0

        val index = flightDirections.indexOfFirst { it.id == flightId }
        return if (index == -1) 0 else index
    }

    companion object
}
