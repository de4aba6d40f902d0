/*
 * Specializes BaseObjectConverter to Pickup by supplying the runtime class.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.converters

import com.valraren.network.models.response.excursions.order.Pickup
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class PickupConverter : BaseObjectConverter<Pickup>() {

    /**
     * Because of type erasure, the base cannot learn Pickup from its type argument alone.
     */
    override fun clazz(): Class<Pickup> = Pickup::class.java
}
