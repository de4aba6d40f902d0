/*
 * Bundles the holiday details response, excursions, config, settings, an optional shortlist entity
 * and an excursion carousel flag into one immutable value.
 */
package com.valraren.tda.components.holidaydetails.utils

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

data class HolidayDetailsDataContainer(
    val detailsResponse: HolidayDetailsResponse,
    val excursionList: ExcursionsList,
    val configContainer: ConfigContainer,
    val shortlistItems: ShortlistHolidayEntity?,
    val settings: Settings,
    val shouldShowExcursionCarousel: Boolean
)
