/*
 * Concrete BaseObjectConverter for the local ExcursionConfigurationPaxSelection data class;
 * clazz() returns its Java Class because the generic argument is not kept at runtime.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.excursions.configuration.ExcursionConfigurationPaxSelection

class ExcursionConfigurationPaxSelectionConverter :
    BaseObjectConverter<ExcursionConfigurationPaxSelection>() {
    override fun clazz(): Class<ExcursionConfigurationPaxSelection> =
        ExcursionConfigurationPaxSelection::class.java
}
