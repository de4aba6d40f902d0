/*
 * Manages stored recently viewed excursions through a repository, a date helper and a location
 * resolver. Loading splits the stored entries into two lists by their dates. It writes the first
 * list back to the repository as a side effect and returns at most five entries from the second.
 * Saving first resolves the location name and then inserts a new entity stamped with the current
 * time. Nothing is inserted until the returned Completable is subscribed.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper
import com.valraren.tda.components.utils.ExcursionLocationHandler
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity

import io.reactivex.Completable
import io.reactivex.Single

internal class RecentlyViewedExcursionsInteractorImpl(
    private val repository: RecentlyViewedExcursionsRepository,
    private val dateHelper: DateHelper,
    private val excursionLocationHandler: ExcursionLocationHandler
) : RecentlyViewedExcursionsInteractor {

    companion object {
        /**
         * The maximum number of entries that loadRecentlyViewed returns.
         */
        private const val RECENTLY_VIEWED_LIMIT = 5
    }

    override fun loadRecentlyViewed(): Single<List<RecentlyViewedExcursionsEntity>> {

        return repository.getRecentlyViewedExcursions()
            .map { recentlyViewedExcursions ->
                val validRecentlyViewedExcursions = mutableListOf<RecentlyViewedExcursionsEntity>()
                val invalidRecentlyViewedExcursions = mutableListOf<RecentlyViewedExcursionsEntity>()

                // An entry goes to the second list when its parsed toDate is not past and either
                // toDate is present or its parsed fromDate is not past. Example: a toDate still in
                // the future sends the entry to the second list, and a past toDate sends it to the
                // first list.
                recentlyViewedExcursions.forEach { excursion ->
                    if (!dateHelper.isPast(dateHelper.parseDateOrNull(excursion.toDate, TuiDateFormat.FORMAT_DATE)) &&
                        (excursion.toDate != null || !dateHelper.isPast(dateHelper.parseDateOrNull(excursion.fromDate, TuiDateFormat.FORMAT_DATE)))) {
                        invalidRecentlyViewedExcursions.add(excursion)
                    } else {
                        validRecentlyViewedExcursions.add(excursion)
                    }
                }
                // The lists are paired so that doOnSuccess can insert the first list and the next
                // map can keep only the second. That map takes the first five entries in
                // repository order. An exception thrown by the insert turns the Single into an
                // error.
                validRecentlyViewedExcursions to invalidRecentlyViewedExcursions
            }
            .doOnSuccess { (valid) ->
                repository.insertExcursions(valid)
            }
            .map { (_, invalidRecentlyViewedExcursions) ->
                invalidRecentlyViewedExcursions.take(RECENTLY_VIEWED_LIMIT)
            }
    }

    override fun findByExcursionId(excursionId: String): Single<RecentlyViewedExcursionsEntity> {
        return repository.getExcursionById(excursionId)
    }

    override fun saveRecentlyViewed(
        data: RecentlyViewedExcursionsDTO
    ): Completable {
        // The stored location is the resolved name, not data.location. If resolution errors, the
        // Completable fails and no insert happens.
        return excursionLocationHandler.resolveLocation(data.location)
            .flatMapCompletable { locationName ->
                Completable.fromAction {
                    // Completable.fromAction defers this insert to subscription and reports a
                    // thrown exception as onError. Latitude and longitude are null when no
                    // coordinates are given.
                    repository.insertExcursion(
                        RecentlyViewedExcursionsEntity(
                            excursionId = data.excursionId,
                            timestamp = dateHelper.currentTimeMillis(),
                            title = data.title,
                            hotelId = data.hotelId,
                            hotelName = data.hotelName,
                            fromDate = data.fromDate,
                            toDate = data.toDate,
                            cityId = data.cityId,
                            venueId = data.venueId,
                            latitude = data.coordinates?.latitude,
                            longitude = data.coordinates?.longitude,
                            reservationCode = data.reservationCode,
                            imageUrl = data.imageUrl,
                            location = locationName
                        )
                    )
                }
            }
    }
}
