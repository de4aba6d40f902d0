/*
 * Ties BaseObjectConverter to ExcursionConfigurationOption by returning that class from clazz(),
 * so the erased generic parameter is available as a real Class object at runtime.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.converters

import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationOption
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ExcursionConfigurationOptionConverter : BaseObjectConverter<ExcursionConfigurationOption>() {
    override fun clazz(): Class<ExcursionConfigurationOption> =
        ExcursionConfigurationOption::class.java
}
