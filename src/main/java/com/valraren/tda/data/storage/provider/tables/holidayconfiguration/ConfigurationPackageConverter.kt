/*
 * Supplies ConfigurationPackage as the target class for BaseObjectConverter, registered on the
 * current-selection entity's configuration column.
 */
package com.valraren.tda.data.storage.provider.tables.holidayconfiguration

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ConfigurationPackageConverter :
    BaseObjectConverter<ConfigurationPackage>() {
    override fun clazz() = ConfigurationPackage::class.java
}
