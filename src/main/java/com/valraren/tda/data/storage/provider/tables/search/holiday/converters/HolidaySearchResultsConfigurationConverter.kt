/*
 * Binds BaseObjectConverter to HolidaySearchResultsConfiguration by returning its Java class; the
 * base holds all conversion logic and this subclass only names the type.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidaySearchResultsConfigurationConverter :
    BaseObjectConverter<HolidaySearchResultsConfiguration>() {

    override fun clazz() = HolidaySearchResultsConfiguration::class.java
}
