/*
 * Specializes BaseObjectConverter to Order by supplying the runtime class.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.converters

import com.valraren.network.models.response.excursions.order.Order
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class OrderConverter : BaseObjectConverter<Order>() {

    /**
     * Because of type erasure, the base cannot learn Order from its type argument alone.
     */
    override fun clazz(): Class<Order> = Order::class.java
}
