/*
 * Gives flight search one access point to the stored search form, the search configuration and
 * search responses, combining Room DAOs with the remote travel API. Configuration and search
 * responses follow a cache-then-network path. A stored row is used only while its timestamp is
 * within an expiry window, and an empty, stale or failed local lookup falls through to a network
 * call whose result is written back to the cache. Each network call first fetches the season
 * selector for the flight search module. If the selector carries an entity, the season-aware
 * endpoint is called; otherwise the simpler endpoint is used.
 */
package com.valraren.tda.components.search.flight.common.repositories

import androidx.lifecycle.LiveData
import app.booking.service.TravelApiService
import app.parcel.firstNonNull
import app.core.util.time.TimeProvider
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.tda.R
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchMapper
import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao
import io.reactivex.Completable
import io.reactivex.Single

class FlightSearchRepository(
    private val tdaApi: TravelApiService,
    private val flightSearchFormDao: FlightSearchFormDao,
    private val flightSearchDao: FlightSearchDao,
    private val flightRecentSearchDao: FlightRecentSearchDao,
    private val flightSearchMapper: FlightSearchMapper,
    private val seasonSelectorRepository: SeasonSelectorRepository,
    private val timeProvider: TimeProvider,
    private val countryProvider: CountryProvider,
    private val stringProvider: StringProvider
) {
    /**
     * Returns the latest form as LiveData for observation, while getFlightSearchForm returns it
     * once as a Single.
     */
    fun observeFlightSearchForm(): LiveData<FlightSearchEntity> {
        return flightSearchFormDao.loadLatestForm()
    }

    fun getFlightSearchForm(): Single<FlightSearchEntity> {
        return flightSearchFormDao.loadLatestFormSingle()
    }

    fun saveDefaultFlightSearch(defaultFlightSearchEntity: FlightSearchEntity) {
        flightSearchFormDao.insertIfEmpty(defaultFlightSearchEntity)
    }

    fun saveFlightSearchForm(flightSearchEntity: FlightSearchEntity) {
        flightSearchFormDao.insertForm(flightSearchEntity)
    }

    fun deleteFlightSearchForm(flightSearchEntity: FlightSearchEntity) {
        flightSearchFormDao.deleteForms()
    }

    /**
     * Returns the cached configuration while it is younger than 24 hours, otherwise fetches it again.
     */
    fun getCachedFlightSearchConfiguration(): Single<FlightSearchConfigurationResponse> {
        // filter turns a stale row into an empty Maybe, and toSingle turns that empty result into
        // an error. onErrorResumeNext catches that error, as well as any DAO error, and switches
        // to the network. For example, a row stamped 86400001 ms ago fails the check and is
        // fetched again.
        return flightSearchDao.loadConfig(countryProvider.getCountryCode())
            .filter { isWithinExpiry(it.timeStamp, 86400000L) }
            .map { flightSearchMapper.toConfigurationResponse(it) }
            .toSingle()
            .onErrorResumeNext { fetchFlightSearchConfiguration(countryProvider.getCountryCode()) }
    }

    /**
     * If the selector result has an entity, getTripsFlightSearchConfiguration is called with
     * entity.selected.firstNonNull(false). Otherwise getFlightRoutesConfiguration is called.
     * doOnSuccess caches the configuration before it reaches the subscriber, so an exception
     * thrown by the insert turns the result into an error.
     */
    private fun fetchFlightSearchConfiguration(countryCode: String?):
            Single<FlightSearchConfigurationResponse> {
        return seasonSelectorRepository
            .fetchSeasonSelector(stringProvider.getString(R.string.module_config_name_flight_search))
            .flatMap {
                it.entity?.let { entity ->
                    tdaApi.getTripsFlightSearchConfiguration(
                        countryCode,
                        entity.selected.firstNonNull(false)
                    )
                } ?: tdaApi.getFlightRoutesConfiguration(countryCode)
            }.doOnSuccess { flightConfiguration ->
                cacheFlightSearchConfiguration(flightConfiguration, countryCode)
            }
    }

    /**
     * Returns the cached response for the request while it is younger than 30 minutes, otherwise searches again.
     */
    fun searchFlights(requestData: FlightSearchRequestData): Single<FlightSearchResponse> {
        // The cache key is requestData.hashCode() together with the country code.
        // fetchFlightSearchResponse stores the response under the same hash, so a later call with
        // equal request data reads the stored row.
        return getValidSearchLocalData(requestData.hashCode(), countryProvider.getCountryCode())
            .onErrorResumeNext { fetchFlightSearchResponse(countryProvider.getCountryCode(), requestData) }
    }

    private fun getValidSearchLocalData(requestUrlCode: Int, countryCode: String?)
            : Single<FlightSearchResponse> {
        // Uses the same filter-then-toSingle pattern as the configuration lookup. A row saved 31
        // minutes ago gives 1860000 ms, which is more than 1800000, so it is dropped and
        // searchFlights goes to the network.
        return flightSearchDao.loadResponse(requestUrlCode, countryCode)
            .filter { isWithinExpiry(it.timeStamp, 1800000L) }
            .map { flightSearchMapper.toSearchResponse(it) }
            .toSingle()
    }

    private fun fetchFlightSearchResponse(countryCode: String?, body: FlightSearchRequestData)
            : Single<FlightSearchResponse> {
        return seasonSelectorRepository
            .fetchSeasonSelector(stringProvider.getString(R.string.module_config_name_flight_search))
            .flatMap {
                it.entity?.let { entity ->
                    tdaApi.searchFlights(
                        countryCode,
                        entity.selected.firstNonNull(false),
                        body)
                } ?: tdaApi.searchFlightsSimple(countryCode, body)
            }.doOnSuccess { retrievedSearchResponse ->
                cacheFlightSearchResponse(retrievedSearchResponse, body.hashCode(), countryCode)
            }
    }

    /**
     * Results are not cached, so every call reaches the network. The same season selector check
     * chooses between searchFlightResults and getFlightSearchResults.
     */
    fun fetchFlightSearchResults(requestData: FlightSearchResultsRequestData)
        :Single<FlightSearchResultsResponse> {
        return seasonSelectorRepository.fetchSeasonSelector(
            stringProvider.getString(R.string.module_config_name_flight_search)).flatMap {
                it.entity?.let { entity ->
                    tdaApi.searchFlightResults(
                        countryProvider.getCountryCode(),
                        entity.selected.firstNonNull(false),
                        requestData)
                } ?: tdaApi.getFlightSearchResults(countryProvider.getCountryCode(), requestData)
        }
    }

    /**
     * fromAction defers the delete until the Completable is subscribed.
     */
    fun clearRecentSearches(): Completable {
        return Completable.fromAction {
            flightRecentSearchDao.deleteAll()
        }
    }

    /**
     * Clears stored forms, configurations and responses together. After this, the next
     * configuration or search request always goes to the network.
     */
    fun clearSearchCache(): Completable {
        return Completable.fromAction {
            flightSearchFormDao.deleteForms()
            flightSearchDao.run {
                deleteConfigs()
                deleteResponses()
            }
        }
    }

    /**
     * For example, with timeStamp 1000 and expiry 1800000, any current time below 1801000 counts
     * as fresh. A timestamp in the future gives a negative difference, which also counts as fresh.
     */
    private fun isWithinExpiry(timeStamp: Long, expiry: Long): Boolean {
        return System.currentTimeMillis() - timeStamp < expiry
    }

    private fun cacheFlightSearchConfiguration(
        flightConfiguration: FlightSearchConfigurationResponse,
        countryCode: String?
    ) {
        FlightSearchConfigEntity(
            response = flightConfiguration,
            countryCode = countryCode
        ).apply {
            // The freshness checks measure the expiry window from this stored time.
            timeStamp = timeProvider.now()
        }.also {
            flightSearchDao.insertConfig(it)
        }
    }

    private fun cacheFlightSearchResponse(
        flightSearchResponse: FlightSearchResponse,
        requestHashCode: Int,
        countryCode: String?
    ) {
        FlightSearchResponseEntity(
            flightSearchResponse = flightSearchResponse,
            countryCode = countryCode
        ).apply {
            timeStamp = timeProvider.now()
            // Stores the request hash as the lookup key used by getValidSearchLocalData.
            requestUrlCode = requestHashCode
        }.also {
            flightSearchDao.insertResponse(it)
        }
    }
}
