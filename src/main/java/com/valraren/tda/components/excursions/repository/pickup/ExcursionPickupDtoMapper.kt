/*
 * Converts network Pickup responses into ExcursionPickup domain objects, keeping one result per
 * response element in the same order. mapPickups is the only public entry point, and it passes
 * each pickup's type string and item list through the two private helpers.
 */
package com.valraren.tda.components.excursions.repository.pickup

import com.valraren.network.models.response.common.pickup.Pickup
import com.valraren.tda.components.excursions.repository.data.ExcursionPickup
import com.valraren.tda.components.excursions.repository.data.PickupItem
import com.valraren.tda.components.excursions.repository.data.Type

object ExcursionPickupDtoMapper {

    /**
     * Matches the exact string only, so values such as "pickup" or "Hotel" fall through to UNKNOWN
     * like any other value.
     */
    private fun toType(type: String): Type {
        return when (type) {
            "PICKUP" -> {
                Type.PICKUP
            }

            "HOTEL" -> {
                Type.HOTEL
            }

            else -> {
                Type.UNKNOWN
            }
        }
    }

    private fun mapItems(items: List<Pickup.Item>): List<PickupItem> {
        return items.map {
            // A missing latitude or longitude becomes 0f, so an item without coordinates is
            // indistinguishable from one at point 0,0.
            PickupItem(
                id = it.id,
                name = it.name,
                latitude = it.latitude ?: 0f,
                longitude = it.longitude ?: 0f
            )
        }
    }

    fun mapPickups(pickup: List<Pickup>): List<ExcursionPickup> {
        return pickup.map {
            ExcursionPickup(
                type = toType(it.type),
                typeTitle = it.typeTitle,
                items = mapItems(it.items)
            )
        }
    }
}
