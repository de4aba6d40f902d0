/*
 * Builds the objects that produce holiday search results request models, wiring their dependencies
 * by hand. createBuilderStrategy builds both a bundle-based builder and a native builder from the
 * same Bundle. It then lets HolidaySearchResultsModelBuilderProvider pick one of them. The object
 * keeps no state, so each call constructs new mappers, helpers and repositories. Shared pieces
 * come only from the static getters it calls, such as NetworkApi.getInstance and
 * TdaApplication.getRoomDatabase.
 */
package com.valraren.tda.components.search.results.list.di

import android.os.Bundle
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.repository.mapper.SettingsDtoMapper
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
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule

object HolidaySearchResultsRequestModule {

    /**
     * createSettingsRepository runs here and again inside createModelsBuilder, so this path gets
     * two separate SettingsRepository instances.
     */
    fun createModelsFromBundle(bundle: Bundle): HolidaySearchResultsModelsFromBundle {
        val settingsRepository = createSettingsRepository()

        val holidaySearchInteractor = HolidaySearchModule.provideInteractor()
        val holidayRecentSearchInteractor = HolidayRecentSearchModule.interactor()
        val formEntityBundleMapper = createFormEntityBundleMapper()
        val holidaySearchRepository = HolidaySearchModule.provideRepository()
        val dateUtilsHolder = DateUtilsHolder.getDefault()
        val durationUtils = DurationUtils()
        // This helper is separate from the HolidaySearchRequestHelper that createModelsBuilder
        // builds for modelsBuilder.
        val holidaySearchRequestHelper = HolidaySearchRequestHelper(
            dateUtilsHolder,
            durationUtils
        )
        val modelsBuilder = createModelsBuilder()

        // The arguments are passed by position, so their order must match the
        // HolidaySearchResultsModelsFromBundle constructor.
        return HolidaySearchResultsModelsFromBundle(
            bundle,
            settingsRepository,
            formEntityBundleMapper,
            holidaySearchRepository,
            holidaySearchInteractor,
            holidayRecentSearchInteractor,
            holidaySearchRequestHelper,
            modelsBuilder
        )
    }

    /**
     * The native builder needs only the Bundle and a models builder. It gets no settings,
     * repositories or interactors.
     */
    fun createModelsFromNative(bundle: Bundle): HolidaySearchResultsModelsFromNative {
        return HolidaySearchResultsModelsFromNative(bundle, createModelsBuilder())
    }

    /**
     * Both candidates are built before selectStrategy runs, so the one not chosen still has all
     * its dependencies created, including database DAOs.
     */
    fun createBuilderStrategy(bundle: Bundle): HolidaySearchResultsModelsBuilderStrategy {
        val modelsFromBundle = createModelsFromBundle(bundle)
        val modelsFromNative = createModelsFromNative(bundle)
        return HolidaySearchResultsModelBuilderProvider(bundle, modelsFromBundle, modelsFromNative)
            .selectStrategy()
    }

    /**
     * Each call returns a new mapper with a new PassengerManagerImpl.
     */
    fun createFormEntityBundleMapper() = HolidayFormEntityBundleMapper(
        DateUtilsHolder.getDefault(),
        PassengerManagerImpl()
    )

    /**
     * The DAO comes from TdaApplication.getRoomDatabase(), the same database that
     * createSettingsRepository reads globalSettingsDao from.
     */
    fun createModelsBuilder(): HolidaySearchResultsModelsBuilder {
        return HolidaySearchResultsModelsBuilder(
            CountryModule.getCountryProvider(),
            HolidaySearchRequestHelper(
                DateUtilsHolder.getDefault(),
                DurationUtils()
            ),
            HolidaySearchModule.provideConfigRepository(),
            createSettingsRepository(),
            TdaApplication.getRoomDatabase().holidaySearchFormAndSearchesDao()
        )
    }

    /**
     * Each call returns a new repository, but all of them share the same NetworkApi and
     * database.
     */
    fun createSettingsRepository(): SettingsRepository {
        return SettingsRepository(
            NetworkApi.getInstance(),
            TdaApplication.getRoomDatabase().globalSettingsDao(),
            FileLoaderModule.provideFileLoader(),
            SettingsDtoMapper()
        )
    }
}
