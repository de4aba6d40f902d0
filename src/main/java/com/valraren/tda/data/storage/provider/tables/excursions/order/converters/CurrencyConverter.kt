/*
 * Specializes BaseObjectConverter to Currency by supplying the runtime class.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.converters

import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class CurrencyConverter : BaseObjectConverter<Currency>() {

    /**
     * Because of type erasure, the base cannot learn Currency from its type argument alone.
     */
    override fun clazz(): Class<Currency> = Currency::class.java
}
