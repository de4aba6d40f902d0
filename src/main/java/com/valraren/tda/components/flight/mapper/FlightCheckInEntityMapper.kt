/*
 * Converts a network flight direction response into storage CheckInEntity rows, one per flight leg
 * in the same order. Each leg's items and optional call to action are carried over field by field
 * into the storage types of the same names.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.flight.checkin.FlightLegItem
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInItem
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta

object FlightCheckInEntityMapper {

    fun mapToEntities(checkInResponse: FlightDirection): List<CheckInEntity> {
        return checkInResponse.flightLegs.map { flightLegItem ->
            CheckInEntity(
                flightNumber = flightLegItem.flightNumber,
                items = mapItems(flightLegItem.items)
            )
        }
    }

    /**
     * Keeps list order and size, so an empty list gives an empty list.
     */
    private fun mapItems(items: List<FlightLegItem>): List<CheckInItem> = items.map {
        CheckInItem(
            text = it.text,
            icon = it.icon,
            cta = mapCta(it.cta)
        )
    }

    /**
     * A null network CTA stays null, and the fully qualified type tells it apart from the storage
     * Cta imported above.
     */
    private fun mapCta(cta: com.valraren.network.models.response.common.cta.Cta?): Cta? {
        return cta?.let {
            Cta(
                title = it.title,
                target = it.target,
                style = it.style,
                params = it.params
            )
        }
    }
}
