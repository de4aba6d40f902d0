/*
 * Connects holiday recent-search storage with the holiday search form: it converts form entities
 * into recent-search records, streams stored searches as UI models and writes a chosen recent
 * search back onto the latest form. Listing needs the holiday ConfigContainer to build
 * PaxConfigData for the mapper. Applying combines country-specific search data, the stored recent
 * search and the latest saved form, then replaces the stored form while keeping its id. Deleting
 * all delegates to the repository's sync call.
 */
package com.valraren.tda.components.search.recentsearches.interactor

import app.system.Logger
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.recentsearches.mappers.HolidayRecentSearchMapper
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.repository.HolidayRecentSearchRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class HolidayRecentSearchInteractor(
    private val holidayRecentSearchesRepository: HolidayRecentSearchRepository,
    private val holidayRecentSearchMapper: HolidayRecentSearchMapper,
    private val holidaySearchRepository: HolidaySearchRepository,
    private val holidaySearchFormDao: HolidaySearchFormAndSearchesDao,
    private val countryProvider: CountryProvider,
    private val logUtils: Logger
) {

    companion object {
        private val TAG: String = HolidayRecentSearchInteractor::class.java.simpleName
    }

    fun saveRecentSearch(holidaySearchFormEntity: HolidaySearchFormEntity): Completable {
        return holidayRecentSearchesRepository
            .saveRecentSearch(
                holidayRecentSearchMapper.toRecentSearchEntity(holidaySearchFormEntity)
            )
    }

    fun deleteRecentSearch(selectedSearchId: String): Completable {
        return holidayRecentSearchesRepository
            .deleteRecentSearchById(selectedSearchId)
    }

    fun observeRecentSearches(configContainer: ConfigContainer?)
            : Flowable<List<HolidayRecentSearchUiModel>> {
        return holidayRecentSearchesRepository.observeRecentSearches()
            .map {
                // A null configContainer makes requireNotNull throw IllegalArgumentException,
                // which is caught so the stream logs it and emits an empty list instead of
                // failing; an IllegalArgumentException from the mapper is handled the same way and
                // drops the whole list.
                try {
                    requireNotNull(configContainer) { "configContainer is null" }
                    // PaxConfigData is rebuilt on every emission from the same captured config.
                    val searchPaxConfigData = PaxConfigData().apply {
                        updateFromHolidayConfig(configContainer.holidayConfig)
                    }
                    it.map { holidayRecentSearch ->
                        holidayRecentSearchMapper.toUiModel(holidayRecentSearch,
                            searchPaxConfigData)
                    }
                } catch (exception: IllegalArgumentException) {
                    logUtils.logError(TAG, exception)
                    emptyList()
                }
            }
    }

    fun deleteAllRecentSearches(): Completable {
        return holidayRecentSearchesRepository.syncRecentSearches()
    }

    fun applyRecentSearch(
        isFlexible: Boolean,
        recentSearchId: String
    ): Single<HolidaySearchFormEntity> =
        Single.zip(
            holidaySearchRepository.getSearchDataForCountry(countryProvider.getCountryCode()),
            holidayRecentSearchesRepository.fetchRecentSearchById(recentSearchId),
            holidaySearchFormDao.observeLatestFormSingle(),
            { configAndSearchContainer,
              recentSearch,
              formEntity ->
                holidayRecentSearchMapper.updateFormEntity(
                    recentSearch,
                    formEntity,
                    isFlexible,
                    configAndSearchContainer.first,
                    configAndSearchContainer.second
                ).also { holidaySearchFormDao.replaceKeepingId(it) }
            }
        )
}
