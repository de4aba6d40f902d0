/*
 * Assembles the data for the highlights screen by pairing homecard highlights from
 * HighlightsRepository with booking details from BookingDetailsRepository. Both halves run on the
 * IO scheduler and are joined with Single.zip into a HighlightsModel. observeDataSources is the
 * main entry point: without forceRefresh it emits a model built from the provider's selected
 * booking and then one built from the network path, and with forceRefresh it emits only the
 * network one. The highlights that feed each HighlightsModel have their GOL card visibility
 * adjusted where a reservation is known, and then pass through searchHomecardsRuleSet.
 */
package com.valraren.tda.components.highlights.interactors

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.notifyMessages
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.highlights.HighlightsModel
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.highlights.viewmodels.HighlightsBookingDataContainer
import com.valraren.tda.components.highlights.withAdjustedGolCardVisibility
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObservable
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.models.api.booking.bookingIdentifier
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Holds only injected vals and no mutable state, so each method builds a fresh Rx chain from its
 * collaborators.
 */
@Suppress("TooManyFunctions")
class HighlightsInteractor(
    private val highlightsRepository: HighlightsRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val bookingProvider: BookingProvider,
    private val countryProvider: CountryProvider,
    private val schedulerProvider: SchedulerProvider,
    private val dateUtils: DateHelper,
    private val searchHomecardsRuleSet: SearchHomecardsRuleSet,
    private val guideOnlineUpdateObservable: GuideOnlineUpdateObservable
) {

    fun invalidateReservation(reservationCode: String?) {
        highlightsRepository.requestHomecards(reservationCode)
    }

    fun loadHighlights(forceRefresh: Boolean): Single<GetHighlightsResponseWrapper> {
        // Fetches highlights without a reservation code, so the result is tied to no booking; the
        // client is the country code read when this method is called.
        return highlightsRepository.getHighlights(
            reservationCode = null,
            forceRefresh = forceRefresh,
            client = countryProvider.getCountryCode()
        )
    }

    /**
     * Searches the response's garda data by the container's reservation code first, and by its
     * booking reference only when that first lookup yields null.
     */
    fun resolveBooking(bookingDataContainer: HighlightsBookingDataContainer?): Booking? =
        bookingDataContainer?.bookingByIdResponse?.garda.booking(reservationCode = bookingDataContainer?.reservationCode)
            ?: bookingDataContainer?.bookingByIdResponse?.garda.booking(reservationCode = bookingDataContainer?.bookingReference)

    fun getBookingStatusAndEndDate(
        bookingIdentifier: BookingIdentifier
    ): Single<Pair<String, String>> {
        // Errors are swallowed by the onErrorReturn below, so getHighlightsForBooking never fails
        // because of this lookup. A missing status or end date becomes "", so a response with no
        // error and an end date yields "" paired with the formatted date.
        return bookingDetailsRepository.getBookingForIdentifier(bookingIdentifier)
            .map {
                val reservationStatus = it.error?.errorDetails?.bookingStatus.orEmpty()
                val endDate = it.endDate?.let { endDate ->
                    dateUtils.formatDate(
                        endDate,
                        TuiDateFormat.FORMAT_DATE
                    )
                }.orEmpty()
                reservationStatus to endDate
            }
            .onErrorReturn { "" to "" } // Return empty strings on error
    }

    fun buildHighlightsModel(
        reservationCode: String?,
        shouldDisplayGolHomeCard: Boolean
    ): Single<HighlightsModel> {
        // Each source subscribes on the IO scheduler, so the two requests are not serialized on
        // the caller's thread.
        val highlights = loadHighlightsByReservation(reservationCode, shouldDisplayGolHomeCard)
            .subscribeOn(schedulerProvider.getIoScheduler())

        val bookingSingle: Single<Booking> = getSelectedBooking()
            .subscribeOn(schedulerProvider.getIoScheduler())

        // If either source fails, including getSelectedBooking when nothing is selected, the zip
        // fails and onErrorReturnItem replaces the result with HighlightsModel.empty(), so this
        // Single never emits an error.
        return Single.zip(
            highlights,
            bookingSingle,
            BiFunction { highlightsResponseWrapper: GetHighlightsResponseWrapper, selectedBooking: Booking ->
                HighlightsModel(
                    booking = selectedBooking,
                    highlightsResponse = highlightsResponseWrapper
                )
            }
        ).onErrorReturnItem(
            HighlightsModel.empty()
        )
    }

    /**
     * A null code means no reservation, so anonymous highlights are used and the GOL card flag is
     * ignored. Otherwise the reservation's highlights get their GOL visibility adjusted. Either
     * way, the result then passes through the homecard rules.
     */
    private fun loadHighlightsByReservation(
        reservationCode: String?,
        shouldDisplayGolHomeCard: Boolean
    ): Single<GetHighlightsResponseWrapper> =
        (
            if (reservationCode == null) {
                highlightsRepository.getAnonymousHighlights()
            } else {
                highlightsRepository.getReservationHighlights(
                    reservationCode = reservationCode
                ).map { wrappedResponse ->
                    shouldDisplayGolHomeCard
                        .let(wrappedResponse::withAdjustedGolCardVisibility)
                }
            }
            ).applyHomecardsRules()

    fun getSelectedBooking(): Single<Booking> {
        // A missing selection returns an error Single without querying the repository.
        val selectedBooking = bookingProvider.getSelectedBooking()
            ?: return Single.error(Throwable("Selected booking must not be null"))

        return bookingDetailsRepository.getBookingForIdentifier(selectedBooking)
    }

    fun loadHighlightsForBooking(
        bookingIdentifier: BookingIdentifier,
        forceRefresh: Boolean,
        shouldDisplayGolHomeCard: Boolean
    ): Single<GetHighlightsResponseWrapper> {
        // An empty identifier falls back to the reservation-less highlights, which skip the GOL
        // adjustment.
        return if (!bookingIdentifier.isEmpty()) {
            getHighlightsForBooking(bookingIdentifier, forceRefresh)
                .map { wrappedResponse ->
                    shouldDisplayGolHomeCard
                        .let(wrappedResponse::withAdjustedGolCardVisibility)
                }
        } else {
            loadHighlights(forceRefresh)
        }
    }

    fun getHighlightsForBooking(
        bookingIdentifier: BookingIdentifier,
        forceRefresh: Boolean
    ): Single<GetHighlightsResponseWrapper> =
        getBookingStatusAndEndDate(bookingIdentifier)
            .flatMap {
                // This request starts only after the status and end-date lookup emits, and both
                // values of that pair are passed through orNullIfEmpty.
                highlightsRepository.getHighlights(
                    reservationCode = bookingIdentifier.reservationCode,
                    forceRefresh = forceRefresh,
                    client = countryProvider.getCountryCode(),
                    channel = it.first.orNullIfEmpty(),
                    brand = it.second.orNullIfEmpty()
                )
            }

    /**
     * Unlike buildHighlightsModel, this method replaces no errors, so a failed highlights or
     * booking request fails the whole Single. A blank reservation code gives an empty Optional, so
     * resolveBooking then receives null.
     */
    fun getNetworkData(
        bookingIdentifier: BookingIdentifier,
        shouldDisplayGolHomeCard: Boolean,
        forceRefresh: Boolean
    ): Single<HighlightsModel> {
        val getHighlights: Single<GetHighlightsResponseWrapper> =
            loadHighlightsWithRules(
                bookingIdentifier,
                forceRefresh,
                shouldDisplayGolHomeCard
            ).subscribeOn(schedulerProvider.getIoScheduler())

        val bookingDataContainer: Single<Optional<HighlightsBookingDataContainer>> =
            getBookingDataContainer(
                bookingIdentifier
            ).subscribeOn(schedulerProvider.getIoScheduler())

        return Single.zip(
            getHighlights,
            bookingDataContainer,
            BiFunction {
                highlightsResponse: GetHighlightsResponseWrapper,
                bookingOptional: Optional<HighlightsBookingDataContainer> ->
                HighlightsModel(
                    booking = resolveBooking(bookingOptional.data),
                    highlightsResponse = highlightsResponse
                )
            }
        )
    }

    /**
     * In both callers these rules run after the GOL card adjustment.
     */
    private fun Single<GetHighlightsResponseWrapper>.applyHomecardsRules(): Single<GetHighlightsResponseWrapper> = this
        .flatMap(searchHomecardsRuleSet::applyInterceptors)

    fun observeDataSources(
        bookingIdentifier: BookingIdentifier,
        shouldDisplayGolHomeCard: Boolean,
        forceRefresh: Boolean
    ): Observable<HighlightsModel> {
        // In the other branch, concatArrayDelayError subscribes to the network source only after
        // the first model completes, and it holds any error until both sources have run. Because
        // buildHighlightsModel never errors, any error there comes from getNetworkData and arrives
        // after the first model has been emitted.
        return if (forceRefresh) {
            getNetworkData(
                bookingIdentifier,
                shouldDisplayGolHomeCard,
                forceRefresh
            ).toObservable()
        } else {
            // Emit the locally built model first, then the network result
            Observable.concatArrayDelayError(
                buildHighlightsModel(
                    reservationCode = bookingIdentifier.reservationCode,
                    shouldDisplayGolHomeCard = shouldDisplayGolHomeCard
                ).toObservable(),
                getNetworkData(bookingIdentifier, shouldDisplayGolHomeCard, forceRefresh).toObservable()
            )
        }
    }

    private fun loadHighlightsWithRules(
        bookingIdentifier: BookingIdentifier,
        forceRefresh: Boolean,
        shouldDisplayGolHomeCard: Boolean
    ): Single<GetHighlightsResponseWrapper> =
        loadHighlightsForBooking(
            bookingIdentifier = bookingIdentifier,
            forceRefresh = forceRefresh,
            shouldDisplayGolHomeCard = shouldDisplayGolHomeCard
        )
            .applyHomecardsRules()

    fun getBookingDataContainer(
        bookingIdentifier: BookingIdentifier
    ): Single<Optional<HighlightsBookingDataContainer>> {
        // A blank reservation code skips the network call and yields an empty Optional.
        return if (bookingIdentifier.reservationCode.isBlank()) {
            Single.just(Optional.empty())
        } else {
            bookingDetailsRepository.getBookingById(
                bookingRef = bookingIdentifier.bookingReference,
                reservationCode = bookingIdentifier.reservationCode
            )
                .notifyMessages(
                    reservationCode = bookingIdentifier.reservationCode,
                    guideOnlineUpdateObservable = guideOnlineUpdateObservable
                )
                .map {
                    // The container's reference and code are read from the response's garda data
                    // instead of being copied from the request identifier, so resolveBooking
                    // matches them against the returned data.
                    val currentBookingIdentifier = it.garda.bookingIdentifier()
                    Optional(
                        HighlightsBookingDataContainer(
                            bookingReference = currentBookingIdentifier.bookingReference,
                            reservationCode = currentBookingIdentifier.reservationCode,
                            bookingByIdResponse = it
                        )
                    )
                }
        }
    }
}
