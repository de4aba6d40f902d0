/*
 * Binds BaseObjectConverter to HolidaySearchResponse; the returned Java class is the single piece
 * of type information this subclass supplies.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.converters

import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidaySearchResponseConverter : BaseObjectConverter<HolidaySearchResponse>() {

    override fun clazz() = HolidaySearchResponse::class.java
}
