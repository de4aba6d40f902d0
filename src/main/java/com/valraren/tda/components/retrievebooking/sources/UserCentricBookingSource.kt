/*
 * Adds a booking or looks up excursions over the travel API and stores the results locally. It
 * returns an identifier for the booking it found. For bookings, the API response is zipped with
 * the cached entity, the merged result is saved, and the first summary becomes the user's selected
 * booking. For excursions, mapped entities are inserted before the reservation code is matched.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingSource
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.UserSelectedBookingProvider
import com.valraren.tda.data.auth.marketresolver.Identifier
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import io.reactivex.Single

class UserCentricBookingSource(
    private val userCentricBookingDao: UserCentricBookingDao,
    private val tdaApi: TravelApiService,
    private val timeProvider: TimeProvider,
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
    private val excursionsMapper: ExcursionsBookingCentricMapper,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val countryProvider: CountryProvider
) : RetrieveBookingSource {

    /**
     * buildAddBookingRequest runs while the chain is assembled, so missing params throw from this
     * call rather than through the Single. An API error fails the whole Single before anything is
     * saved. toBookingIdentifier runs twice on the same response: once to set the selection, which
     * fires a change event, and once for the result.
     */
    override fun retrieveBooking(params: Map<String, String>): Single<Identifier> =
        tdaApi.addABookingSummary(params.buildAddBookingRequest())
            .zipWith(userCentricBookingDao.getBookingEntity(), BookingSummariesZipper)
            .doOnSuccess(::saveBookingSummaries)
            .map(SummariesResponseExtractor)
            .doOnSuccess { userSelectedBookingProvider.setUserSelectedBooking(it.toBookingIdentifier(), fireBookingChangedEvent = true) }
            .map { it.toBookingIdentifier() }

    override fun retrieveExcursion(params: Map<String, String>): Single<Identifier> {
        // Missing keys become empty strings, which fail the blank checks and give an error Single.
        val id = params["id"] ?: ""
        val surname = params["surname"] ?: ""
        return if (id.isNotBlank() && surname.isNotBlank()) {
            tdaApi.getExcursionsBookingSummaries(countryProvider.getCountryCode(), id, surname)
                .doOnSuccess {
                    // Every mapped entity is inserted even when no reservation code matches, so
                    // storage can change while the result is BookingList.
                    excursionsMapper.mapToEntities(it).forEach { entity ->
                        bookedExcursionsDao.insert(entity)
                    }
                }
                .map(ReservationCodeMatcher(id))
        } else {
            Single.error(IllegalStateException("Invalid arguments, cannot be empty"))
        }
    }

    /**
     * True only for null or zero length, so a whitespace-only param passes.
     */
    private fun String?.isNullOrEmpty(): Boolean {
        return this@isNullOrEmpty == null || this@isNullOrEmpty.isEmpty()
    }

    private fun Map<String, String?>.buildAddBookingRequest(): AddBookingSummaryRequest {
        this.run {
            val id = get("id")
            val username = get("username")
            val surname = get("surname")
            val departureDate = get("departureDate")

            // All four params are required; checking them first makes the non-null assertions
            // below safe to reach.
            if (id.isNullOrEmpty() || username.isNullOrEmpty() || surname.isNullOrEmpty() || departureDate.isNullOrEmpty()) {
                throw IllegalArgumentException("A required param for AddBooking missing!")
            }

            return AddBookingSummaryRequest(
                id!!,
                username!!,
                surname!!,
                departureDate!!
            )
        }
    }

    private fun saveBookingSummaries(bookingSummariesResponseAndEntity: BookingSummariesResponseAndEntity) {
        val bookingSummariesResponse = bookingSummariesResponseAndEntity.addBookingResponse
        val bookingSummaryEntity = bookingSummariesResponseAndEntity.cachedUserCentricBookingSummaries
        // Appends the new summaries to the cached ones, keeping the cached timestamp
        val updatedEntity = bookingSummariesResponse.bookingSummaries?.let {
            bookingSummaryEntity.copy(bookingSummaryEntity.bookingSummaries + it)
        } ?: bookingSummaryEntity
        // The save runs before the selected booking is set, so storage is updated first.
        userCentricBookingDao.replaceAll(updatedEntity)
    }

    private fun UserCentricBookingDao.getBookingEntity(): Single<UserCentricBookingEntity> =
        getAll().onErrorReturn {
            UserCentricBookingEntity(ArrayList(), timeProvider.currentTimeMillis())
        }

    private fun BookingSummariesResponse?.toBookingIdentifier(): BookingIdentifier {
        // Only the first summary counts. A null response, a null list or an empty list gives
        // BookingIdentifier.EMPTY.
        return this?.bookingSummaries?.firstOrNull()?.let { BookingIdentifier(it.bookingReference, it.reservationCode) }
            ?: BookingIdentifier.EMPTY
    }
}
