/*
 * Turns a booking summaries response into account-screen data. groupBookings converts each summary
 * with toSummaryModels and splits the results on whether endDate is before now. It then wraps each
 * summary in its own BookingGroup and appends one group per stored excursion. getBookingSummaries
 * reuses the same conversion with no real selection. The status, title and dialog fields come from
 * small helpers that each read only the summary they are given.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.booking.summary.BookingSummary
import com.valraren.network.models.response.booking.summary.Unsupported
import com.valraren.tda.R
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.model.CancelledBookingWithoutCacheDataDialogModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import app.util.date.DateHelper

class UserCentricBookingGroupMapper(
    private val dateHelper: DateHelper,
    private val packageTypeMapper: PackageTypeMapper,
) : BookingGroupMapper<BookingSummariesResponse> {

    override fun groupBookings(
        data: BookingSummariesResponse,
        bookedExcursions: List<BookedExcursionsEntity>,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup> {
        // isSelected is set here, so the selection has to be passed in before grouping.
        val summaryModels = toSummaryModels(data, selectedBookingIdentifier)
        val (futureBookings, previousBookings) =
            summaryModels.partition {
                // partition puts summaries whose endDate passes isBeforeNow into the first list
                // (futureBookings) and the rest into previousBookings.
                dateHelper.isBeforeNow(it.endDate)
            }

        // Output keeps the partition order: summaries that fail the isBeforeNow check on endDate
        // come first, then those that pass. Each side keeps the response order.
        val bookingGroups =
            toBookingGroups(
                previousBookings +
                        futureBookings
            )
        // Excursion groups always follow every booking group, in the order they were given; an
        // empty excursion list adds nothing.
        return bookingGroups + mapExcursionGroups(bookedExcursions)
    }

    override fun getBookingSummaries(data: BookingSummariesResponse): List<BookingSummaryModel> {
        // The selection is matched against BookingIdentifier.EMPTY's reservation code.
        return toSummaryModels(data, BookingIdentifier.EMPTY)
    }

    /**
     * Builds one group per summary, with a single-item bookings list and no excursions, so
     * duplicate reservation codes still yield separate groups.
     */
    fun toBookingGroups(summaryModels: List<BookingSummaryModel>): List<BookingGroup> {
        return summaryModels.map {
            BookingGroup(
                bookingReference = it.reservationCode,
                bookings = listOf(it),
                excursions = null,
                false,
                bookingReferenceLabel = R.string.booking_list_reference
            )
        }
    }

    //Maps the excursions fetched from db to booking groups for ui display
    fun mapExcursionGroups(bookedExcursions: List<BookedExcursionsEntity>): List<BookingGroup> {
        // Works like toBookingGroups but for stored excursions: bookings is null, excursions holds
        // the one entity, and its status is carried as excursionStatus.
        return bookedExcursions.map { bookedExcursion ->
            BookingGroup(
                bookingReference = bookedExcursion.reference,
                bookings = null,
                excursions = listOf(bookedExcursion),
                false,
                bookingReferenceLabel = R.string.booking_list_reference,
                excursionStatus = bookedExcursion.status
            )
        }
    }

    //maps api response to internal booking summaries model
    fun toSummaryModels(
        input: BookingSummariesResponse,
        selectedBookingIdentifier: com.valraren.tda.data.auth.BookingIdentifier
    ): List<BookingSummaryModel> {
        // A null bookingSummaries list yields an empty list rather than null.
        return input.bookingSummaries?.map {
            // joinToString uses its default separator, so ["Rome", "Milan"] becomes "Rome, Milan";
            // a null destination list stays null.
            val totalDestinations = it.destination?.joinToString()
            BookingSummaryModel(
                reservationCode = it.reservationCode,
                startDate = it.startDate,
                endDate = it.endDate,
                destinations = totalDestinations,
                imageType = it.imageType,
                imageUrl = null,
                isSelected = it.reservationCode == selectedBookingIdentifier.reservationCode,
                packageType = packageTypeMapper.parsePackageType(it.packageType),
                secondaryPackageType = resolveTitle(it),
                status = resolveStatus(it),
                dialogModel = mapUnsupportedDialog(it.unsupported)
            )
        } ?: emptyList()
    }

    /**
     * Returns null when there is no unsupported block; otherwise a missing message becomes an
     * empty string and a missing cta leaves both cta fields null.
     */
    fun mapUnsupportedDialog(unsupported: Unsupported?): CancelledBookingWithoutCacheDataDialogModel? {
        return unsupported?.let {
            CancelledBookingWithoutCacheDataDialogModel(
                message = unsupported.message ?: "",
                ctaTitle = unsupported.cta?.title,
                ctaTarget = unsupported.cta?.target
            )
        }
    }

    /**
     * Only summaries matching isUnsupportedCancelled are CANCELLED; every other summary, including
     * other unsupported ones, is ACTIVE.
     */
    fun resolveStatus(bookingSummary: BookingSummary): Status {
        return if (bookingSummary.isUnsupportedCancelled()) {
            Status.CANCELLED
        } else {
            Status.ACTIVE
        }
    }

    fun resolveTitle(it: BookingSummary): String? {
        return if (it.packageType == null) {
            // Applies only when packageType is absent: takes the first product's name, or null if
            // productSummaries is null or empty.
            it.productSummaries?.map { product -> product.productName }?.firstOrNull()
        } else {
            null
        }
    }


    fun BookingSummary.isUnsupportedCancelled(): Boolean {
        // Compares the raw packageType string with the enum name; both it and code 620 must match,
        // and a null unsupported block fails the check.
        return this.packageType == PackageType.UNSUPPORTED.name &&
                this.unsupported?.code == 620
    }
}
