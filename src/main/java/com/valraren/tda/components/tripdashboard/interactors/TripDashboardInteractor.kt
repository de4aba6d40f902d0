/*
 * Loads the selected booking and then the trip dashboard data for it, as RxJava streams.
 * loadBookings runs the bookings loader, asks the booking provider to re-initialize the selected
 * booking, syncs that identifier into the session and reads its details, yielding a garda Booking.
 * That Booking is then the input for loadDashboard and loadWidgets, which each call their
 * repository and pass the response to a mapper. Checklist refresh and push-token registration
 * simply forward to their managers. Any guide-online data found on a loaded booking is pushed to
 * the shared observable as a side effect.
 */
package com.valraren.tda.components.tripdashboard.interactors

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.checklist.service.CheckListManager
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObservable
import com.valraren.tda.components.tripdashboard.booking.BookingsLoader
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardInteractorMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardWidgetsInteractorMapper
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardModelsWrapper
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardWidgetsModelsWrapper
import com.valraren.tda.components.tripdashboard.repository.TripDashboardRepository
import com.valraren.tda.components.tripdashboard.repository.TripDashboardWidgetsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.SessionUpdater
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.network.fcm.manager.PushNotificationTokenManager
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class TripDashboardInteractor(
    private val tripDashboardRepository: TripDashboardRepository,
    private val tripDashboardWidgetsRepository: TripDashboardWidgetsRepository,
    private val bookingProvider: BookingProvider,
    private val sessionUpdater: SessionUpdater,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val defaultCheckListManager: CheckListManager,
    private val pushNotificationTokenManager: PushNotificationTokenManager,
    private val bookingsLoader: BookingsLoader,
    private val dateUtils: DateHelper,
    private val guideOnlineUpdateObservable: GuideOnlineUpdateObservable,
    private val tripDashboardWidgetsInteractorMapper: TripDashboardWidgetsInteractorMapper,
    private val tripDashboardInteractorMapper: TripDashboardInteractorMapper
) {
    /**
     * Order matters here: andThen subscribes to reInitializeSelectedBooking only after the
     * bookings load completes. An error from the loader ends the chain before any selection,
     * session sync or detail read happens.
     */
    fun loadBookings(): Single<Booking> {
        return fetchBookings()
            .andThen(bookingProvider.reInitializeSelectedBooking())
            .flatMap { identifier ->
                loadBooking(identifier)
            }
    }

    fun updateChecklist(): Completable = defaultCheckListManager.refreshChecklist()

    fun registerPushToken(): Completable = pushNotificationTokenManager.registerToken()

    /**
     * bookingStatus is the status from the booking's error details, or an empty string when the
     * booking has no error, no details or no status.
     */
    fun loadDashboard(booking: Booking): Single<TripDashboardModelsWrapper> {
        return tripDashboardRepository.fetchTripDashboard(
            reservationCode = booking.reservationCode,
            bookingStatus = booking.error?.errorDetails?.bookingStatus.orEmpty()
        ).map { tripDashboardResponse ->
            tripDashboardInteractorMapper.mapToUiModels(booking, tripDashboardResponse)
        }
    }

    /**
     * Both dates are formatted with FORMAT_DATE. Hotel id and name come only from the first
     * accommodation, and are null when productDetails is absent or the list is empty.
     */
    fun loadWidgets(
        booking: Booking
    ): Single<TripDashboardWidgetsModelsWrapper> {
        return tripDashboardWidgetsRepository.fetchWidgets(
            reservationCode = booking.reservationCode,
            fromDate = dateUtils.formatDate(booking.startDate, TuiDateFormat.FORMAT_DATE),
            toDate = dateUtils.formatDate(booking.endDate, TuiDateFormat.FORMAT_DATE),
            hotelId = booking.productDetails?.accommodations?.firstOrNull()?.hotelId,
            hotelName = booking.productDetails?.accommodations?.firstOrNull()?.name
        ).map { response ->
            tripDashboardWidgetsInteractorMapper.mapResponse(response)
        }
    }

    /**
     * The session is synced with the identifier before the details are read. forceRefresh is
     * false, so the repository is not asked to refresh. The response is reduced to one garda
     * Booking, and its guideOnline value, when present, is published before the Single emits.
     */
    private fun loadBooking(identifier: BookingIdentifier): Single<Booking> {
        return sessionUpdater
            .syncSelectedBooking(identifier)
            .andThen(
                bookingDetailsRepository.getBookingById(
                    bookingRef = identifier.bookingReference,
                    reservationCode = identifier.reservationCode,
                    forceRefresh = false
                )
            )
            .map(GardaBookingMapper(identifier))
            .doOnSuccess { booking ->
                booking?.guideOnline?.let { gol ->
                    guideOnlineUpdateObservable.onGuideOnlineChanged(gol)
                }
            }
    }

    /**
     * Completes when the bookings loader completes; loadBookings waits on it before selecting a
     * booking.
     */
    private fun fetchBookings(): Completable = bookingsLoader.loadBookings()

    /**
     * Implemented as an RxJava Function so it can be passed straight to map, keeping the
     * identifier whose reservation code picks the booking.
     */
    private class GardaBookingMapper(
        private val identifier: BookingIdentifier
    ) : Function<BookingResponse, Booking> {

        // Picks the booking whose reservation code matches the identifier from the response's
        // garda data.
        override fun apply(it: BookingResponse): Booking {
            // A response without the booking fails the chain, as RxJava's map does on null.
            return it.garda.booking(identifier.reservationCode)!!
        }
    }
}
