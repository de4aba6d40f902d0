/*
 * Keeps recently viewed holidays in a database table and combines them with app settings and with
 * the shortlist for the current country and language. Reads go through DAO calls wrapped in RxJava
 * types. The Flowable path follows table updates, while the Single path reads once. Both read
 * paths split the entries by whether the search departure date has passed, delete the past ones as
 * a side effect, and return the rest. Removing a recent search copies its search form, without a
 * departure date, into the recent searches table and then deletes the entry.
 */
package com.valraren.tda.components.recentlyviewed.holidays.repository

import app.util.date.DateHelper
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.recentlyviewed.holidays.mapper.RecentlyViewedHolidayDetailsMapper
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsContainer
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * detailsDao is internal rather than private, so other code in the same module can use the DAO
 * directly.
 */
class RecentlyViewedHolidayDetailsRepository(
    internal val detailsDao: RecentlyViewedHolidayDetailsDao,
    private val recentSearchesDao: HolidaySearchFormAndSearchesDao,
    private val settingsRepository: SettingsRepository,
    private val shortlistDao: ShortlistHolidayDao,
    private val countryProvider: CountryProvider,
    private val languageProvider: LanguageProvider,
    private val mapper: RecentlyViewedHolidayDetailsMapper,
    private val dateHelper: DateHelper,
    private val database: TdaRoomDatabase
) {

    /**
     * Example: four entries, one of which departs yesterday, give a container with three entries,
     * and the past one is deleted from the table during the mapping.
     */
    private fun buildContainer(
        recentlyViewedList: List<RecentlyViewedHolidayDetailEntity>,
        settings: Settings,
        shortlists: List<ShortlistHolidayEntity>
    ): RecentlyViewedHolidayDetailsContainer {
        // partition puts matching items first, so pastDates holds the entries whose departure date
        // isPast reports as past, and filteredRecent holds all others.
        val (pastDates, filteredRecent) = recentlyViewedList.partition { item ->
            dateHelper.isPast(item.holidaySearchFormEntity.departureDate)
        }
        deleteRecentlyViewed(pastDates)
        return RecentlyViewedHolidayDetailsContainer(
            recentlyViewedList = filteredRecent,
            isShortListActive = settings.isShortlistActive,
            shortListItems = shortlists
        )
    }

    fun deleteRecentlyViewed(list: List<RecentlyViewedHolidayDetailEntity>) {
        detailsDao.delete(list)
    }

    /**
     * Each emission of the combined state goes through buildContainer, so past entries are pruned
     * again on every update.
     */
    fun getRecentlyViewedFlowable(): Flowable<RecentlyViewedHolidayDetailsContainer> {
        return observeRecentlyViewedState().map { (recentlyViewedList, settings, shortlists) ->
            buildContainer(recentlyViewedList, settings, shortlists)
        }
    }

    private fun observeRecentlyViewedState(): Flowable<Triple<List<RecentlyViewedHolidayDetailEntity>, Settings, List<ShortlistHolidayEntity>>> {
        // Settings are read once. Each new recent list from observeRecent starts another shortlist
        // subscription, and switchMap cancels the earlier one, so shortlist updates are paired
        // with the latest recent list only.
        return settingsRepository.getSettingsFromLocalOrFallback().toFlowable()
            .flatMap { settings ->
                detailsDao.observeRecent(maxItemsInRecentlyViewedList).map { recentlyViewed ->
                    recentlyViewed to settings
                }
            }.switchMap { (recentlyViewed, settings) ->
                shortlistDao.getFlowableByLocale(
                    countryCode = countryProvider.getCountryCode().orEmpty(),
                    languageTag = languageProvider.getCurrentLanguageTag()
                ).map { shortlistItems -> Triple(recentlyViewed, settings, shortlistItems) }
            }
    }

    /**
     * Emits entries that have not departed and whose timestamp is later than now plus 15 days,
     * paired with the deposit A/B flag. The shortlist query must succeed for the zip to emit, but
     * its items are not used in the result.
     */
    fun getRecentlyViewedWithDepositFlag(): Single<Pair<List<RecentlyViewedHolidayDetailEntity>, Boolean>> {
        return Single.zip(
            getRecentlyViewedAndSettings(),
            shortlistDao.getSingleByLocale(
                countryCode = countryProvider.getCountryCode().orEmpty(),
                languageTag = languageProvider.getCurrentLanguageTag()
            )
        ) { (recentlyViewed, settings), shortlistItems ->
            Triple(recentlyViewed, settings, shortlistItems)
        }.map { (recentlyViewed, settings, _) ->
            val sixteenDaysInFutureString = dateHelper.addDays(dateHelper.getNow(), 15)
            // The cutoff is the .time value of the converted date string, and each entity's
            // timestamp is compared against it.
            val sixteenDaysInFuture =
                dateHelper.toTimestamp(sixteenDaysInFutureString).time
            // The past entries are found before the 15-day filter, so only they are deleted;
            // entries removed by the timestamp filter stay stored.
            val (pastDates, filteredRecent) = recentlyViewed.partition { item ->
                dateHelper.isPast(
                    item.holidaySearchFormEntity.departureDate
                )
            }

            // The comparison is strict, so an entry whose timestamp equals the cutoff is dropped.
            val recent = filteredRecent.filter { holidayDetailEntity ->
                holidayDetailEntity.timestamp > sixteenDaysInFuture
            }

            deleteRecentlyViewed(pastDates)
            // A null abTests object or a null deposit value both give false.
            val depositFlag = settings.abTests?.deposit ?: false
            recent to depositFlag
        }
    }

    /**
     * Both the limited recent list and the settings must succeed; an error from either fails the
     * zipped Single.
     */
    private fun getRecentlyViewedAndSettings(): Single<Pair<List<RecentlyViewedHolidayDetailEntity>, Settings>> {
        return Single.zip(
            detailsDao.getRecent(maxItemsInRecentlyViewedList),
            settingsRepository.getSettingsFromLocalOrFallback()
        ) { recentlyViewed, settings ->
            recentlyViewed to settings
        }
    }

    fun insertRecentlyViewed(item: RecentlyViewedHolidayDetailEntity) {
        detailsDao.insert(item)
    }

    /**
     * If no entry matches the hotel id, the !! throws inside create and the Single errors, so
     * onErrorReturn tries the package id instead. Any DAO error takes the same fallback. A null
     * result there also ends in an error, which retrieveRecentlyViewedHolidayDetails catches.
     */
    private fun getRecentlyViewedForExtras(extras: HolidayDetailsExtras): Single<RecentlyViewedHolidayDetailEntity> {
        return Single.create { emitter: SingleEmitter<RecentlyViewedHolidayDetailEntity> ->
            val result = detailsDao.getById(extras.hotelId)
            emitter.onSuccess(result!!)
        }.onErrorReturn {
            detailsDao.getById(extras.packageId)
        }
    }

    /**
     * Looks up the recently viewed holiday for [extras] (by hotel id, falling back to package id).
     * If it has no short list extras yet, they are built from [extras] and [details] and the
     * entity is stored again. Emits [details].
     *
     * @param extras [HolidayDetailsExtras]
     * @param details [HolidayDetailsUiModel]
     */
    fun retrieveRecentlyViewedHolidayDetails(
        extras: HolidayDetailsExtras,
        details: HolidayDetailsUiModel
    ): Single<HolidayDetailsUiModel> {
        // This always emits the given details, never the entity. The entity is written only when
        // its short list extras are missing, so later views do not rewrite it. A holiday with no
        // entry (opened by its route, not from a list) has nothing to update.
        return getRecentlyViewedForExtras(extras)
            .doOnSuccess { entity ->
                if (entity.recentlyViewedShortListExtras == null) {
                    // copy builds a new entity with the extras, and that copy is passed to insert;
                    // the entity that was read is not modified.
                    entity.copy(
                        recentlyViewedShortListExtras = mapper.toShortListExtras(
                            extras = extras,
                            details = details
                        )
                    ).also { rw -> detailsDao.insert(rw) }
                }
            }.map { details }
            .onErrorReturnItem(details)
    }

    fun updateTimestamp(id: String, timestamp: Long) {
        detailsDao.updateTimestamp(id, timestamp)
    }

    /**
     * An unknown id makes the !! throw, so the Maybe signals an error rather than completing
     * empty.
     */
    fun getRecentById(id: String): Maybe<RecentlyViewedHolidayDetailEntity> {
        return Maybe.create { emitter: MaybeEmitter<RecentlyViewedHolidayDetailEntity> ->
            val result = detailsDao.getById(id)
            emitter.onSuccess(result!!)
        }
    }

    /**
     * The block runs through runInTransactionRx. If there is no entry for the id, or the entry has
     * no search form, it returns early and nothing is written.
     */
    fun removeRecentSearch(recentSearchId: String): Completable = database.runInTransactionRx {
        val recentlyViewed =
            detailsDao
                .getById(recentSearchId)
                ?.holidaySearchFormEntity ?: return@runInTransactionRx

        // This clears the date on the form object read from the DAO before that object is saved as
        // a recent search.
        recentlyViewed.departureDate = null

        // The form is inserted before the entry is deleted.
        recentSearchesDao.insertForm(recentlyViewed)
        detailsDao.deleteById(recentSearchId)
    }

    companion object {
        /**
         * This limit is passed to both observeRecent and getRecent.
         */
        private const val maxItemsInRecentlyViewedList = 6
    }
}
