/*
 * Resolves bookings and their parent Garda from a local DAO cache and the travel API, chaining
 * RxJava Singles with onErrorResumeNext so that a failure at one source falls through to the next.
 * Reads try the full cached Garda by booking reference, then a single stored booking by
 * reservation code, then the network. A network success is written back through
 * saveBookingResponse before the response is emitted. A cached booking counts only when
 * hasBookingDetails finds product data, and a cached cancelled booking is returned without calling
 * the API.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import app.system.requireNonNullOrThrow
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.compkit.extensions.isBookingCanceledError
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.models.api.booking.bookingIdentifier
import com.valraren.tda.data.models.api.booking.isCancelled
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import io.reactivex.Single

/**
 * Handles network and local database requests and caching
 */
class BookingDetailsRepository(
    private val tdaApi: TravelApiService,
    private val bookingMapper: BookingMapper,
    private val gardaDao: GardaDao
) {

    /**
     * The result comes from the first source that has the requested booking: the cached Garda by
     * reference, then the stored booking alone, then the network.
     */
    fun getBooking(bookingReference: String, reservationCode: String): Single<Booking> =
        getSingleGarda(bookingReference)
            .map { garda ->
                if (garda.booking(reservationCode) == null) throw IllegalStateException("Cached Garda not available.")
                garda
            }
            .onErrorResumeNext {
                getLocalGarda(bookingReference, reservationCode)
                    .onErrorResumeNext {
                        // Runs last with forceRefresh true, so a network failure that is not a
                        // cancellation is emitted instead of going back to the database.
                        getBookingGarda(bookingReference, reservationCode)
                    }
            }
            .map { it.booking(reservationCode) }

    /**
     * Goes through getBookingById, so a cached cancelled booking still wins over the network; a
     * response without a Garda fails at the non-null assertion.
     */
    private fun getBookingGarda(bookingRef: String, reservationCode: String): Single<Garda> =
        getBookingById(bookingRef, reservationCode, true)
            .map { it.garda!! }
            .onErrorResumeNext {
                // Any error is rewrapped as a plain Throwable carrying only the message, so its
                // original type and cause are not kept.
                Single.error(Throwable(it.message))
            }

    private fun getSingleGarda(bookingRef: String): Single<Garda> =
        gardaDao.getGardaByBookingReference(bookingRef)
            .map {
                // Rebuilds the domain Garda from the stored Garda row plus its mapped booking
                // rows.
                Garda(it.garda.bookingReference, it.garda.status, bookingMapper.toBookings(it.bookings))
            }

    private fun getSingleCachedGarda(bookingRef: String): Single<Garda> =
        gardaDao.getGardaByBookingReference(bookingRef)
            .map {
                val garda = it.garda
                Garda(garda.bookingReference, garda.status, bookingMapper.toBookings(it.bookings))
            }

    /**
     * Wraps the one stored booking in a Garda under the caller's booking reference; no status is
     * passed, so the Garda default applies.
     */
    private fun getLocalGarda(bookingRef: String, reservationCode: String): Single<Garda> =
        gardaDao.getBookingAsyncByReservationCode(reservationCode)
            .map { Garda(bookingRef, bookings = listOf(bookingMapper.toBooking(it))) }

    /**
     * Returns the database copy only when it exists, has details and is cancelled. For example, a
     * cached booking that is still active fails the check and is fetched from the network.
     */
    fun getBookingById(
        bookingRef: String,
        reservationCode: String,
        forceRefresh: Boolean = false
    ): Single<BookingResponse> =
        getCachedCanceledBooking(bookingRef, reservationCode)
            .onErrorResumeNext { e ->
                getFromNetworkAndSave(bookingRef, reservationCode, forceRefresh)
            }

    /**
     * Fetches the booking from the network and stores it, without reading the cache first (the
     * trip screens' refresh). forceRefresh is false unless given.
     */
    fun getFromNetworkAndSave(
        bookingRef: String,
        reservationCode: String,
        forceRefresh: Boolean = false
    ): Single<BookingResponse> =
        fetchBookingFromNetwork(reservationCode)
            .onErrorResumeNext { network ->
                when {
                    network.isBookingCanceledError() -> refreshBookingAfterError(network, reservationCode)     // store the error on the cached booking and read it back
                    forceRefresh -> Single.error(network)                                                       // explicit refresh always propagates the network error
                    else -> getBookingOrFail(network, bookingRef, reservationCode)
                }
            }

    /**
     * doOnSuccess saves before downstream sees the response; if saving throws, the Single fails
     * and the error goes through the same when block as a network error.
     */
    private fun fetchBookingFromNetwork(reservationCode: String): Single<BookingResponse> =
        tdaApi.getBookingById(reservationCode)
            .doOnSuccess { bookingResponse -> saveBookingResponse(bookingResponse, reservationCode) }

    private fun getCachedCanceledBooking(bookingRef: String, reservationCode: String): Single<BookingResponse> {
        return getBookingFromDatabase(bookingRef, reservationCode)
            .map { bookingByIdResponse ->
                val booking = bookingByIdResponse.garda.booking(reservationCode)
                // A missing booking and an active booking are both turned into errors, which is
                // what sends getBookingById to the network.
                if (booking == null || !booking.isCancelled()) {
                    throw IllegalStateException("Booking is not cancelled. Make API call to get up to date data")
                }
                bookingByIdResponse
            }
    }

    /**
     * Narrows the cached Garda to the single requested booking and keeps the Garda status.
     */
    private fun getBookingFromDatabase(bookingReference: String, reservationCode: String): Single<BookingResponse> =
        getSingleCachedGarda(bookingReference)
            .map { garda ->
                val booking = garda.booking(reservationCode)
                if (booking != null && booking.hasBookingDetails()) {
                    BookingResponse(Garda(bookingReference, bookings = listOf(booking), status = garda.status))
                } else {
                    throw IllegalStateException("Local booking has not details")
                }
            }

    /**
     * Fallback for a failed, unforced fetch: stored data is used if it has details, otherwise the
     * network error, not the database error, reaches the caller.
     */
    private fun getBookingOrFail(
        networkError: Throwable,
        bookingRef: String,
        reservationCode: String
    ): Single<BookingResponse> =
        getBookingFromDatabase(bookingRef, reservationCode)
            .onErrorResumeNext { Single.error(networkError) }

    /**
     * Writes the error onto the stored booking, then re-reads it with the entity's own reference
     * and code, so the result passes the same details check.
     */
    private fun refreshBookingAfterError(network: Throwable, reservationCode: String): Single<BookingResponse> =
        updateBookingStatus(network, reservationCode)
            .flatMap { getBookingFromDatabase(it.bookingReference, it.reservationCode) }

    /**
     * The updated entity is stored before it is emitted; a missing stored booking fails the
     * Single.
     */
    fun updateBookingStatus(throwable: Throwable, reservationCode: String): Single<BookingEntity> =
        gardaDao.getBookingAsyncByReservationCode(reservationCode)
            .map { mapErrorToEntity(it, throwable) }
            .doOnSuccess { gardaDao.updateBookings(it) }

    // Rethrows the original error unless it is a network error with error details
    private fun mapErrorToEntity(bookingEntity: BookingEntity, throwable: Throwable): BookingEntity {
        val networkError = requireNonNullOrThrow(throwable as? NetworkErrorModel, throwable)
        val errorDetails = requireNonNullOrThrow(networkError.errorDetails, throwable)
        return bookingMapper.withError(bookingEntity, errorDetails, networkError.message.orEmpty(), networkError.cta)
    }

    /**
     * Saves nothing when the response has no Garda. A stored booking that already has details is
     * updated in place for this reservation code only; otherwise the whole Garda and all its
     * bookings are inserted.
     */
    private fun saveBookingResponse(bookingResponse: BookingResponse, reservationCode: String) {
        bookingResponse.garda?.run {
            gardaDao.getBookingByReservationCode(reservationCode)?.takeIf { it.hasEntityDetails() }
                ?.let { gardaDao.updateBookings(bookingMapper.updateFromNetwork(it, this.booking(reservationCode))) }
                ?: run {
                    gardaDao.insertGardaWithBookings(
                        toGardaEntity(this),
                        bookingMapper.toBookingEntities(bookings, bookingRef)
                    )
                }
        }
    }

    /**
     * Only the reference and status are copied to the new row; bookings are inserted separately
     * alongside it.
     */
    private fun toGardaEntity(garda: Garda) = GardaEntity().apply {
        bookingReference = garda.bookingRef
        status = garda.status
    }

    /**
     * The input is first read as a booking reference. Inside that Garda it is also tried as a
     * reservation code, falling back to the Garda's own identifier. If no Garda is cached, it is
     * looked up as a reservation code. Example: for a reservation code with no Garda row under
     * that value, the error branch returns that booking's reference and code.
     */
    fun getBookingIdentifier(bookingIdentifierString: String): Single<BookingIdentifier> =
        getSingleCachedGarda(bookingIdentifierString)
            .map { cachedGarda ->
                cachedGarda.booking(bookingIdentifierString)?.let {
                    BookingIdentifier(cachedGarda.bookingRef, it.reservationCode)
                } ?: cachedGarda.bookingIdentifier()
            }
            .onErrorResumeNext { error ->
                gardaDao.getBookingByReservationCode(bookingIdentifierString)?.let {
                    Single.just(BookingIdentifier(it.bookingReference, it.reservationCode))
                } ?: Single.error(error)
            }

    /**
     * An empty cached Garda yields false without trying the reservation code, because only errors
     * reach the fallback; any error left over also becomes false.
     */
    fun hasBookingByIdentifier(bookingIdentifier: BookingIdentifier): Single<Boolean> =
        hasCachedGarda(bookingIdentifier.bookingReference)
            .onErrorResumeNext { hasBookingByReservationCode(bookingIdentifier.reservationCode) }
            .onErrorReturn { false }

    private fun hasCachedGarda(bookingReference: String): Single<Boolean> =
        getSingleCachedGarda(bookingReference).map { it.bookings.isNotEmpty() }

    /**
     * Needs the stored booking to have details, not just exist.
     */
    private fun hasBookingByReservationCode(reservationCode: String): Single<Boolean> {
        return gardaDao.getBookingAsyncByReservationCode(reservationCode)
            .map { it.hasEntityDetails() }
            .onErrorReturn { false }
    }

    /**
     * Maps the entity to a Booking so that entities and domain bookings share one details check.
     */
    private fun BookingEntity.hasEntityDetails(): Boolean = bookingMapper.toBooking(this).hasBookingDetails()

    /**
     * True if any listed section has content; only the first transport and the first accommodation
     * are checked. A booking with only insurances passes, and one without productDetails fails.
     */
    private fun Booking.hasBookingDetails() =
        !this.productDetails?.extras.isNullOrEmpty() ||
            this.productDetails?.transports?.firstOrNull()?.flightDetails != null ||
            !this.productDetails?.accommodations?.firstOrNull()?.infoSections.isNullOrEmpty() ||
            !this.productDetails?.accommodations?.firstOrNull()?.infoList.isNullOrEmpty() ||
            !this.productDetails?.accommodations?.firstOrNull()?.rooms.isNullOrEmpty() ||
            !this.productDetails?.insurances.isNullOrEmpty()

    /**
     * Reads only local data, never the network: the cached Garda first, then the stored booking by
     * reservation code.
     */
    fun getBookingForIdentifier(bookingIdentifier: BookingIdentifier): Single<Booking> =
        getSingleCachedGarda(bookingIdentifier.bookingReference)
            .map { cachedGarda ->
                cachedGarda.booking(bookingIdentifier.reservationCode)
                    ?: throw IllegalStateException("Cached Garda not available.")
            }
            .onErrorResumeNext {
                gardaDao.getBookingAsyncByReservationCode(bookingIdentifier.reservationCode)
                    .map { bookingMapper.toBooking(it) }
            }

}
