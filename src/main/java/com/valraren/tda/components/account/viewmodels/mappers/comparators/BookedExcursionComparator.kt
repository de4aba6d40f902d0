/*
 * Orders booked excursion entities by their experience date, comparing the first entity's date
 * against the second's in natural order.
 */
package com.valraren.tda.components.account.viewmodels.mappers.comparators

import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class BookedExcursionComparator: Comparator<BookedExcursionsEntity> {
    override fun compare(o1: BookedExcursionsEntity?, o2: BookedExcursionsEntity?): Int {
        return o1?.experienceDate?.compareTo(o2?.experienceDate!!)!!
    }
}
