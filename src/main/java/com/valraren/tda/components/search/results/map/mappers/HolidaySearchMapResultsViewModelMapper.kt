/*
 * Builds a map marker model for one search result entity, placing it at the accommodation's
 * coordinates and labelling it with the holiday's product name.
 */
package com.valraren.tda.components.search.results.map.mappers

import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.map.models.HolidaySearchResultsMapMarkerUiModel

/**
 * The marker id is the entity id, the same value the tile mapper uses as holidayId and compares
 * with selectedHolidayId. No marker is made when accommodation or geo is null.
 */
@Suppress("CyclomaticComplexMethod")
object HolidaySearchMapResultsViewModelMapper {

    /**
     * Creates a HolidaySearchResultsMapMarkerUiModel from a HolidaySearchResultEntity.
     * Returns null if required fields are missing.
     */
    fun toMapMarkerUiModel(
        holidaySearchResultEntity: HolidaySearchResultEntity,
    ): HolidaySearchResultsMapMarkerUiModel? = holidaySearchResultEntity
        .holiday
        .accommodation // accommodation needed
        ?.geo // geo needed
        ?.let { geo ->
            HolidaySearchResultsMapMarkerUiModel(
                holidaySearchResultEntity.id,
                geo.latitude,
                geo.longitude,
                holidaySearchResultEntity.holiday.productName.orEmpty(),
                -1.0F
            )
        }
}
