/*
 * Builds the ChangeFlightsRequest sent when flights change, combining package id, promo code and
 * assigned passengers, and converts each helper AssignedPax into the network model.
 */
package com.valraren.tda.components.holidayconfiguration.flights.mappers

import com.valraren.network.models.request.holidayconfiguration.flight.ChangeFlightsRequest
import com.valraren.network.models.request.holidayconfiguration.flight.SelectedFlight
import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax

// The network layer has its own AssignedPax model with the same simple name.
typealias SharedModelAssignedPax = com.valraren.network.models.common.AssignedPax

class HolidayConfigFlightOptionPostDataMapper {
    /**
     * A null passenger list still yields a request: pax becomes empty and SelectedFlight gets no
     * passenger ids.
     */
    fun buildChangeFlightsRequest(
        packageId: String,
        promoCode: String?,
        paxData: List<AssignedPax>?
    ) =
        ChangeFlightsRequest(
            promoCode = promoCode,
            pax = mapAssignedPax(paxData),
            flights = SelectedFlight(packageId, paxData?.map { it.paxId } ?: emptyList())
        )

    /**
     * The pax type travels as its enum constant name.
     */
    fun mapAssignedPax(paxList: List<AssignedPax>?) =
        paxList?.map { SharedModelAssignedPax(it.paxId, it.paxType.name) } ?: emptyList()
}
