/*
 * Specializes BaseObjectConverter for ExcursionConfigurationInterfaceElements; clazz() supplies
 * the concrete Java Class at runtime, which the generic type parameter alone cannot provide
 * because of type erasure.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.converters

import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationInterfaceElements
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ExcursionConfigurationInterfaceElementsConverter :
    BaseObjectConverter<ExcursionConfigurationInterfaceElements>() {
    override fun clazz(): Class<ExcursionConfigurationInterfaceElements> =
        ExcursionConfigurationInterfaceElements::class.java
}
