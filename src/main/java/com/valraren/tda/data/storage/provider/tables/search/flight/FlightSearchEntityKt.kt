/*
 * Builds a form key by joining the trip type, both airports, both chosen dates and the passenger
 * counts into text and then taking its String hash; the date ranges and the departure and return
 * date lists do not affect it.
 */
@file:JvmName("FlightSearchEntityKt")

package com.valraren.tda.data.storage.provider.tables.search.flight

import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.pax.utils.PassengerManager

fun FlightSearchEntity.createUniqueHash(passengerManager: PassengerManager): String {

    val adultGuests = passengerManager.countAdults(passengerList.orEmpty()).intOrZero()

    val infantGuests = passengerManager.countInfants(passengerList.orEmpty()).intOrZero()

    val childGuests = passengerManager.getChildAndInfantPassengers(passengerList.orEmpty())

    // A null airport or date is added as the text null, and because the hash is 32 bits, different
    // forms can give the same key.
    return (
        this.isOneWay.toString() + flightFrom + flightTo + dateFrom + dateTo +
            adultGuests.toString() + infantGuests.toString() + childGuests.toString()
        ).hashCode().toString()
}
