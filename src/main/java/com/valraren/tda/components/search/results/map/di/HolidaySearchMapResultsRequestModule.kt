/*
 * Assembles the strategy that decides how the map screen's search request models are produced from
 * its arguments bundle. Two candidates are built eagerly from the same bundle.
 * HolidaySearchResultsModelsFromBundle also takes settings, search and recent-search providers, a
 * bundle mapper, a request helper and a models builder, while HolidaySearchResultsModelsFromNative
 * takes only the bundle and a models builder. HolidaySearchResultsModelBuilderProvider receives
 * the bundle and both candidates, and its selectStrategy() result is returned.
 */
package com.valraren.tda.components.search.results.map.di

import android.os.Bundle
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelBuilderProvider
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilder
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilderStrategy
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsFromBundle
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsFromNative
import com.valraren.tda.components.search.results.list.request.mapper.HolidayFormEntityBundleMapper
import com.valraren.tda.core.country.CountryModule

object HolidaySearchMapResultsRequestModule {

    /**
     * Both candidates are created before selection, so the one not chosen is still fully
     * constructed.
     */
    fun createModelsBuilderStrategy(
        bundle: Bundle
    ): HolidaySearchResultsModelsBuilderStrategy {
        val modelsFromBundle = createModelsFromBundle(bundle)
        val modelsFromNative = createModelsFromNative(bundle)
        return HolidaySearchResultsModelBuilderProvider(
            bundle,
            modelsFromBundle,
            modelsFromNative
        ).selectStrategy()
    }

    /**
     * This HolidaySearchRequestHelper is separate from the one inside createModelsBuilder. Each is
     * built with the default date utils and a new DurationUtils.
     */
    private fun createModelsFromBundle(initialParams: Bundle) =
        HolidaySearchResultsModelsFromBundle(
            initialParams,
            createSettingsRepository(),
            createBundleMapper(),
            HolidaySearchModule.provideRepository(),
            HolidaySearchModule.provideInteractor(),
            HolidayRecentSearchModule.interactor(),
            HolidaySearchRequestHelper(
                dateHelper = DateUtilsHolder.getDefault(),
                durationUtils = DurationUtils()
            ),
            createModelsBuilder()
        )

    /**
     * Called once per candidate, so each strategy call builds two independent builders, each with
     * its own request helper and the search form and searches DAO.
     */
    private fun createModelsBuilder() = HolidaySearchResultsModelsBuilder(
        CountryModule.getCountryProvider(),
        HolidaySearchRequestHelper(
            dateHelper = DateUtilsHolder.getDefault(),
            durationUtils = DurationUtils()
        ),
        HolidaySearchModule.provideConfigRepository(),
        createSettingsRepository(),
        TdaApplication.getRoomDatabase().holidaySearchFormAndSearchesDao()
    )

    private fun createModelsFromNative(initialParams: Bundle) =
        HolidaySearchResultsModelsFromNative(
            initialParams,
            createModelsBuilder()
        )

    /**
     * Pairs the default date utils with a new PassengerManagerImpl for converting the form entity
     * to and from a bundle.
     */
    private fun createBundleMapper() =
        HolidayFormEntityBundleMapper(
            dateUtils = DateUtilsHolder.getDefault(),
            passengerManager = PassengerManagerImpl()
        )

    /**
     * Used by both createModelsFromBundle and createModelsBuilder, so SettingsModule is asked once
     * for each.
     */
    private fun createSettingsRepository() = SettingsModule.provideSettingsRepository()
}
