/*
 * Converts bookings in both directions between the network Booking model and the stored
 * BookingEntity row. On the way in, dates are formatted to FORMAT_ZONE_TIMESTAMP strings through
 * DateHelper, and on the way out they are parsed back. Errors pass through
 * NetworkErrorModelDtoMapper in each direction. updateFromNetwork refreshes only some columns of
 * an existing row, while toBookingEntities builds whole new rows, so columns it skips keep their
 * stored values.
 */
package com.valraren.tda.data.storage.provider.tables.booking.mapper

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.utils.date.TuiDateFormat.FORMAT_ZONE_TIMESTAMP

class BookingMapper(
    private val dateHelper: DateHelper,
    private val tdaChatDtoMapper: TdaChatDtoMapper,
    private val networkErrorModelDtoMapper: NetworkErrorModelDtoMapper
) {
    /**
     * A null network booking returns the entity unchanged. Otherwise only the listed columns are
     * overwritten, and reservationCode, bookingReference, bookingType, contactUs, documents,
     * messageList and the other unlisted columns keep what was stored.
     */
    fun updateFromNetwork(bookingEntity: BookingEntity, bookingFromNetwork: Booking?) =
        bookingFromNetwork?.let { booking ->
            bookingEntity.copy(startDate = formatStartDate(booking),
                endDate = formatEndDate(booking),
                destinations = booking.destinations,
                passengers = booking.passengers.orEmpty(),
                totalPassengers = booking.totalPassengers,
                adultCount = booking.adultCount,
                childCount = booking.childCount,
                infantCount = booking.infantCount,
                preferences = booking.preferences,
                productDetails = booking.productDetails,
                imageType = booking.imageType,
                excursions = booking.excursions,
                guideOnline = booking.guideOnline,
                includeInHighlights = booking.isIncludeInHighlights,
                packageType = booking.packageType,
                error = networkErrorModelDtoMapper.mapNetworkErrorModel(booking.error),
                brazeAttributes = booking.brazeAttributes
            )
        } ?: bookingEntity

    /**
     * With a stored error, that error is kept. Only its userMessage, bookingStatus and
     * bookingStatusTitle, plus the cta, are replaced, and details stay null if the stored error
     * had none. Without a stored error, a new NetworkErrorModel is built from the whole
     * errorDetails with userMessage swapped in.
     */
    fun withError(
        bookingEntity: BookingEntity,
        errorDetails: ErrorDetails,
        userMessage: String,
        cta: CallToAction?
    ) = bookingEntity.copy(
        error = bookingEntity.error?.copy(
            errorDetails = bookingEntity.error.errorDetails?.copy(
                userMessage = userMessage,
                bookingStatus = errorDetails.bookingStatus,
                bookingStatusTitle = errorDetails.bookingStatusTitle
            ),
            cta = cta
        ) ?: NetworkErrorModel(
            errorDetails = errorDetails.copy(userMessage = userMessage),
            cta = cta
        )
    )

    /**
     * Reads a row back into a Booking. Date strings are parsed with the same format used when
     * writing, and bookingType is turned back into its string form. bookingReference and
     * messageList are not passed into the Booking.
     */
    fun toBooking(entity: BookingEntity) = Booking(
        reservationCode = entity.reservationCode,
        bookingType = entity.bookingType?.bookingType,
        startDate = dateHelper.parseDateOrNull(entity.startDate, FORMAT_ZONE_TIMESTAMP),
        endDate = dateHelper.parseDateOrNull(entity.endDate, FORMAT_ZONE_TIMESTAMP),
        destinations = entity.destinations,
        passengers = entity.passengers,
        preferences = entity.preferences,
        productDetails = entity.productDetails,
        contactUs = entity.contactUs,
        importantInformation = entity.importantInformation,
        documents = entity.documents,
        weathers = entity.weatherStations,
        message = entity.message,
        ancillary = entity.ancillary,
        meetMyRep = entity.meetMyRep,
        imageType = entity.imageType,
        excursions = entity.excursions,
        isCanRequestTrainToFlightVouchers = entity.canRequestTrainToFlightVouchers,
        guideOnline = entity.guideOnline,
        isIncludeInHighlights = entity.includeInHighlights,
        bookingStatus = entity.bookingStatus,
        error = networkErrorModelDtoMapper.mapNetworkErrorModelResponse(entity.error),
        totalPassengers = entity.totalPassengers,
        adultCount = entity.adultCount,
        childCount = entity.childCount,
        infantCount = entity.infantCount,
        packageType = entity.packageType,
        brazeAttributes = entity.brazeAttributes
    )

    /**
     * Keeps list order, and an empty list gives an empty list.
     */
    fun toBookings(bookingEntityList: List<BookingEntity>) =
        bookingEntityList.map(::toBooking)

    /**
     * Every entity gets the same bookingReference, and a null reference is stored as an empty
     * string.
     */
    fun toBookingEntities(bookings: List<Booking>, bookingReference: String?) =
        bookings.map { booking ->
            toBookingEntity(booking, bookingReference)
        }

    /**
     * Builds a fresh row. destinations and passengers fall back to empty lists, bookingType is
     * looked up with BookingType.fromString, and online messages become chat messages, which
     * updateFromNetwork never touches.
     */
    private fun toBookingEntity(booking: Booking, bookingReference: String?) =
        BookingEntity(
            reservationCode = booking.reservationCode,
            bookingReference = bookingReference.orEmpty(),
            bookingType = BookingType.fromString(booking.bookingType),
            startDate = formatStartDate(booking),
            endDate = formatEndDate(booking),
            destinations = booking.destinations.orEmpty(),
            passengers = booking.passengers.orEmpty(),
            preferences = booking.preferences,
            productDetails = booking.productDetails,
            contactUs = booking.contactUs,
            importantInformation = booking.importantInformation,
            documents = booking.documents,
            weatherStations = booking.weathers,
            message = booking.message,
            messageList = tdaChatDtoMapper.toTdaChatMessages(booking.onlineMessages),
            ancillary = booking.ancillary,
            meetMyRep = booking.meetMyRep,
            imageType = booking.imageType,
            excursions = booking.excursions,
            canRequestTrainToFlightVouchers = booking.isCanRequestTrainToFlightVouchers,
            guideOnline = booking.guideOnline,
            includeInHighlights = booking.isIncludeInHighlights,
            bookingStatus = booking.bookingStatus,
            error = networkErrorModelDtoMapper.mapNetworkErrorModel(booking.error),
            totalPassengers = booking.totalPassengers,
            adultCount = booking.adultCount,
            childCount = booking.childCount,
            infantCount = booking.infantCount,
            packageType = booking.packageType,
            brazeAttributes = booking.brazeAttributes
        )

    /**
     * When formatDate returns null, orEmpty stores an empty string, so this path never writes a
     * null start date.
     */
    private fun formatStartDate(booking: Booking) =
        dateHelper.formatDate(
            date = booking.startDate,
            format = FORMAT_ZONE_TIMESTAMP
        ).orEmpty()

    /**
     * Same rule as formatStartDate, applied to endDate.
     */
    private fun formatEndDate(booking: Booking) =
        dateHelper.formatDate(
            date = booking.endDate,
            format = FORMAT_ZONE_TIMESTAMP
        ).orEmpty()
}
