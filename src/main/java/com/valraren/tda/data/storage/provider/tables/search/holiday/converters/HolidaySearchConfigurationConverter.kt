/*
 * Binds BaseObjectConverter to HolidaySearchConfiguration by returning its Java class, which is
 * the only member this subclass overrides.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidaySearchConfigurationConverter : BaseObjectConverter<HolidaySearchConfiguration>() {

    override fun clazz() = HolidaySearchConfiguration::class.java
}
