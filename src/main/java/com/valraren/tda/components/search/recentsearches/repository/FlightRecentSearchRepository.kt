package com.valraren.tda.components.search.recentsearches.repository

import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.components.search.recentsearches.mappers.FlightRecentSearchMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import app.booking.service.TravelApiService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class FlightRecentSearchRepository(
    private val tdaApi: TravelApiService,
    private val authManager: AuthManager,
    private val countryProvider: CountryProvider,
    private val marketResolver: RuntimeMarketResolver,
    private val flightRecentSearchMapper: FlightRecentSearchMapper,
    private val flightRecentSearchDao: FlightRecentSearchDao,
) {

    /**
     * add new flight recent search to the storage
     */
    fun saveRecentSearch(flightRecentSearch: FlightRecentSearchEntity): Completable {
        // fromAction defers the insert until subscription, so nothing is stored unless the caller
        // subscribes.
        return Completable.fromAction {
            flightRecentSearchDao.insert(flightRecentSearch)
        }
    }

    /**
     * delete flight recent search by given searchId
     */
    fun deleteRecentSearch(recentSearchId: String): Completable {
        return flightRecentSearchDao.deleteBySearchId(recentSearchId)
    }

    /**
     * fetch flight recent search by given searchId
     */
    fun fetchRecentSearch(recentSearchId: String): Single<FlightRecentSearch> {
        return flightRecentSearchDao.getBySearchId(recentSearchId)
    }

    /**
     * get existing flight recent searches
     */
    fun observeRecentSearches(): Flowable<List<FlightRecentSearchEntity>> {
        // doOnError only observes the error and does not replace it, so subscribers still receive
        // onError.
        return flightRecentSearchDao
            .observeRecent()
            .doOnError(ErrorIgnoringConsumer)
    }

    /**
     * syncing flight recent search from remote to local
     */
    fun syncRecentSearches(): Completable {
        // Remote sync runs only for a logged-in GIGYA account. Otherwise it completes at once and
        // leaves local storage untouched.
        return if (isGigyaAccount()) {
            // The fetched searches are scoped by the current country code.
            tdaApi.getFlightRecentSearches(countryProvider.getCountryCode())
                .map { flightRecentSearchMapper.mapToEntities(it) }
                .doOnSuccess { flightRecentSearchDao.replaceAll(it) }
                .toCompletable()

            // if account not logged in or not gigya, return an empty completable
        } else Completable.complete()
    }

    /**
     * get account type and logged in status to determine signed in gigya user
     */
    private fun isGigyaAccount(): Boolean {
        // Both must hold. The account type is checked first, so isLoggedIn is not called for other
        // account types.
        return marketResolver.accountType == AccountType.GIGYA &&
            authManager.isLoggedIn()
    }

    /**
     * error callback; it only builds an empty list, the error itself is still passed downstream
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            emptyList<FlightRecentSearchEntity>()
        }
    }
}
