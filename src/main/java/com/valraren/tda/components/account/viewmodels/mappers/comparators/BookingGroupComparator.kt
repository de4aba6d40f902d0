/*
 * Sorts booking groups by a date taken from both their bookings and their excursions, ascending or
 * descending per SortingType. For each group it takes the last (ASC) or first (DESC) non-null
 * booking start date and excursion experience date, parsed with DateHelper in FORMAT_DATE, and
 * combines the pair through maxNullable or minNullable.
 */
package com.valraren.tda.components.account.viewmodels.mappers.comparators

import app.util.date.DateHelper
import com.valraren.tda.compkit.extensions.maxNullable
import com.valraren.tda.compkit.extensions.minNullable
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.utils.date.TuiDateFormat

class BookingGroupComparator(
    private val dateHelper: DateHelper,
    private val sortingType: SortingType
) : Comparator<BookingGroup> {

    override fun compare(
        first: BookingGroup,
        second: BookingGroup
    ): Int {
        return when (sortingType) {
            // If the first group yields no date, the Elvis returns 1, so that group ranks after
            // the other.
            SortingType.ASC -> earliestDate(first)?.compareTo(earliestDate(second)) ?: 1
            // Operands are swapped here to reverse the order; a missing date for the second group
            // gives 1.
            SortingType.DESC -> latestDate(second)?.compareTo(latestDate(first)) ?: 1
        }
    }

    private fun earliestDate(bookingGroup: BookingGroup) =
        maxNullable(
            bookingGroup.bookings?.mapNotNull { it.startDate }?.lastOrNull(),
            bookingGroup.excursions?.mapNotNull {
                dateHelper.parseStringDate(it.experienceDate, TuiDateFormat.FORMAT_DATE)
            }?.lastOrNull()
        )

    private fun latestDate(bookingGroup: BookingGroup) =
        minNullable(
            bookingGroup.bookings?.mapNotNull { it.startDate }?.firstOrNull(),
            bookingGroup.excursions?.mapNotNull {
                dateHelper.parseStringDate(it.experienceDate, TuiDateFormat.FORMAT_DATE)
            }?.firstOrNull()
        )

    enum class SortingType {
        ASC, DESC
    }
}
