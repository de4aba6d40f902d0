/*
 * Supplies FlightCheckInResponsePayload as the target class for BaseObjectConverter, which
 * FlightCheckInEntity registers for its payload column.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin.converters

import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GetFlightCheckInResponsePayloadConverter : BaseObjectConverter<FlightCheckInResponsePayload>() {
    override fun clazz(): Class<FlightCheckInResponsePayload> = FlightCheckInResponsePayload::class.java
}
