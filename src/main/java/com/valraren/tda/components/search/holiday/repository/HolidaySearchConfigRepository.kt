/*
 * Assembles the holiday search configuration for a country code into a ConfigContainer, preferring
 * database rows under one day old and otherwise fetching from the API and storing the result.
 * loadHolidaySearchData pairs that configuration with the stored default search response, from
 * which it derives two group-id support flags, plus a market flag. Both stored tables are written
 * by persistConfig with one shared timestamp. Date picker config is read directly from its DAO
 * with no expiry or network fallback.
 */
package com.valraren.tda.components.search.holiday.repository

import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.storage.cache.Preferences
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class HolidaySearchConfigRepository constructor(
    private val tdaApi: TravelApiService,
    private val preferences: Preferences,
    private val resultsConfigDao: HolidaySearchResultsConfigDao,
    private val holidaySearchConfigAndResponseDao: HolidaySearchConfigAndResponseDao,
    private val holidaySearchDatePickerConfigDao: HolidaySearchDatePickerConfigDao,
    private val holidaySearchRepositoryMapper: HolidaySearchRepositoryMapper,
    private val marketResolver: MarketResolver,
    private val timeProvider: TimeProvider
) {

    fun loadHolidaySearchData(
        countryCode: String?
    ): Single<ConfigContainer> {
        // zip emits only after both sources succeed; a failed read of the stored response becomes
        // an empty entity, but a failure from the config path, including a failed network request,
        // fails the whole Single.
        return Single.zip(
            holidaySearchConfigAndResponseDao.getResponse().onErrorReturn(EmptyResponseFallback),
            getCachedSearchConfig(countryCode)
        ) { defaultResponseEntity, configuration ->
            buildConfigContainer(configuration, defaultResponseEntity)
        }
    }

    fun getDatePickerConfig(countryCode: String?): Single<HolidaySearchDatePickerConfigEntity> {
        return holidaySearchDatePickerConfigDao.getDatePickerConfig(countryCode)
    }

    // Uses the stored config while it is younger than one day; otherwise, or on any error, loads it from the network.
    private fun getCachedSearchConfig(countryCode: String?): Single<HolidaySearchConfigurationResponse> {
        // filter turns the chain into a Maybe that completes empty when the entry is stale;
        // toSingle then errors, which onErrorResumeNext routes to the network. Only the config
        // row's age is checked, not the results row's.
        return holidaySearchConfigAndResponseDao.getConfig(countryCode)
            .filter { isWithinExpiry(it.timeStamp, 86400000L) }
            .zipWith(resultsConfigDao.findByCountryCode(countryCode).toMaybe()) { holidaySearchConfigurationEntity, holidaySearchResultsConfigurationEntity ->
                holidaySearchRepositoryMapper.mapConfigurationResponse(holidaySearchConfigurationEntity, holidaySearchResultsConfigurationEntity)
            }
            .toSingle()
            .onErrorResumeNext(Function<Throwable, SingleSource<out HolidaySearchConfigurationResponse>> { requestAndSaveConfig(countryCode) })
    }

    private fun buildConfigContainer(
        configuration: HolidaySearchConfigurationResponse,
        defaultResponseEntity: HolidaySearchResponseEntity
    ): ConfigContainer {
        // A null response or flightsFrom compares unequal to true, so missing data yields false
        // rather than null.
        val isFlightsGroupIdSupported =
            defaultResponseEntity.holidaySearchResponse?.flightsFrom?.isGroupIdSupported() == true
        val isDestinationsGroupIdSupported =
            defaultResponseEntity.holidaySearchResponse?.destinationsList?.isGroupIdSupported() == true

        // The Pair keeps flights first and destinations second.
        return ConfigContainer(
            configuration,
            Pair(isFlightsGroupIdSupported, isDestinationsGroupIdSupported),
            marketResolver.isJapanOrNl()
        )
    }

    private fun isWithinExpiry(timeStamp: Long, expiry: Long): Boolean {
        // With expiry 86,400,000, a row stored 90,000,000 ms ago gives 90,000,000 < 86,400,000,
        // false, so it is refetched. A timestamp later than now gives a negative difference and
        // counts as fresh.
        return timeProvider.currentTimeMillis() - timeStamp < expiry
    }

    private fun requestAndSaveConfig(countryCode: String?): Single<HolidaySearchConfigurationResponse> =
        tdaApi.getHolidaySearchConfiguration(countryCode, preferences.rememberMe).doOnSuccess {
            // rememberMe is compared to true, so null behaves like false.
            if (preferences.rememberMe == true) {
                preferences.setNotificationsEnabled(false)
            }
            persistConfig(it, countryCode)
        }

    private fun persistConfig(holidaySearchConfigurationResponse: HolidaySearchConfigurationResponse, countryCode: String?) {
        // One timestamp for both rows keeps their ages equal.
        val time = timeProvider.currentTimeMillis()
        // Without a searchResponse no config row is written, though the results row still is.
        holidaySearchConfigurationResponse.searchResponse?.let {
            holidaySearchConfigAndResponseDao.insertConfig(
                HolidaySearchConfigEntity(it, countryCode).also { entity -> entity.timeStamp = time }
            )
        }
        resultsConfigDao.insertConfig(
            HolidaySearchResultsConfigEntity(
                holidaySearchConfigurationResponse.resultsResponse,
                countryCode
            ).also { entity -> entity.timeStamp = time }
        )
    }

    /**
     * Used by loadHolidaySearchData so any error from reading the stored response yields a freshly
     * constructed entity instead of failing the zip.
     */
    private object EmptyResponseFallback : Function<Throwable, HolidaySearchResponseEntity> {
        override fun apply(t: Throwable) = HolidaySearchResponseEntity()
    }
}
