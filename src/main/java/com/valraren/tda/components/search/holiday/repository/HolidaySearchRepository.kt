/*
 * Serves holiday search data by pairing a remote search call with a time-limited local response
 * cache, plus stored tables for the search form, configuration and date-picker range, exposed as
 * RxJava types or LiveData. A search builds a request from the loaded configuration. It answers
 * from a cached response that matches the request's hash and country and is still inside the
 * expiry window; otherwise it calls the API and stores the reply with the current time. After each
 * successful search the response's date range and the configuration used are saved, and the
 * configuration comes back with group-id support flags added, next to the mapped search container.
 * Passenger, duration and flexibility edits are written onto the latest stored form.
 */
package com.valraren.tda.components.search.holiday.repository

import androidx.lifecycle.LiveData

import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.cache.Preferences
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Every method reads or writes through the injected DAOs, API and preferences; the class holds no
 * state of its own.
 */
@Suppress("LongParameterList")
class HolidaySearchRepository(
    private val tdaApi: TravelApiService,
    private val holidaySearchConfigRepository: HolidaySearchConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val holidaySearchConfigAndResponseDao: HolidaySearchConfigAndResponseDao,
    private val holidaySearchFormAndSearchesDao: HolidaySearchFormAndSearchesDao,
    private val holidaySearchDatePickerConfigDao: HolidaySearchDatePickerConfigDao,
    private val holidaySearchResultDao: HolidaySearchResultDao,
    private val holidaySearchRepositoryMapper: HolidaySearchRepositoryMapper,
    private val passengerManager: PassengerManager,
    private val holidaySearchRequestHelper: HolidaySearchRequestHelper,
    private val timeProvider: TimeProvider,
    private val preferences: Preferences,
    private val flexibleListConverter: FlexibleListConverter,
    private val durationListConverter: DurationListConverter,
    private val searchContainerMapper: SearchContainerMapper,
) {
    fun saveSearchForm(holidaySearchFormEntity: HolidaySearchFormEntity) {
        holidaySearchFormAndSearchesDao.insertIfEmpty(holidaySearchFormEntity)
    }

    fun insertSearchFormCompletable(holidaySearchFormEntity: HolidaySearchFormEntity): Completable {
        return holidaySearchFormAndSearchesDao.insertFormCompletable(holidaySearchFormEntity)
    }

    fun getSearchFormState(): Single<HolidaySearchFormEntity> {
        return holidaySearchFormAndSearchesDao.observeLatestFormSingle()
    }

    /**
     * Returns the same DAO source as getSearchFormState.
     */
    fun getSearchForm(): Single<HolidaySearchFormEntity> {
        return holidaySearchFormAndSearchesDao.observeLatestFormSingle()
    }

    fun getSearchFormLiveData(): LiveData<HolidaySearchFormEntity> {
        return holidaySearchFormAndSearchesDao.observeLatestForm()
    }

    /**
     * Uses a strict comparison, so an entry exactly as old as the window counts as expired. With a
     * 1800000 window and a timestamp of 1000000, a current time of 2700000 gives 1700000 and the
     * entry is kept; at 2800000 the difference equals the window and the entry is rejected.
     */
    private fun isWithinExpiry(timeStamp: Long, cacheExpiryTime: Long): Boolean {
        return timeProvider.currentTimeMillis() - timeStamp < cacheExpiryTime
    }

    /**
     * Runs only on subscription and performs the steps in order: stored forms, configs, responses
     * and result rows are cleared, then notifications are turned back on and the API session is
     * refreshed. If one step throws, the later steps do not run and the Completable errors.
     */
    fun clearSearchCache(): Completable {
        return Completable.fromAction {
            holidaySearchFormAndSearchesDao.deleteAll()
            holidaySearchConfigAndResponseDao.deleteConfigs()
            holidaySearchConfigAndResponseDao.deleteResponses()
            holidaySearchResultDao.clearResults()
            preferences.setNotificationsEnabled(true)
            tdaApi.refreshSession()
        }
    }

    fun clearSearchResults(): Completable {
        return Completable.fromAction {
            holidaySearchResultDao.clearResults()
        }
    }

    fun savePassengers(data: PaxData): Completable {
        return Completable.fromAction {
            // Read, change and write happen inside one action, so the passenger list replaces
            // whatever the latest form held when the subscriber ran.
            val latestForm = holidaySearchFormAndSearchesDao.getLatestForm()
            latestForm.passengers = data.passengers
            holidaySearchFormAndSearchesDao.updateForm(latestForm)
        }
    }

    fun getPassengerData(countryCode: String?): Single<PaxData> {
        return holidaySearchConfigRepository.loadHolidaySearchData(countryCode)
            .flatMap {
               // A stored form with no passengers yields an empty list rather than null.
               val passengers = holidaySearchFormAndSearchesDao.getLatestForm().passengers ?: emptyList()
               val data = PaxConfigData()
                data.updateFromHolidayConfig(it.holidayConfig)
               Single.just(
                   PaxData(
                       passengers,
                       data,
                   )
               )
           }
    }

    fun getHolidaySearchResponse(
        countryCode: String?,
        formRequest: HolidaySearchFormRequest,
    ): Single<HolidaySearchResponse> {
        // The cache key is the request's hashCode together with the country code, and
        // fetchRemoteSearchResponse stores replies under the same pair.
        val requestHashCode = formRequest.hashCode()
        // Any error from the cache path, including the error raised when no fresh entry exists,
        // falls back to the network call.
        return getCachedSearchResponse(requestHashCode, countryCode)
            .onErrorResumeNext(Function { fetchRemoteSearchResponse(countryCode, formRequest) })
    }

    fun getConfigAndSearchForm(countryCode: String?): Single<Pair<ConfigContainer, HolidaySearchFormEntity>> {
        // Both sources must succeed; if either errors, the zipped Single errors.
        return Single.zip(
            holidaySearchConfigRepository.loadHolidaySearchData(countryCode),
            holidaySearchFormAndSearchesDao.observeLatestFormSingle(),
            BiFunction<ConfigContainer, HolidaySearchFormEntity, Pair<ConfigContainer, HolidaySearchFormEntity>> { config, formEntity ->
                config to formEntity
            },
        )
    }

    fun getSearchDataForCountry(countryCode: String?): Single<Pair<ConfigContainer, SearchContainer>> {
        return holidaySearchConfigRepository.loadHolidaySearchData(countryCode)
            .flatMap {
                runSearch(countryCode to it)
            }
    }

    fun getSearchDataWithShortlist(countryCode: String?): Single<Pair<ConfigContainer, SearchContainer>> {
        // The search and the shortlist setting are zipped, and only isShortlistActive on a copy of
        // the configuration is overwritten.
        return Single.zip(
            getSearchDataForCountry(countryCode),
            settingsRepository.getSettingsFromLocalOrFallback().map { it.isShortlistActive },
            BiFunction<Pair<ConfigContainer, SearchContainer>, Boolean, Pair<ConfigContainer, SearchContainer>> { configurationAndDefaultSearchData, shortlistActive ->
                val configContainer = configurationAndDefaultSearchData.first.copy(isShortlistActive = shortlistActive)
                configContainer to configurationAndDefaultSearchData.second
            },
        )
    }

    /**
     * The date-picker range is stored before mapping, so it is kept even if mapping later throws.
     * The configuration is cached last, so a failed search or mapping leaves the stored
     * configuration unchanged.
     */
    private fun runSearch(countryAndConfiguration: Pair<String?, ConfigContainer>): Single<Pair<ConfigContainer, SearchContainer>> {
        val countryCode = countryAndConfiguration.first
        val configuration = countryAndConfiguration.second
        val holidaySearchFormRequest =
            holidaySearchRepositoryMapper.buildSearchFormRequest(
                configuration, passengerManager,
                holidaySearchRequestHelper,
            )
        return getHolidaySearchResponse(countryCode, holidaySearchFormRequest)
            .doOnSuccess { response ->
                cacheDatePickerConfig(response, countryCode)
            }
            .map {
                // The first element is the configuration passed in, with group-id flags taken from
                // this response.
                withGroupIdSupport(it, configuration) to searchContainerMapper.mapSearchContainer(it)
            }
            .doOnSuccess {
                cacheConfig(countryAndConfiguration)
            }
    }

    private fun fetchRemoteSearchResponse(
        countryCode: String?,
        formRequest: HolidaySearchFormRequest,
    ): Single<HolidaySearchResponse> {
        return tdaApi.searchHolidays(countryCode, formRequest)
            .doOnSuccess {
                // Stored under the same hash and country that getCachedSearchResponse looks up,
                // stamped with the time of storing.
                cacheResponse(it, formRequest.hashCode(), countryCode)
            }
    }

    private fun getCachedSearchResponse(
        requestHashCode: Int,
        countryCode: String?,
    ): Single<HolidaySearchResponse> {
        // Filtering drops entries past the window. toSingle then turns a missing or expired entry
        // into an error, which is what triggers the remote fetch.
        return holidaySearchConfigAndResponseDao.findResponse(requestHashCode, countryCode)
            // cached responses stay valid for 30 minutes
            .filter { isWithinExpiry(it.timeStamp, 1800000L) }
            .map { holidaySearchRepositoryMapper.mapSearchResponse(it) }
            .toSingle()
    }

    private fun cacheResponse(
        holidaySearchResponse: HolidaySearchResponse,
        requestHashCode: Int,
        countryCode: String?,
    ) {
        val currentTimeMillis = timeProvider.currentTimeMillis()
        HolidaySearchResponseEntity(holidaySearchResponse, countryCode).apply {
            timeStamp = currentTimeMillis
            requestUrlCode = requestHashCode
            holidaySearchConfigAndResponseDao.insertResponse(this)
        }
    }

    private fun cacheConfig(countryAndConfiguration: Pair<String?, ConfigContainer>) {
        val country = countryAndConfiguration.first
        // A missing holidayConfig is stored as a default-constructed configuration, not skipped.
        val configResponse = countryAndConfiguration.second.holidayConfig ?: HolidaySearchConfiguration()
        HolidaySearchConfigEntity(configResponse, country).apply {
            timeStamp = timeProvider.currentTimeMillis()
            holidaySearchConfigAndResponseDao.updateConfig(this)
        }
    }

    /**
     * Stores only the country and the response's start and end dates, taken from the search
     * response.
     */
    private fun cacheDatePickerConfig(r: HolidaySearchResponse, country: String?) {
        holidaySearchDatePickerConfigDao.insertDatePickerConfig(
            HolidaySearchDatePickerConfigEntity(
                countryCode = country,
                startDate = r.startDate,
                endDate = r.endDate,
            )
        )
    }

    /**
     * If the converter returns null, an empty string is written instead.
     */
    fun saveDurationOptions(durationOptions: List<DurationOption>) {
        holidaySearchFormAndSearchesDao.updateDuration(
            durationListConverter.toJson(durationOptions) ?: ""
        )
    }

    /**
     * Unlike saveDurationOptions, this returns the DAO's Completable, so nothing is written until
     * it is subscribed.
     */
    fun saveFlexibleOptions(flexibleOptions: List<FlexibleOption>): Completable {
        return holidaySearchFormAndSearchesDao.updateFlexibility(
            flexibleListConverter.toJson(flexibleOptions) ?: ""
        )
    }

    fun updateSearchForm(data: HolidaySearchFormEntity) {
        holidaySearchFormAndSearchesDao.replaceKeepingId(data)
    }

    private fun withGroupIdSupport(
        response: HolidaySearchResponse,
        config: ConfigContainer,
    ): ConfigContainer {
        // The pair is ordered as departure flights, then destinations. A list that is null counts
        // as not supported; for example, a null flightsFrom with supporting destinations gives
        // false to true.
        val groupIdSupported = (response.flightsFrom?.isGroupIdSupported() ?: false) to
                (response.destinationsList?.isGroupIdSupported() ?: false)
        val configContainer = config.copy(
            groupIdSupportedPair = groupIdSupported
        )
        return configContainer
    }
}
