/*
 * Bundles the recently viewed holiday entities with a flag for whether the shortlist is active and
 * the shortlisted holiday entities, so they travel together as one value.
 */
package com.valraren.tda.components.recentlyviewed.holidays.models

import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

data class RecentlyViewedHolidayDetailsContainer(
    val recentlyViewedList: List<RecentlyViewedHolidayDetailEntity>,
    val isShortListActive: Boolean,
    val shortListItems: List<ShortlistHolidayEntity>
)
