/*
 * Wires the recently viewed holiday feature by hand: each function calls constructors directly and
 * returns a new object, and nothing is cached between calls. Shared pieces such as the string,
 * country and language providers, the settings repository and the database DAOs come from other
 * modules and from the application's database. The repository and the mapper feed the interactor,
 * and the interactor and the card mapper feed the highlights interceptor. One interceptor call
 * therefore builds the whole object graph.
 */
package com.valraren.tda.components.recentlyviewed.holidays

import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.components.highlights.interactors.HighlightsRecentlyViewedHolidayInterceptor
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.mapper.HighlightsRecentlyViewedHolidayCardMapper
import com.valraren.tda.components.recentlyviewed.holidays.mapper.RecentlyViewedHolidayDetailsMapper
import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule

internal object RecentlyViewedHolidayModule {

    /**
     * A new PassengersTextBuilder is made on each call, wrapping a string provider that is also
     * passed directly as the second argument.
     */
    fun createRecentlyViewedHolidayDetailsMapper(): RecentlyViewedHolidayDetailsMapper {
        return RecentlyViewedHolidayDetailsMapper(
            PassengersTextBuilder(ResourcesModule.provideStringProvider()),
            ResourcesModule.provideStringProvider(),
            CountryModule.getCountryProvider(),
            LanguageModule.getProvider(),
            DateUtilsHolder.getDefault()
        )
    }

    fun createHighlightsRecentlyViewedHolidayCardMapper(): HighlightsRecentlyViewedHolidayCardMapper {
        return HighlightsRecentlyViewedHolidayCardMapper(
            HighlightsModule.provideRecentlyViewedHolidayNavigationBuilder(),
            ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Builds two separate details mappers: one is passed in here and another is created inside the
     * new repository.
     */
    fun createRecentlyViewedHolidayDetailsInteractor(): RecentlyViewedHolidayDetailsInteractor {
        return RecentlyViewedHolidayDetailsInteractor(
            createRecentlyViewedHolidayDetailsRepository(),
            createRecentlyViewedHolidayDetailsMapper()
        )
    }

    fun createHighlightsRecentlyViewedHolidayInterceptor(): HighlightsRecentlyViewedHolidayInterceptor {
        return HighlightsRecentlyViewedHolidayInterceptor(
            createRecentlyViewedHolidayDetailsInteractor(),
            createHighlightsRecentlyViewedHolidayCardMapper()
        )
    }

    /**
     * Three DAOs come from the application database, which is also passed whole as the last
     * argument; arguments are positional, so their order must match the repository constructor's
     * parameters.
     */
    fun createRecentlyViewedHolidayDetailsRepository(): RecentlyViewedHolidayDetailsRepository {
        return RecentlyViewedHolidayDetailsRepository(
            TdaApplication.database.recentlyViewedHolidayDetailsDao(),
            TdaApplication.database.holidaySearchFormAndSearchesDao(),
            SettingsModule.provideSettingsRepository(),
            TdaApplication.database.shortlistHolidayDao(),
            CountryModule.getCountryProvider(),
            LanguageModule.getProvider(),
            createRecentlyViewedHolidayDetailsMapper(),
            DateUtilsHolder.getDefault(),
            TdaApplication.database
        )
    }

}
