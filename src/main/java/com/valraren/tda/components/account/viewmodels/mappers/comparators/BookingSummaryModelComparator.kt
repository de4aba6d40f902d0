/*
 * Orders booking summaries by start date, then by end date, as a stateless singleton comparator.
 */
package com.valraren.tda.components.account.viewmodels.mappers.comparators

import com.valraren.tda.components.account.model.BookingSummaryModel

object BookingSummaryModelComparator : Comparator<BookingSummaryModel> {
    override fun compare(
        booking1: BookingSummaryModel,
        booking2: BookingSummaryModel
    ): Int {
        val dateFrom1 = booking1.startDate
        val dateTo1 = booking1.endDate

        val dateFrom2 = booking2.startDate
        val dateTo2 = booking2.endDate

        if (dateFrom1 != null &&
            dateFrom2 != null) {
            if (dateFrom1.compareTo(dateFrom2) != 0) {
                return dateFrom1.compareTo(dateFrom2)
            }
        }

        // Reached when start dates are equal or either is missing. A booking with a start date
        // sorts before one without, so only booking1 dated gives -1, and equal starts with a
        // missing end give 0.
        return if (dateTo1 != null && dateTo2 != null) {
            dateTo1.compareTo(dateTo2)
        } else if (dateFrom1 != null &&
            dateFrom2 == null) {
            -1
        } else if (dateFrom2 != null &&
            dateFrom1 == null) {
            1
        } else {
            0
        }
    }

}
