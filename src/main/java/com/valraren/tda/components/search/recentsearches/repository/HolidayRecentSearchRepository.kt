package com.valraren.tda.components.search.recentsearches.repository

import com.valraren.tda.components.search.recentsearches.mappers.HolidayRecentSearchMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.utils.date.TuiDateFormat
import app.booking.service.TravelApiService
import app.util.date.DateHelper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class HolidayRecentSearchRepository(
    private val tdaApi: TravelApiService,
    private val authManager: AuthManager,
    private val countryProvider: CountryProvider,
    private val marketResolver: RuntimeMarketResolver,
    private val recentSearchesDao: HolidayRecentSearchDao,
    private val holidayRecentSearchMapper: HolidayRecentSearchMapper,
    private val dateHelper: DateHelper,
) {
    /**
     * add new holiday recent search to the storage
     */
    fun saveRecentSearch(recentSearch: HolidayRecentSearchEntity): Completable {
        // fromAction defers the insert until subscription, so nothing is stored unless the caller
        // subscribes.
        return Completable.fromAction { recentSearchesDao.insert(recentSearch) }
    }

    /**
     * delete holiday recent search by specified id from recent search database
     */
    fun deleteRecentSearchById(recentSearchId: String): Completable {
        return recentSearchesDao.deleteBySearchId(recentSearchId)
    }

    /**
     * fetch holiday recent search with departureDate in a date range
     * the range is defined to be from todays date to 14 days from today
     */
    fun getRecentSearchesInWindow(): Single<List<HolidayRecentSearchEntity>> {
        // Both bounds come from the same now, so the window always spans 14 days from one instant.
        val currentDate = dateHelper.getNow()
        val startDate = dateHelper.getStringFromDate(currentDate, TuiDateFormat.FORMAT_DATE)
        // The start bound uses FORMAT_DATE and the end bound uses FORMAT_ZONE_TIMESTAMP. Changing
        // either format changes the strings that getInWindow receives.
        val endDate = dateHelper.toTimestamp(dateHelper.addDays(currentDate, 14)).time
            .let { timestamp ->
                dateHelper.fromTimestamp(timestamp)
                    .let { dateHelper.getStringFromDate(it, TuiDateFormat.FORMAT_ZONE_TIMESTAMP) }
            }

        return recentSearchesDao.getInWindow(fromDate = startDate, toDate = endDate)
    }

    /**
     * fetch a specified holiday recent search with given searchId
     */
    fun fetchRecentSearchById(searchId: String): Single<HolidayRecentSearchEntity> {
        return recentSearchesDao.getBySearchId(searchId)
    }

    /**
     * get the id of the latest holiday recent search, or an invalid id on error
     * @property[isDeepLink] when navigating from deeplink value is ignored
     *                       and a default value provided.
     */
    fun getLatestSearchId(isDeepLink: Boolean) = if (!isDeepLink) {
        // The row id of the latest entity is returned, not its search id. Any error from the query
        // becomes INVALID_SEARCH_ID.
        recentSearchesDao.getLatest()
            .map(EntityIdMapper)
            .onErrorReturn(ErrorToInvalidIdMapper)
    } else Single.just(INVALID_SEARCH_ID)

    /**
     * get existing holiday recent searches, deleting those whose departure date is before today
     */
    fun observeRecentSearches(): Flowable<List<HolidayRecentSearchEntity>> {
        return recentSearchesDao.observeRecent()
            .onBackpressureDrop()
            .map { entities ->
                val expiredEntities = mutableListOf<HolidayRecentSearchEntity>()
                val validEntities = mutableListOf<HolidayRecentSearchEntity>()

                entities.forEach { entity ->
                    when (dateHelper.stringIsBeforeToday(entity.departureDate)) {
                        true -> expiredEntities.add(entity)
                        else -> validEntities.add(entity)
                    }
                }
                // The expired list must stay first and the valid list second, because deletion
                // reads first and emission reads second.
                Pair(expiredEntities, validEntities)
            }
            .doAfterNext { expiredEntities -> recentSearchesDao.delete(expiredEntities.first) }
            .map { validEntities -> validEntities.second }
    }

    /**
     * syncing holiday recent search from remote to local
     */
    fun syncRecentSearches(): Completable {
        return if (isGigyaAccount()) {
            // Remote entries are added with insertAll rather than replacing local ones.
            // onErrorComplete swallows any failure, so this sync never errors to the caller.
            tdaApi.getHolidayRecentSearches(countryProvider.getCountryCode())
                .map { holidayRecentSearchMapper.mapRecentSearches(it) }
                .doOnSuccess { recentSearchesDao.insertAll(it) }
                .ignoreElement()
                .onErrorComplete()

            // if account not logged in or not gigya, return an empty completable
        } else Completable.complete()
    }

    /**
     * get account type and logged in status to determine signed in gigya user
     */
    private fun isGigyaAccount(): Boolean {
        return marketResolver.accountType == AccountType.GIGYA &&
            authManager.isLoggedIn()
    }

    private object EntityIdMapper : Function<HolidayRecentSearchEntity, Int> {
        override fun apply(t: HolidayRecentSearchEntity): Int = t.rowId
    }

    private object ErrorToInvalidIdMapper : Function<Throwable, Int> {
        override fun apply(t: Throwable): Int = INVALID_SEARCH_ID
    }

    companion object {
        /**
         * This value is returned both for deep links and for failed lookups, so callers cannot
         * tell those two cases apart.
         */
        private const val INVALID_SEARCH_ID = -1
    }
}
