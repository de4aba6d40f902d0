/*
 * Collects the user properties sent with a booking screen view and hands them to trackScreen from
 * BaseAnalytics. trackBookingScreen fills a TrackedUserProperties.Builder with the selected
 * booking's identifiers, session expiry, Braze device id and analytics id. When a booking is
 * passed, it also flattens destinations, accommodations, extras, transports and dates into
 * pipe-joined strings through the private list extensions below. Each extension returns empty
 * strings for null or empty input, so the builder always gets non-null values.
 */
package com.valraren.tda.analytics

import app.core.system.providers.ContextProvider
import app.system.locale.LocaleProvider
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.braze.BrazeProvider
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.storage.cache.SessionRepository
import com.valraren.tda.dataingestion.event.AnalyticsIdentityProvider
import java.util.Calendar

class BookingAnalyticsDimensions(
    private val topContextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    private val sessionRepository: SessionRepository,
    private val dateHelper: DateHelper,
    private val localeProvider: LocaleProvider,
    private val brazeProvider: BrazeProvider,
    private val bookingProvider: BookingProvider,
    private val identityProvider: AnalyticsIdentityProvider
) : BaseAnalytics() {

    /**
     * Returned by the pair-producing extensions for null or empty input, so destructuring still
     * yields two empty strings.
     */
    private val emptyPair = "" to ""

    /**
     * Holds both identifiers of the booking held by bookingProvider, or is an empty map when none
     * is selected; trackBookingScreen reads BOOKING_REFERENCE back from it.
     */
    private fun getBookingIdentifiers() = buildMap {
        val selectedBooking = bookingProvider.getSelectedBooking()
        selectedBooking?.let {
            put(RESERVATION_CODE, selectedBooking.reservationCode)
            put(BOOKING_REFERENCE, selectedBooking.bookingReference)
        }
    }

    /**
     * Drops empty entries before joining, e.g. ["LGW", "", "MAN"] gives "LGW|MAN"; a null or empty
     * list gives "".
     */
    private fun List<String>?.joinNonEmpty(): String = if (!isNullOrEmpty()) filter { it.isNotEmpty() }
        .joinToString(PIPE) else ""

    fun trackBookingScreen(
        booking: Booking?,
        screenName: String,
    ) {
        val bookingIdentifiers = getBookingIdentifiers()
        val builder = TrackedUserProperties.Builder(
            topContextProvider.getContext(),
            bookingIdentifiers
        )
        builder.withFirstAttemptDate(sessionRepository.expiryDate)
        builder.withBrazeDeviceId(brazeProvider.getDeviceId())
        builder.withCustomerAccountId(identityProvider.getAnalyticsId())
        // Without a booking, only the identifier, session, device and account properties are
        // tracked.
        if (booking == null) {
            trackScreen(screenName, builder.build())
            return
        }
        // The reference comes from the provider's selected booking, not from the booking argument.
        builder.withBookingReference(bookingIdentifiers[BOOKING_REFERENCE])
        builder.withDepartureDate(booking.startDate)
        builder.withReturnDate(booking.endDate)

        // The country property gets destinationInfos names and the destination property gets
        // region names, both from getDestinationNames.
        booking.destinations?.takeIf { it.isNotEmpty() }?.let { destinations ->
            val (countryCodes, destinationCodes) = destinations.getDestinationNames()
            builder.withCountry(countryCodes)
            builder.withDestination(destinationCodes)

        }
        booking.productDetails?.apply {
            accommodations.getAccommodationCodes().also { (hotelCodes, productCodes) ->
                builder.withHotel(hotelCodes, productCodes)
            }
            builder.withBookedAncillary(
                getExtrasAndInsurances(this)
            )
            val (departureAirportCodes, arrivalAirportCodes) = transports.getTransportAirportCodes()
            // Both values come from the first transport only; see getFirstTransportAirportCodes.
            val (firstDepartureAirportCode, lastArrivalAirportCode) = transports.getFirstTransportAirportCodes()
            builder.withDepartureAirport(departureAirportCodes, firstDepartureAirportCode)
            builder.withArrivalAirport(arrivalAirportCodes, lastArrivalAirportCode)
            builder.withRoomType(accommodations.getRoomNames())
            builder.withFlightCarrier(transports.getCarrierCodes())
        }
        val todaysDate = Calendar.getInstance().time
        // dateRange is read only after setTrackedDates has been given today's date and the
        // booking's start and end dates.
        setTrackedDates(todaysDate, booking.startDate, booking.endDate)
        builder.withHolidayStatus(dateRange)
        val todaysDate2 = Calendar.getInstance()
        builder.withLiveBooking(todaysDate2.time, booking.endDate)
        builder.withFirstAttemptDate(sessionRepository.expiryDate)
        builder.withBookingType(BookingType.fromString(booking.bookingType).name)
        // Number of passengers, -1 when unknown
        val passengers = booking.passengers
        val passengersCount = if (passengers.isNullOrEmpty()) -1 else passengers.size
        builder.withNumberOfPassengers(passengersCount)
        // Holiday duration, -1 when a date is missing
        val startDate = booking.startDate
        val endDate = booking.endDate
        builder.withDuration(
            if (startDate != null && endDate != null) dateHelper.daysBetween(startDate, endDate) else -1
        )
        builder.withUserType(userType)
        trackScreen(screenName, builder.build())
    }

    /**
     * Lists every transport's departure codes and arrival codes separately, e.g. LGW→PMI and
     * PMI→LGW give "LGW|PMI" to "PMI|LGW".
     */
    private fun List<Transport>?.getTransportAirportCodes(): Pair<String, String> =
        if (isNullOrEmpty()) emptyPair else
            map { it.departureAirportCode }.joinNonEmpty() to
                    map { it.arrivalAirportCode }.joinNonEmpty()

    private fun List<Transport>?.getFirstTransportAirportCodes(): Pair<String, String> =
        this?.firstOrNull().let { it?.departureAirportCode.orEmpty() to it?.arrivalAirportCode.orEmpty() }

    /**
     * Collects the carrier code of every flight leg across all transports; transports without
     * flightDetails or legs add nothing.
     */
    private fun List<Transport>?.getCarrierCodes(): String =
        if (isNullOrEmpty()) "" else
            flatMap { transport ->
                transport.flightDetails?.flightLegs.orEmpty()
                    .map { it.carrierCode }
            }.joinNonEmpty()

    /**
     * The first value joins every destinationInfos name; the second joins the regionInfo names
     * found inside each destinationRegions entry. Null names are skipped.
     */
    private fun List<BookingDestinationResponse>?.getDestinationNames(): Pair<String, String> =
        if (isNullOrEmpty()) emptyPair else
            flatMap { bookingDestinationResponse ->
                bookingDestinationResponse.destinationInfos.orEmpty()
                    .mapNotNull { it.name }
            }.toList().joinNonEmpty() to
                    flatMap { bookingDestinationResponse ->
                        bookingDestinationResponse.destinationRegions.orEmpty().flatMap { destinationRegions ->
                            destinationRegions.regionInfo.orEmpty().mapNotNull { it.name }
                        }
                    }.toList().joinNonEmpty()

    /**
     * Writes each item as "productType:translated name", extras first and then insurances; an
     * empty group is dropped by joinNonEmpty, and a null product gives "".
     */
    private fun getExtrasAndInsurances(bookingProduct: BookingProduct?): String =
        bookingProduct?.let {
            val extras = bookingProduct.extras?.joinToString(PIPE) { extra ->
                "${extra.productType}:${stringProvider.getTranslation(extra.productName.orEmpty())}"
            }.orEmpty()
            val insurances =
                bookingProduct.insurances?.joinToString(PIPE) { insurance ->
                    "${insurance.productType}:${
                        stringProvider.getTranslation(insurance.productName)
                    }"
                }.orEmpty()
            listOf(extras, insurances).joinNonEmpty()
        }.orEmpty()

    /**
     * Joins the non-null names of every room across all accommodations.
     */
    private fun List<Accommodation>?.getRoomNames(): String =
        if (isNullOrEmpty()) "" else
            flatMap { accommodation ->
                accommodation.rooms.orEmpty().mapNotNull { it.name }
            }.joinNonEmpty()

    private fun List<Accommodation>?.getAccommodationCodes(): Pair<String, String> {
        if (this.isNullOrEmpty()) return emptyPair
        // Null serviceIds are skipped here, but productCodes keeps one entry per accommodation,
        // empty when serviceId is null. So the two strings can differ in count, e.g. "A1" against
        // "|HA1".
        val hotelCodes = this.mapNotNull { it.serviceId }.joinToString(PIPE)
        val productCodes =
            this.joinToString(PIPE) {
                it.serviceId.orEmpty().formatProductCode(it.productSubType.orEmpty())
            }
        return hotelCodes to productCodes
    }

    /**
     * Example: "123" with "Hotel" gives "H123", with "cruise" gives "C123", and with any other
     * subtype stays "123". The subtype is lowercased with the provider's locale, and an empty code
     * is returned unchanged.
     */
    private fun String.formatProductCode(productSubType: String): String =
        if (isEmpty()) this else {
            when (productSubType.lowercase(localeProvider.getLocale())) {
                "hotel" -> HOTEL_PREFIX.format(this)
                "cruise" -> CRUISE_PREFIX.format(this)
                else -> this
            }
        }

    companion object {
        private const val BOOKING_REFERENCE = "bookingReference"
        private const val RESERVATION_CODE = "gardaNo"
        private const val PIPE = "|"
        private const val HOTEL_PREFIX = "H%s"
        private const val CRUISE_PREFIX = "C%s"
    }
}
