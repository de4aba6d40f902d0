/*
 * Converts a stored flight search entity into PaxData for the pax screen. It maps in the opposite
 * direction to the update in FlightSearchPaxInteractor.
 */
package com.valraren.tda.components.search.flight.pax.mappers

import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

object FlightSearchPaxInteractorMapper {
    fun buildPaxData(flightSearchEntity: FlightSearchEntity): PaxData {
        val passengers: List<Passenger> =
            flightSearchEntity.passengerList.orEmpty()
        // configData stays null when the entity has no default configurations. Otherwise a new
        // PaxConfigData is filled from them.
        var configData: PaxConfigData? = null
        flightSearchEntity.defaultConfigurations?.let {
            configData = PaxConfigData().apply { updateFromFlightConfig(it) }
        }
        return PaxData(passengers, configData)
    }
}
