/*
 * Turns booking-centric data into BookingGroup lists and flat BookingSummaryModel lists.
 * groupBookings builds one group per GardaData, then one per generic booking, then one per booked
 * excursion, and joins them in that order without sorting. Garda bookings become summaries in
 * toBookingSummaries: their dates are parsed from zoned timestamp strings, the destination label
 * comes from BookingCentricAccountHelper, and a secondary name comes from extras or insurances.
 * Generic bookings keep the dates and details of the network model as given.
 */
package com.valraren.tda.components.account.mapper

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingCentricBookings
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.viewmodels.mappers.comparators.BookingSummaryModelComparator
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.status
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class BookingCentricGroupMapper(
    private val dateHelper: DateHelper,
    private val accountHelper: BookingCentricAccountHelper,
    private val stringProvider: StringProvider,
    private val packageTypeMapper: PackageTypeMapper,
) : BookingGroupMapper<BookingCentricBookings> {

    /**
     * Flattens the summaries of every garda group, passing BookingIdentifier.EMPTY as the
     * selection. A null gardaBookings list gives an empty list.
     */
    override fun getBookingSummaries(data: BookingCentricBookings): List<BookingSummaryModel> {
        return data.gardaBookings?.flatMap {
            toBookingSummaries(it, BookingIdentifier.EMPTY)
        } ?: listOf()
    }

    override fun groupBookings(
        data: BookingCentricBookings,
        bookedExcursions: List<BookedExcursionsEntity>,
        selectedBookingIdentifier: BookingIdentifier,
    ): List<BookingGroup> {
        // Garda groups come first, generic groups second and excursion groups last, so callers
        // that need another order must sort the result themselves.
        return groupGardaBookings(
            data.gardaBookings,
            selectedBookingIdentifier
        ) +
                groupGenericBookings(data.genericBookings) +
                groupExcursionBookings(bookedExcursions)
    }

    private fun groupGardaBookings(
        gardaBookings: List<GardaData>?,
        selectedBookingIdentifier: BookingIdentifier,
    ): List<BookingGroup> {
        return gardaBookings
            ?.map {
                // The group is deletable only with two or more bookings. The reference labels come
                // from getGardaReferenceRes, which gives the same pair on both calls.
                BookingGroup(
                    bookingReference = it.garda.bookingReference,
                    bookings = toBookingSummaries(it, selectedBookingIdentifier),
                    excursions = null,
                    isGardaBooking = true,
                    bookingReferenceLabel = getGardaReferenceRes(it).first,
                    reservationCodeReferenceLabel = getGardaReferenceRes(it).second,
                    isDeletable = it.bookings.size > 1,
                )
            }
            .orEmpty()
    }

    private fun groupExcursionBookings(
        bookedExcursions: List<BookedExcursionsEntity>,
    ): List<BookingGroup> {
        // Each excursion entity becomes its own group. Its bookings are null and its status is
        // copied from the entity.
        return bookedExcursions.map { bookedExcursionsEntity ->
            BookingGroup(
                bookingReference = bookedExcursionsEntity.reference,
                bookings = null,
                excursions = listOf(bookedExcursionsEntity),
                isGardaBooking = false,
                excursionStatus = bookedExcursionsEntity.status,
                bookingReferenceLabel = R.string.booking_list_reference,
            )
        }
    }

    private fun groupGenericBookings(
        genericBookings: List<GenericBookingEntity>?
    ): List<BookingGroup> {
        // Each generic booking becomes a group holding a single summary, keyed by its reservation
        // code. A null list gives no groups.
        return genericBookings?.map { genericBookingEntity ->
            BookingGroup(
                bookingReference = genericBookingEntity.reservationCode,
                bookings = listOf(genericBookingEntity.booking.toBookingSummary()),
                excursions = null,
                isGardaBooking = true,
                bookingReferenceLabel = R.string.booking_list_reference,
            )
        }.orEmpty()
    }

    private fun toBookingSummaries(
        group: GardaData,
        selectedBookingIdentifier: BookingIdentifier,
    ): List<BookingSummaryModel> {
        // A booking is marked selected when its reservation code equals the selected identifier's
        // code. The summaries are then ordered by BookingSummaryModelComparator.
        return group.bookings.map { bookingEntity ->
            BookingSummaryModel(
                reservationCode = bookingEntity.reservationCode,
                startDate = parseDate(bookingEntity.startDate),
                endDate = parseDate(bookingEntity.endDate),
                destinations = accountHelper.getDestinationLabel(bookingEntity),
                imageType = bookingEntity.imageType,
                null,
                isSelected = bookingEntity.reservationCode == selectedBookingIdentifier.reservationCode,
                packageType = packageTypeMapper.parsePackageType(bookingEntity.packageType),
                secondaryPackageType = getExtrasOrInsuranceName(bookingEntity),
                status = bookingEntity.error?.errorDetails.status(),
            )
        }.sortedWith(BookingSummaryModelComparator)
    }

    /**
     * The title parts are joined with the default ", " separator, so a title of "A" and "B"
     * becomes "A, B". Generic summaries are never selected and always carry isGeneric and the web
     * deep link.
     */
    private fun GenericBooking.toBookingSummary() =
        BookingSummaryModel(
            reservationCode = reservationCode,
            startDate = bookingDetails.startDate,
            endDate = bookingDetails.endDate,
            destinations = bookingDetails.title.joinToString(),
            imageType = bookingDetails.imageType,
            null,
            isSelected = false,
            packageType = packageTypeMapper.parsePackageType(packageType),
            isGeneric = true,
            secondaryPackageType = null,
            deepLink = bookingDetails.webDeepLinkUrl,
        )

    /**
     * Applies only when packageType is null. The first extra's translated name wins, and a null
     * extra name is translated as an empty string. With no extras, the first insurance's
     * translated name is used. With a package type set, the result is null.
     */
    private fun getExtrasOrInsuranceName(entity: BookingEntity): String? {
        return if (entity.packageType == null) {
            entity.productDetails?.extras?.map {
                stringProvider.getTranslation(it.productName.orEmpty())
            }?.firstOrNull() ?: entity.productDetails?.insurances?.map {
                stringProvider.getTranslation(it.productName)
            }?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * The first value is the main reference label and the second is the reservation-code label.
     * With three bookings this gives the garda reference label plus the booking reference label;
     * with one booking it gives the booking reference label and null.
     */
    private fun getGardaReferenceRes(group: GardaData): Pair<Int, Int?> {
        return if (group.bookings.size > 1) {
            Pair(R.string.booking_list_garda_reference, R.string.booking_list_reference)
        } else {
            Pair(R.string.booking_list_reference, null)
        }
    }

    /**
     * Dates use the zoned timestamp format, and the result is nullable, so a string that does not
     * parse leaves that date null.
     */
    private fun parseDate(date: String): Date? {
        return dateHelper.parseDateOrNull(date, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
    }
}
