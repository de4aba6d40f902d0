/*
 * Room type converter for HolidaySearchResultResponse, used by the response column of the cached
 * search result entity; it only supplies the class.
 */
package com.valraren.tda.data.storage.provider.tables.search.results.converters

import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidaySearchResultResponseConverter : BaseObjectConverter<HolidaySearchResultResponse>() {

    override fun clazz(): Class<HolidaySearchResultResponse> {
        return HolidaySearchResultResponse::class.java
    }
}
