/*
 * Keeps the excursion search form in local storage and turns it into search request data. Every
 * read goes through filterPastDates, which drops both dates when the start date is past, so
 * neither the LiveData nor the one-shot Single hands out such dates. getSearchRequest picks the id
 * field by destination type, or reads stored coordinates for the current location. Any failure,
 * including a missing type, yields a default SearchRequestData. saveWhereTo acts only while the
 * stored destination is the current location.
 */
package com.valraren.tda.components.search.excursion.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import app.util.date.DateHelper

import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepository
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.Date

internal class ExcursionSearchFormInteractorImpl (
    private val locationRepository: ExcursionSearchLocationRepository,
    private val excursionSearchFormDao: ExcursionSearchFormDao,
    private val locationDao: LocationDao,
    private val dateUtils: DateHelper
) : ExcursionSearchFormInteractor {

    // ------  SAVING -----
    override fun saveDates(dateFrom: Date?, dateTo: Date?) = Completable.fromAction {
        // Dates are stored as given; filtering of past dates happens only on read.
        excursionSearchFormDao.updateOrInsertDates(dateFrom, dateTo)
    }

    /**
     * Only applies when the stored destination is the current location.
     * */
    override fun saveWhereTo(whereToValue: String): Completable = getSearchFormEntity().filter(CurrentLocationPredicate).flatMapCompletable {
        // If the stored type is not the current location, the filter yields no item and the
        // Completable completes without writing or fetching. Otherwise the title is written first,
        // then the current location is fetched with false and its value discarded.
        saveCurrentLocation(whereToValue).andThen(locationRepository.fetchCurrentLocation(false).ignoreElement())
    }


    // -----  OBSERVING ------
    override fun getSearchFormLive(): LiveData<ExcursionsSearchFormEntity> =
        Transformations.map(excursionSearchFormDao.observeForm()) { entity ->
            entity?.filterPastDates() ?: ExcursionsSearchFormEntity()
        }

    // -----  FETCHING -----
    override fun getSearchFormEntity(): Single<ExcursionsSearchFormEntity> =
        excursionSearchFormDao.getForm().map { it.filterPastDates() }

    /**
     * For example, type VENUE with placeId "42" gives a request where venueId is "42" and the
     * form's dates are copied; no other id argument is passed.
     */
    override fun getSearchRequest(): Single<SearchRequestData> = getSearchFormEntity().flatMap {
        when(it.type) {
            DestinationType.CITY -> Single.just(SearchRequestData(
                cityId = it.placeId,
                fromDate = it.dateFrom,
                toDate = it.dateTo
            ))
            DestinationType.VENUE -> Single.just(SearchRequestData(
                venueId = it.placeId,
                fromDate = it.dateFrom,
                toDate = it.dateTo
            ))
            DestinationType.EXCURSION -> Single.just(SearchRequestData(
                excursionId = it.placeId,
                fromDate = it.dateFrom,
                toDate = it.dateTo
            ))
            DestinationType.CURRENT_LOCATION -> getLocationSearchRequest(it.dateFrom, it.dateTo)
            // Thrown inside flatMap, so it turns into an error signal that
            // EmptySearchRequestFallback replaces with a default request.
            null -> throw IllegalArgumentException("Invalid type!! We need a valid type to prepare the data to make a search request)")
        }
    }.onErrorResumeNext(EmptySearchRequestFallback)

    private fun getLocationSearchRequest(fromDate: Date?, toDate: Date?): Single<SearchRequestData> {
        // The dates come from the already filtered form; only the coordinates come from the
        // location table. An error from getLocation also ends in the default fallback.
        return locationDao.getLocation().map(LocationToSearchRequestMapper(fromDate, toDate))
    }

    private fun ExcursionsSearchFormEntity.filterPastDates(): ExcursionsSearchFormEntity{
        // Only dateFrom is tested. A start of yesterday with an end next week clears both dates,
        // while a start of tomorrow keeps both whatever dateTo is.
        return if (dateFrom.isPastDate()){
            ExcursionsSearchFormEntity(
                this.placeId,
                this.title,
                this.hint,
                this.type,
                null,
                null
            )
        } else {
            this
        }
    }

    /**
     * A date is past only when isBeforeToday holds and isToday does not; null is never past.
     */
    private fun Date?.isPastDate() = this?.let{
        (dateUtils.isBeforeToday(it) && !dateUtils.isToday(dateThen = it))
    } ?: false

    private fun saveCurrentLocation(currentLocation: String): Completable = Completable.fromAction {
        // Clears placeId and hint so no id from an earlier city, venue or excursion choice
        // remains; the given text becomes the title.
        excursionSearchFormDao.updatePlace(
            placeId = null,
            title = currentLocation,
            hint = null,
            type = DestinationType.CURRENT_LOCATION
        )
    }

    private object EmptySearchRequestFallback : Function<Throwable, SingleSource<SearchRequestData>> {
        /**
         * Default-constructed request, used for every failure in getSearchRequest.
         */
        override fun apply(it: Throwable): SingleSource<SearchRequestData> = Single.just(SearchRequestData())
    }
    private object CurrentLocationPredicate: Predicate<ExcursionsSearchFormEntity> {
        override fun test(it: ExcursionsSearchFormEntity): Boolean {
            return it.type == DestinationType.CURRENT_LOCATION
        }
    }
    private class LocationToSearchRequestMapper(
        private val fromDate: Date?,
        private val toDate: Date?
    ) : Function<LocationEntity, SearchRequestData> {
        override fun apply(it: LocationEntity): SearchRequestData {
            return SearchRequestData(
                coordinates = Coordinates(it.latitude, it.longitude),
                fromDate = fromDate,
                toDate = toDate
            )
        }
    }

    override fun clearSearchForm() = Completable.fromAction {
        // Deferred like the saves: nothing is cleared until the Completable is subscribed.
        excursionSearchFormDao.clearForm()
    }
}
