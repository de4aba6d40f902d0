/*
 * Gives BaseObjectConverter the runtime Class of ExcursionDateInterfaceElements through clazz(),
 * because the erased generic type parameter cannot be read at runtime.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.converters

import com.valraren.tda.data.models.response.excursion.ExcursionDateInterfaceElements
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ExcursionDateInterfaceElementsConverter : BaseObjectConverter<ExcursionDateInterfaceElements>() {
    override fun clazz(): Class<ExcursionDateInterfaceElements> =
        ExcursionDateInterfaceElements::class.java
}
