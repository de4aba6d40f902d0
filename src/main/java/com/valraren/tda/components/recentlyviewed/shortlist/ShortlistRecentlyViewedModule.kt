/*
 * Wires a ShortlistRecentlyViewedManager by hand from the interactors of the excursions and
 * holidays modules and a mapper that uses the default DateUtilsHolder date helper.
 */
package com.valraren.tda.components.recentlyviewed.shortlist

import app.util.date.DateUtilsHolder
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsModule
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule

object ShortlistRecentlyViewedModule {

    /**
     * Each call constructs a new manager and a new mapper.
     */
    fun provideManager(): ShortlistRecentlyViewedManager {
        return ShortlistRecentlyViewedManager(
            recentlyViewedExcursionsInteractor = RecentlyViewedExcursionsModule.createInteractor(),
            recentlyViewedHolidaysInteractor = RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsInteractor(),
            mapper = ShortlistRecentlyViewedMapper(DateUtilsHolder.getDefault())
        )
    }
}
