/*
 * Loads a booking and pulls out the hotel stays (accommodations) the screens need, then builds the
 * hotel tabs and their content. The tab path is: resolve the booking identifier, fetch the
 * booking, ask the check-in repository for availability using the lead surname, the formatted
 * start date and the hotel id, then map the booking and availability into tabs. Each public Single
 * ends in onErrorReturn, so a failure from the booking or availability sources arrives as an empty
 * list or map rather than an error.
 */
package com.valraren.tda.components.hotel.interactors

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.hotel.entities.HotelCheckInAvailability
import com.valraren.tda.components.hotel.mapper.HotelTabDataMapper
import com.valraren.tda.components.hotel.mapper.HotelTabsMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

@Suppress("LONG_PARAMETER_LIST")
class HotelInteractor(
    settingsRepository: SettingsRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val hotelTabsMapper: HotelTabsMapper,
    private val hotelTabDataMapper: HotelTabDataMapper,
    private val accommodationUtils: AccommodationUtils,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val dateUtils: DateHelper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    /**
     * Has two fallbacks: the inner one catches a failed booking fetch, and the outer one catches a
     * failed identifier lookup. Both give an empty list.
     */
    fun loadAccommodations(reservationCode: String?): Single<List<Accommodation>> {
        return fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                bookingDetailsRepository.getBooking(bookingIdentifier.bookingReference, bookingIdentifier.reservationCode)
                    .map(AccommodationsExtractor)
                    .onErrorReturn(AccommodationsErrorFallback)
            }
            .onErrorReturn(AccommodationsListFallback)
    }

    // Prefers the accommodation matching the item id, otherwise falls back to the first one.
    fun findAccommodation(booking: Booking, itemId: String?): Accommodation? {
        // Returns null when the booking has no product details or accommodations, or when the list
        // is empty. Kotlin's nullable equals treats two nulls as equal, so a null itemId matches
        // an accommodation whose serviceId is null.
        return booking.productDetails?.accommodations
            ?.let { accommodations ->
                accommodations.firstOrNull { itemId.equals(it.serviceId, ignoreCase = true) }
                    ?: accommodations.firstOrNull()
            }
    }

    fun resolveItemId(itemId: String?, accommodations: List<Accommodation>): String {
        // Null and "" are both treated as absent. The first accommodation's unique data id is used
        // then, or "" when there are no accommodations.
        return if (itemId.isNullOrEmpty()) {
            accommodations.firstOrNull()?.let(accommodationUtils::getUniqueDataId) ?: ""
        } else {
            itemId
        }
    }

    /**
     * Null when no accommodation is found; the result is passed on as the availability request's
     * cmdId.
     */
    fun resolveHotelId(booking: Booking, itemId: String?): String? {
        return findAccommodation(booking, itemId)?.hotelId
    }

    fun formatStartDate(booking: Booking, itemId: String?): String {
        // Gives "" when no accommodation is found, so the availability request still gets a
        // non-null arrival date.
        return findAccommodation(booking, itemId)?.let { accommodation ->
            dateUtils.formatDate(accommodation.startDate, TuiDateFormat.FORMAT_DATE)
        }.orEmpty()
    }

    fun getLeadSurname(booking: Booking): String {
        // Uses the first passenger as the lead; gives "" when the passenger list is null or empty.
        return booking.passengers?.firstOrNull()?.surname.orEmpty()
    }

    fun loadTabContent(bookingIdentifier: BookingIdentifier, itemId: String?): Single<Map<TabViewModel, TabContentMappedData>> {
        // Availability is requested only after the booking arrives, because its surname, arrival
        // date and hotel id come from the booking. The zip carries the same booking forward so the
        // mapping step gets both values together.
        return bookingDetailsRepository.getBooking(bookingIdentifier.bookingReference, bookingIdentifier.reservationCode)
            .flatMap { booking ->
                Single.zip(
                    Single.just(booking),
                    hotelCheckInRepository.fetchAvailability(
                        bookingId = bookingIdentifier.reservationCode,
                        leadPaxLastName = getLeadSurname(booking),
                        arrivalDate = formatStartDate(booking, itemId),
                        cmdId = resolveHotelId(booking, itemId)
                    ),
                    BookingAvailabilityPairer
                )
            }
            .map { (cachedBooking, hotelCheckIn) ->
                val accommodations = cachedBooking.productDetails?.accommodations ?: listOf()
                // The same resolved id drives both which tabs exist and what each tab holds. With
                // itemId null and accommodations [A, B], this is A's unique data id.
                val resolvedItemId = resolveItemId(itemId, accommodations)
                // associate keeps the last entry for equal keys, so two equal tabs would leave
                // only one map entry.
                val tabs = hotelTabsMapper.getTabs(resolvedItemId, accommodations).associate { tab ->
                    tab to hotelTabDataMapper.mapTabContent(tab.tag,
                        resolvedItemId,
                        cachedBooking,
                        accommodations,
                        hotelCheckIn
                    )
                }
                tabs
            }
            .onErrorReturn(EmptyTabsErrorFallback)
    }

    fun loadTabContentByReservation(
        reservationCode: String?, itemId: String?): Single<Map<TabViewModel, TabContentMappedData>> {
        // loadTabContent already swallows its own errors, so this fallback mainly covers a failed
        // identifier lookup.
        return fetchBookingIdentifier(reservationCode)
            .flatMap { bookingIdentifier ->
                loadTabContent(bookingIdentifier, itemId)
            }
            .onErrorReturn(EmptyTabsFallback)
    }

    /**
     * Stateless singleton operators; each call reuses the same instance instead of building a new
     * lambda.
     */
    private object AccommodationsExtractor : Function<Booking, List<Accommodation>> {
        override fun apply(booking: Booking): List<Accommodation> {
            return booking.productDetails?.accommodations ?: emptyList()
        }
    }

    /**
     * Used inside the flatMap, so it handles only a failed getBooking.
     */
    private object AccommodationsErrorFallback : Function<Throwable, List<Accommodation>> {
        override fun apply(it: Throwable): List<Accommodation> = emptyList()
    }

    /**
     * Outer fallback; catches a failure from fetchBookingIdentifier.
     */
    private object AccommodationsListFallback : Function<Throwable, List<Accommodation>> {
        override fun apply(it: Throwable): List<Accommodation> = emptyList()
    }

    /**
     * Catches a failure from the booking fetch, the availability fetch or the mapping.
     */
    private object EmptyTabsErrorFallback : Function<Throwable, Map<TabViewModel, TabContentMappedData>> {
        override fun apply(it: Throwable): Map<TabViewModel, TabContentMappedData> = emptyMap()
    }

    private object EmptyTabsFallback : Function<Throwable, Map<TabViewModel, TabContentMappedData>> {
        override fun apply(it: Throwable): Map<TabViewModel, TabContentMappedData> = emptyMap()
    }

    /**
     * Builds a Pair so the later map can destructure it into booking and availability.
     */
    private object BookingAvailabilityPairer :
        BiFunction<Booking, HotelCheckInAvailability, Pair<Booking, HotelCheckInAvailability>> {
        override fun apply(
            cachedBooking: Booking,
            hotelCheckIn: HotelCheckInAvailability
        ): Pair<Booking, HotelCheckInAvailability> = cachedBooking to hotelCheckIn
    }
}
