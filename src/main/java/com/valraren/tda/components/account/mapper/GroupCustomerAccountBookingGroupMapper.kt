/*
 * Turns customer-account bookings and booked excursions into the flat list of booking groups shown
 * in the account booking list, and also exposes the bookings as plain summary models.
 * groupBookings splits bookings by whether their package type is UNSUPPORTED, turns both halves
 * into summary models flagged against the selected booking, reorders them, wraps each summary in
 * its own group, and then appends one group per excursion. getBookingSummaries reuses the same
 * summary builder but checks selection against BookingIdentifier.EMPTY. The class keeps no state
 * of its own beyond the injected date and string helpers.
 */
package com.valraren.tda.components.account.mapper

import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.model.CancelledBookingWithoutCacheDataDialogModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.models.customeraccount.Unsupported
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class GroupCustomerAccountBookingGroupMapper(
    private val dateHelper: DateHelper,
    private val stringProvider: StringProvider
) : BookingGroupMapper<List<CustomerAccountBooking>> {
    override fun groupBookings(
        data: List<CustomerAccountBooking>,
        excursions: List<BookedExcursionsEntity>,
        selectedBooking: BookingIdentifier
    ): List<BookingGroup> {
        return mapBookingGroups(data, excursions, selectedBooking)
    }

    override fun getBookingSummaries(
        data: List<CustomerAccountBooking>
    ): List<BookingSummaryModel> {
        return mapToSummaryModels(data)
    }

    private fun mapToSummaryModels(data: List<CustomerAccountBooking>): List<BookingSummaryModel> {
        return createBookingSummaryModels(
            bookings = data,
            selectedBooking = BookingIdentifier.EMPTY
        )
    }

    private fun mapBookingGroups(
        data: List<CustomerAccountBooking>,
        excursions: List<BookedExcursionsEntity>,
        selectedBooking: BookingIdentifier
    ): List<BookingGroup> {
        // partition keeps each booking's relative order inside both lists, so the input order
        // survives in every section of the final ordering.
        val (unsupportedBookings, validBookings) = data.partition {
            it.packageType == PackageType.UNSUPPORTED
        }

        // Both halves are checked against the same selected booking, so an unsupported booking can
        // be marked as selected as well.
        val validBookingSummaries = createBookingSummaryModels(validBookings, selectedBooking)
        val unsupportedBookingSummaries = createBookingSummaryModels(unsupportedBookings, selectedBooking)

        // Valid bookings whose end date has passed are moved to the end. For valid [A
        // ended, B] and unsupported [U], the order becomes [B, U, A]. endDate is null when
        // bookingDetails is missing and is passed to isBeforeNow unchanged.
        val (pastCards, normalCards) = validBookingSummaries.partition{ dateHelper.isBeforeNow(it.endDate) }
        val hostingCards = normalCards + unsupportedBookingSummaries + pastCards

        // Booking groups always come before excursion groups, and excursions are never mixed into
        // the booking ordering above.
        return createBookingGroups(hostingCards) + createExcursionBookingGroups(excursions)
    }

    /**
     * Each summary becomes its own single-item, deletable group, so the number of groups equals
     * the number of summaries.
     */
    private fun createBookingGroups(summaryModels: List<BookingSummaryModel>): List<BookingGroup> {
        return summaryModels.map { summaryModel ->
            val isGardaReference = !summaryModel.gardaReference.isNullOrBlank()
            val referenceHeaderResourceId: Int
            val referenceItemResourceId: Int?
            if (isGardaReference) {
                referenceHeaderResourceId = R.string.booking_list_garda_reference
                referenceItemResourceId = R.string.booking_list_reference
            } else {
                referenceHeaderResourceId = R.string.booking_list_reference
                referenceItemResourceId = null
            }
            // The elvis operator tests only for null, so a blank but non-null gardaReference is
            // still used as the group key even though the labels above were chosen as if it were
            // absent.
            BookingGroup(
                summaryModel.gardaReference ?: summaryModel.reservationCode,
                listOf(summaryModel),
                excursions = null,
                isDeletable = true,
                bookingReferenceLabel = referenceHeaderResourceId,
                reservationCodeReferenceLabel = referenceItemResourceId,
                isGardaBooking = isGardaReference
            )
        }
    }

    private fun createExcursionBookingGroups(
        excursions: List<BookedExcursionsEntity>
    ): List<BookingGroup> {
        // Each excursion gets its own group with a null summary list; the group is not deletable
        // and carries the excursion's status.
        return excursions.map { excursion ->
            BookingGroup(
                bookingReference = excursion.reference,
                null,
                excursions = listOf(excursion),
                isDeletable = false,
                bookingReferenceLabel = R.string.booking_list_reference,
                excursionStatus = excursion.status
            )
        }
    }

    /**
     * isSelected is true when a booking's reservationCode equals the selected identifier's code.
     * Date, image and excursion fields become null when bookingDetails is missing.
     */
    private fun createBookingSummaryModels(
        bookings: List<CustomerAccountBooking>,
        selectedBooking: BookingIdentifier
    ): List<BookingSummaryModel> = bookings.map { booking ->
        BookingSummaryModel(
            reservationCode = booking.reservationCode,
            startDate = booking.bookingDetails?.startDate,
            endDate = booking.bookingDetails?.endDate,
            destinations = resolveBookingTitle(booking),
            null,
            imageUrl = booking.bookingDetails?.image,
            isSelected = booking.reservationCode == selectedBooking.reservationCode,
            packageType = booking.packageType,
            secondaryPackageType = null,
            excursionIdentifier = booking.bookingDetails?.excursionIdentifier,
            status = booking.status(),
            dialogModel = createUnsupportedDialogModel(
                booking.unsupported
            ),
            gardaReference = booking.gardaReference
        )
    }

    /**
     * Unsupported bookings are titled with the translation of their unsupported message, and a
     * missing message is passed on as an empty key. Other bookings join their titles with the
     * default ", " separator, so ["Rome", "Milan"] gives "Rome, Milan".
     */
    private fun resolveBookingTitle(booking: CustomerAccountBooking): String? = when (booking.packageType) {
        PackageType.UNSUPPORTED -> stringProvider.getTranslation(booking.unsupported?.message.orEmpty())
        else -> booking.bookingDetails?.title?.joinToString()
    }

    /**
     * A dialog model is built whenever the unsupported block is present, whatever the package type
     * is. It is null only when that block is null.
     */
    private fun createUnsupportedDialogModel(
        unsupported: Unsupported?
    ): CancelledBookingWithoutCacheDataDialogModel? = unsupported?.let {
        CancelledBookingWithoutCacheDataDialogModel(
            message = it.message.orEmpty(),
            ctaTitle = it.cta?.title,
            ctaTarget = it.cta?.target
        )
    }
}
