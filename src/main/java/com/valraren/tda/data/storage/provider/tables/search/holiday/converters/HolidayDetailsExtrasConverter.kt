/*
 * Binds the shared BaseObjectConverter to HolidayDetailsExtras; returning that Java class is all
 * this subclass adds to the base.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidayDetailsExtrasConverter : BaseObjectConverter<HolidayDetailsExtras>() {

    override fun clazz() = HolidayDetailsExtras::class.java
}
