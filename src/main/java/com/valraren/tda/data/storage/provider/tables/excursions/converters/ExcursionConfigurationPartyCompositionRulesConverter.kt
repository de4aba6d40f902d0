/*
 * Concrete BaseObjectConverter for ExcursionConfigurationPartyCompositionRules; its only override,
 * clazz(), returns that type's Java Class, since the generic argument is erased at runtime.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.converters

import com.valraren.tda.data.models.response.excursion.ExcursionConfigurationPartyCompositionRules
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ExcursionConfigurationPartyCompositionRulesConverter :
    BaseObjectConverter<ExcursionConfigurationPartyCompositionRules>() {
    override fun clazz(): Class<ExcursionConfigurationPartyCompositionRules> =
        ExcursionConfigurationPartyCompositionRules::class.java
}
