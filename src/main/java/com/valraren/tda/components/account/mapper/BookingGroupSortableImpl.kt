package com.valraren.tda.components.account.mapper

import app.util.date.DateHelper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.model.TimeBasedBookingGroups
import com.valraren.tda.components.account.viewmodels.mappers.comparators.BookingGroupComparator
import com.valraren.utils.date.TuiDateFormat

class BookingGroupSortableImpl(
    private val dateHelper: DateHelper,
) : BookingGroupSortable {

    override fun sortGroups(groups: List<BookingGroup>): TimeBasedBookingGroups {
        // A group is past only if every booking and excursion in it is over (a day before today).
        // Null or empty lists pass, so an empty group counts as past.
        val allCategorised = groups.partition { allBookingsRelevant(it) && allExcursionsRelevant(it) }
        val (past, upcomingCurrent) = allCategorised

        // Upcoming groups are sorted ASC (soonest first) and past groups DESC (latest first) by
        // BookingGroupComparator.
        val sortedUpcomingGroups = upcomingCurrent.sortedWith(BookingGroupComparator(dateHelper, BookingGroupComparator.SortingType.ASC))
        val sortedPastGroups = past.sortedWith(BookingGroupComparator(dateHelper, BookingGroupComparator.SortingType.DESC))

        return TimeBasedBookingGroups(pastGroups = sortedPastGroups, currentOrUpcomingGroups = sortedUpcomingGroups)
    }

    private fun allBookingsRelevant(it: BookingGroup) =
        it.bookings?.all(::isRelevantBooking) ?: true

    private fun allExcursionsRelevant(it: BookingGroup) =
        it.excursions?.all {
            val date = dateHelper.parseStringDate(it.experienceDate, TuiDateFormat.FORMAT_DATE)
            date == null || (!dateHelper.isToday(dateHelper.getNow(), date) && dateHelper.isBeforeToday(date))
        } ?: true

    private fun isRelevantBooking(summary: BookingSummaryModel): Boolean {
        // The end date is preferred, with the start date as fallback. A booking with neither
        // counts as relevant, while a date that is today or fails isBeforeToday does not.
        val date = summary.endDate ?: summary.startDate
        return date == null || (!dateHelper.isToday(dateHelper.getNow(), date) && dateHelper.isBeforeToday(date))
    }
}
