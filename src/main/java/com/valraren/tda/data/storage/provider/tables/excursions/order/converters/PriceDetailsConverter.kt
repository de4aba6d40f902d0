/*
 * Specializes BaseObjectConverter to PriceDetails by supplying the runtime class of the values.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.converters

import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class PriceDetailsConverter : BaseObjectConverter<PriceDetails>() {

    /**
     * Because of type erasure, the base cannot learn PriceDetails from its type argument alone.
     */
    override fun clazz(): Class<PriceDetails> = PriceDetails::class.java
}
