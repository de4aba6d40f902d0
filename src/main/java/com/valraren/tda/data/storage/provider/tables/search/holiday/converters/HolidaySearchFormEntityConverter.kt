/*
 * Binds BaseObjectConverter to HolidaySearchFormEntity through its Java class, so the whole form
 * object can go through the shared conversion logic.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

class HolidaySearchFormEntityConverter : BaseObjectConverter<HolidaySearchFormEntity>() {

    override fun clazz() = HolidaySearchFormEntity::class.java
}
