/*
 * Named, sequence-numbered booking entry whose natural order follows sequenceNo alone.
 */
package com.valraren.tda.data.utils

import java.util.Date

class BookingProductItem(
    val name: String?,
    date: Date?,
    val sequenceNo: Int
) : Comparable<BookingProductItem> {
    /**
     * Items with equal sequenceNo compare as 0 whatever their names; 2 against 5 gives -1.
     */
    override fun compareTo(other: BookingProductItem): Int {
        return if (this.sequenceNo < other.sequenceNo) {
            -1
        } else if (this.sequenceNo == other.sequenceNo) {
            0
        } else {
            1
        }
    }
}
