/*
 * Turns booking groups into the card models of the booking list, split into a current-or-upcoming
 * section and a past section. Groups are first split into dated and undated ones, and only the
 * dated ones are sorted by BookingGroupSortable. Each group is then flattened into one card per
 * booking followed by one card per booked excursion. Card text comes from StringProvider, dates
 * are formatted through DateHelper, and excursion deep links come from WeblinkUtils.
 */
package com.valraren.tda.components.account.viewmodels.mappers

import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.components.account.mapper.BookingGroupSortable
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.utils.WeblinkUtils
import com.valraren.tda.components.account.viewmodels.Config
import com.valraren.tda.components.account.viewmodels.Content
import com.valraren.tda.components.account.viewmodels.DialogModel
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.account.viewmodels.ImageBooking
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class BookingListMapperImpl(
    private val webLinkUtils: WeblinkUtils,
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val bookingGroupSortable: BookingGroupSortable
) : BookingListMapper {

    /**
     * Suppose group A has bookings with start dates, B has bookings whose start dates are all
     * null, and C has no bookings list at all. Then A and C go to the sorter and B goes to the
     * undated list. The past list holds the sorter's past groups first, followed by B's cards. The
     * current-or-upcoming list only ever holds sorted groups.
     */
    override fun mapBookingGroups(bookingsGroups: List<BookingGroup>): BookingListGroups {
        val undatedGroups = mutableListOf<BookingGroup>()
        val datedGroups = mutableListOf<BookingGroup>()

        for (group in bookingsGroups) {
            if (isUndated(group)) undatedGroups.add(group) else datedGroups.add(group)
        }

        val sorted = bookingGroupSortable.sortGroups(datedGroups)

        val currentOrUpcoming = sorted.currentOrUpcomingGroups.flatMap { toCardModels(it) }

        // Undated groups are listed after the past ones
        val past = sorted.pastGroups.flatMap { toCardModels(it) } +
                undatedGroups.flatMap { toCardModels(it) }

        return BookingListGroups(
            currentOrUpcomingGroups = currentOrUpcoming,
            pastGroups = past
        )
    }

    /**
     * A null bookings list counts as dated, so such a group still goes through the sorter. An
     * empty list counts as undated. A non-empty list is undated only when every booking lacks a
     * start date, so start dates [null, some date] make the group dated.
     */
    private fun isUndated(group: BookingGroup): Boolean {
        val bookings = group.bookings ?: return false
        if (bookings.isEmpty()) return true
        return bookings.all { it.startDate == null }
    }

    /**
     * Booking cards always come before excursion cards of the same group. A null list on either
     * side adds nothing, so a group with neither list yields no cards.
     */
    private fun toCardModels(group: BookingGroup): List<GroupCardUiModel> {
        val bookingCards = group.bookings?.map { toBookingCard(it, group) } ?: emptyList()
        val excursionCards = group.excursions?.map { toExcursionCard(it, group) } ?: emptyList()
        return bookingCards + excursionCards
    }

    /**
     * The first entry is always present. The second exists only when the group defines a
     * reservation code label and a reservation code is present.
     */
    private fun buildReferencePair(group: BookingGroup, reservationCode: String?): Pair<String, String?> {
        // Label text and value are joined by one space; for example, a label "Reference" with
        // booking reference "AB12" gives "Reference AB12".
        val bookingReference = "${stringProvider.getString(group.bookingReferenceLabel)} ${group.bookingReference}"
        // The label is kept only when a code exists, and an empty code still counts as present.
        val reservationCodeReference = group.reservationCodeReferenceLabel?.takeIf { reservationCode != null }?.let { labelResId ->
            "${stringProvider.getString(labelResId)} $reservationCode"
        }
        return Pair(bookingReference, reservationCodeReference)
    }

    /**
     * Removability and the Garda flag come from the group rather than from the booking.
     */
    private fun toBookingCard(bookingSummary: BookingSummaryModel, group: BookingGroup): GroupCardUiModel {
        val title = resolveProductName(bookingSummary)
        val subtitle = bookingSummary.destinations
        val dateRange = formatDateRange(bookingSummary)
        val references = buildReferencePair(group, bookingSummary.reservationCode)

        return GroupCardUiModel(
            bookingReference = group.bookingReference,
            reservationCode = bookingSummary.reservationCode,
            packageType = bookingSummary.packageType,
            isGeneric = bookingSummary.isGeneric,
            content = Content(
                packageType = title,
                destination = subtitle,
                dates = dateRange,
                reference = references,
                imageBooking = toImageBooking(bookingSummary),
                excursionId = bookingSummary.excursionIdentifier?.excursionId,
                excursionCode = bookingSummary.excursionIdentifier?.orderUuid,
                bookingCancelledLabel = stringProvider.getString(R.string.excursions_booking_details_cancelled)
            ),
            config = Config(
                isSelected = bookingSummary.isSelected,
                isRemovable = group.isDeletable,
                selectedLabel = buildSelectedLabel(bookingSummary),
                deepLink = bookingSummary.deepLink,
                removeMenuTitle = stringProvider.getString(R.string.booking_list_remove),
                statusId = bookingSummary.status?.statusId,
                dialogModel = toDialogModel(bookingSummary),
                isGardaBooking = group.isGardaBooking
            )
        )
    }

    /**
     * Excursion cards are fixed to PackageType.EXCURSION and are never generic or selected, yet
     * always removable. Their status comes from the group, and the excursion reference serves as
     * the reservation code in the second reference entry.
     */
    private fun toExcursionCard(excursionEntity: BookedExcursionsEntity, group: BookingGroup): GroupCardUiModel {
        val packageType = PackageType.EXCURSION
        val references = buildReferencePair(group, excursionEntity.reference)

        return GroupCardUiModel(
            bookingReference = group.bookingReference,
            reservationCode = excursionEntity.reference,
            packageType = packageType,
            isGeneric = false,
            content = Content(
                packageType = stringProvider.getString(packageType.id),
                destination = excursionEntity.experienceTitle,
                dates = formatExperienceDate(excursionEntity.experienceDate),
                reference = references,
                imageBooking = null,
                excursionId = excursionEntity.experienceId,
                excursionCode = excursionEntity.orderUuid,
                bookedDates = excursionEntity.items,
                bookingCancelledLabel = stringProvider.getString(R.string.excursions_booking_details_cancelled)
            ),
            config = Config(
                isSelected = false,
                isRemovable = true,
                selectedLabel = null,
                removeMenuTitle = stringProvider.getString(R.string.booking_list_remove),
                isGardaBooking = group.isGardaBooking,
                statusId = group.excursionStatus,
                deepLink = webLinkUtils.buildWeblink(excursionEntity)
            )
        )
    }

    private fun toDialogModel(bookingSummary: BookingSummaryModel): DialogModel? {
        return bookingSummary.dialogModel?.let {
            DialogModel(it.message, it.ctaTitle, it.ctaTarget)
        }
    }

    /**
     * Returns null only when both dates are missing. With only a start date, a single date is
     * shown; otherwise the text is "start - end". If the start is missing but the end is present,
     * the part before the separator is empty, because formatDate returns an empty string for null.
     */
    private fun formatDateRange(bookingSummary: BookingSummaryModel): String? {
        val start = bookingSummary.startDate
        val end = bookingSummary.endDate
        if (start == null && end == null) return null

        return if (end == null) formatDate(start) else "${formatDate(start)} - ${formatDate(end)}"
    }

    private fun formatDate(date: Date?): String =
        dateHelper.formatDate(date, TuiDateFormat.FORMAT_RESULTS_DATE).orEmpty()

    /**
     * The stored text is parsed with FORMAT_DATE and shown with FORMAT_RESULTS_DATE, the same
     * display format as booking dates. A null parse result ends up as an empty string.
     */
    private fun formatExperienceDate(experienceDate: String): String =
        formatDate(dateHelper.parseStringDate(experienceDate, TuiDateFormat.FORMAT_DATE))

    private fun resolveProductName(bookingSummary: BookingSummaryModel): String? {
        return bookingSummary.packageType?.let { stringProvider.getString(it.id) }
            ?: bookingSummary.secondaryPackageType
    }

    private fun buildSelectedLabel(bookingSummary: BookingSummaryModel): String? {
        return if (bookingSummary.isSelected) {
            stringProvider.getString(R.string.booking_list_selected_bookings)
        } else null
    }

    /**
     * The image is dropped only when both URL and type are null or blank. If either one is
     * present, both raw values are passed on, so the other may still be null or blank.
     */
    private fun toImageBooking(bookingSummary: BookingSummaryModel): ImageBooking? {
        if (bookingSummary.imageUrl.isNullOrBlank() && bookingSummary.imageType.isNullOrBlank()) return null
        return ImageBooking(bookingSummary.imageUrl, bookingSummary.imageType)
    }

}
